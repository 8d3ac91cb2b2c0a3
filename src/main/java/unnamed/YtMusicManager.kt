package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * YouTube Music played through its web page: the WebViews live for the process and are attached
 * to the started activity's root (h) while the "ytmusic" channel is on.
 */
object YtMusicManager {
    /** The root the WebViews are attached to (MainActivity's), weakly held. */
    @JvmField
    var h: WeakReference<ViewGroup>? = null

    /** Whether the WebViews were made (b() was called). */
    @JvmField
    @Volatile
    var b = false

    private var webViews: WebViews? = null

    /** The WebViews, touched only on the main thread (handler d). */
    class WebViews(context: Context) {
        @JvmField
        val d = Handler(Looper.getMainLooper())

        @JvmField
        val player = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
        }

        @JvmField
        val views: List<WebView> = listOf(player)
    }

    @JvmStatic
    @Synchronized
    fun b(): WebViews = webViews ?: WebViews(ServiceLocator.context()).also {
        webViews = it
        b = true
    }

    /** Whether a YouTube Music account is signed in here: its cookies carry the SAPISID that YtMusicClient's requests need. */
    @JvmStatic
    fun isAvailable(): Boolean =
        CookieManager.getInstance().getCookie("https://music.youtube.com")?.let { SapisidParser.fromCookie(it) } != null

    /** The signed-in account's catalog source, for the metadata chain; null until one is made. */
    @JvmField
    val source = MutableStateFlow<MetadataSource?>(null)
}
