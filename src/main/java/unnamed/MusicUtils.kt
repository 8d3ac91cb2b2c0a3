package unnamed

import android.content.Context
import android.view.View
import androidx.compose.runtime.mutableStateOf
import java.lang.ref.WeakReference

object MusicUtils {
    /** MainActivity's Compose view, held weakly so the activity is not kept alive. */
    @JvmField
    var viewRef: WeakReference<View>? = null

    /** "Save downloads to a public folder" ("settings_prefs".download_public), as state for the settings row. */
    private val publicMusic by lazy {
        mutableStateOf(ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("download_public", false))
    }

    @JvmStatic
    fun isPublicMusicEnabled(context: Context): Boolean = publicMusic.value

    @JvmStatic
    fun setPublicMusicEnabled(context: Context, on: Boolean) {
        publicMusic.value = on
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("download_public", on).apply()
    }
}
