package unnamed

import android.content.Intent
import android.net.Uri
import com.music.spotui.connect.DesktopConsentActivity
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A consent page shown in DesktopConsentActivity, whose redirect comes back to the app on the
 * loopback address of its redirect url.
 */
object ConsentBrowser {
    private const val WAIT_MS = 5 * 60 * 1000

    /** The loopback socket a pending consent waits on; null when none is pending. */
    @Volatile
    private var waiting: ServerSocket? = null

    /** The person left the consent page without answering: the wait ends as with no redirect. */
    fun abandon() {
        runCatching { waiting?.close() }
    }

    /**
     * Shows authUrl and waits (up to five minutes) for the browser to come back to a url starting
     * with callbackPrefix; that url, or null when none came.
     */
    suspend fun awaitRedirect(authUrl: String, callbackPrefix: String): String? = withContext(Dispatchers.IO) {
        val callback = Uri.parse(callbackPrefix)
        val port = callback.port.takeIf { it > 0 } ?: 80
        ServerSocket(port, 1, InetAddress.getLoopbackAddress()).use { server ->
            server.soTimeout = WAIT_MS
            waiting = server
            val context = ServiceLocator.context()
            consentRequest.value = ConsentRequest(authUrl)
            consentEvents.value = ConsentState.WAITING
            context.startActivity(Intent(context, DesktopConsentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            var paired = false
            try {
                server.accept().use { socket ->
                    // "GET /login?code=...&state=... HTTP/1.1"
                    val line = socket.getInputStream().bufferedReader().readLine().orEmpty()
                    val path = line.split(' ').getOrNull(1).orEmpty()
                    val page = "<html><body>You can go back to the app.</body></html>"
                    socket.getOutputStream().write(
                        ("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: ${page.length}\r\nConnection: close\r\n\r\n$page").toByteArray()
                    )
                    val url = "${callback.scheme}://${callback.encodedAuthority}$path"
                    url.takeIf { it.startsWith(callbackPrefix) }.also { paired = it != null }
                }
            } catch (e: SocketTimeoutException) {
                null
            } catch (e: SocketException) {
                // abandon() closed the socket.
                null
            } finally {
                waiting = null
                consentRequest.value = null
                consentEvents.value = if (paired) ConsentState.PAIRED else ConsentState.ENDED
            }
        }
    }
}
