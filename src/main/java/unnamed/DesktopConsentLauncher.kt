package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import com.music.spotui.connect.DesktopConsentActivity

/// Opens the desktop consent screen when a consent request is pending.
private suspend fun requestOrClose(context: Context, consent: State<ConsentRequest?>) {
    // With no pending request nothing is launched.
    consent.value ?: return
    val launched = Intent(context, DesktopConsentActivity::class.java)
    // A non-activity context needs the new-task flag to start an activity.
    if (context !is Activity) launched.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Each call while a request is pending starts the activity again.
    context.startActivity(launched)
}
