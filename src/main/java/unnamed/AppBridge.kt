package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

/** The app's hooks into Android that background code reaches: the main thread, and opening a link. */
object AppBridge {
    /** Posts to the main thread (AutoSkipLoop). */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Opens a link in the app that handles it (UriLauncher). */
    @JvmStatic
    fun openUri(uri: String) {
        ServiceLocator.context().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
