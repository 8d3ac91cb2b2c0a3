package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import java.io.File

/** A link a settings row opens. */
class ContentLink(@JvmField val uri: String)

object ListUtils4 {
    /** Opens link in whatever app views it. */
    @JvmStatic
    fun openLink(context: Context, link: ContentLink) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The type of PlaybackService.Companion: the name of the service's own preferences. */
class PreferenceHolder {
    val prefsName = "playback_service"
}

/** The battery-optimisation pages of the system, for background playback. */
object Illuminant {
    /** Asks the system to exempt the app from battery optimisation. */
    @JvmStatic
    fun requestIgnoreBatteryOptimizations(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Opens the system's battery-optimisation list, where background playback is allowed. */
    @JvmStatic
    fun apply(context: Context) {
        context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** A switch that a settings row flips: "settings_prefs".preference_toggle, default false. */
object PreferenceToggle {
    private val state = mutableStateOf(
        ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("preference_toggle", false)
    )

    @JvmStatic
    fun isEnabled(): Boolean = state.value

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        state.value = enabled
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("preference_toggle", enabled).apply()
    }
}

object ComposeStateUtils {
    /** Opens the system's page of this app. */
    @JvmStatic
    fun open(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Starts the app from its launcher entry. */
    @JvmStatic
    fun start(context: Context): Any {
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        return Unit
    }
}

object FileSharer {
    /** Shares the text of file through the system's share sheet. */
    @JvmStatic
    fun share(context: Context, file: File) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, file.name)
            .putExtra(Intent.EXTRA_TEXT, file.readText())
        context.startActivity(Intent.createChooser(send, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Where sign-in stands, for the login error report: the stage it reached and its error code ("" when none). */
object Metrics {
    @JvmField
    @Volatile
    var loginStage = ""

    @JvmField
    @Volatile
    var errorCode = ""

    /** A load error of the sign-in page (a network, http or ssl error code) becomes the report's error code. */
    @JvmStatic
    fun recordError(code: Int, kind: String) {
        errorCode = "$kind $code"
    }
}

/** A list a settings row resets: its items and the selected ones, kept in "settings_prefs". */
object ListState {
    private val prefs get() = ServiceLocator.context().getSharedPreferences("settings_prefs", 0)

    @JvmField
    val items = mutableStateOf<List<String>>(
        prefs.getString("list_items", null)?.split(',')?.filter { it.isNotEmpty() } ?: ListDefaults.items
    )

    @JvmField
    val selection = mutableStateOf<Set<String>>(prefs.getStringSet("list_selection", emptySet())!!.toSet())

    @JvmStatic
    fun persist(context: Context) {
        context.getSharedPreferences("settings_prefs", 0).edit()
            .putString("list_items", items.value.joinToString(","))
            .putStringSet("list_selection", selection.value)
            .apply()
    }
}

object ListDefaults {
    /** The list's items before any change: none. */
    @JvmField
    val items: List<String> = emptyList()
}

/** The sections of an equalizer-screen page, in order, as ep0.addSection/addItem add them. */
class ComposeBuilder {
    class Section(val key: String, val title: Int?, val detail: Int?, val rows: List<Any?>)

    @JvmField
    val sections = ArrayList<Section>()
}
