package unnamed

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.webkit.WebViewCompat
import app.revera.R

/**
 * The YouTube Music sign-in of the setup account step: Google's sign-in page in a full-screen
 * dialog. Once the page lands on music.youtube.com with a signed-in account
 * (YtMusicManager.isAvailable), or when closed, onDismiss runs.
 */
object YtMusicSignInDialog {
    /** The inner "next" address is encoded twice because it sits inside the encoded "continue" parameter. */
    const val SIGN_IN_URL =
        "https://accounts.google.com/ServiceLogin?ltmpl=music&service=youtube&passive=true&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26next%3Dhttps%253A%252F%252Fmusic.youtube.com%252F"

    @Composable
    @JvmStatic
    fun show(onDismiss: () -> Unit) {
        Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(Modifier.fillMaxSize()) {
                Column(Modifier.fillMaxSize()) {
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.setup_dialog_close)) }
                    AndroidView(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        factory = { context ->
                            WebView(context).apply {
                                // With profiles the page takes YouTube Music's, whose cookies the watch page's WebView sends.
                                val manager = YtMusicManager.getWebViewManager()
                                val cookies = manager.getCookieManager()
                                if (manager.multiProfile) WebViewCompat.setProfile(this, "ytmusic")
                                settings.javaScriptEnabled = true
                                settings.domStorageEnabled = true
                                // The sign-in redirects cross from the accounts domain to youtube.com
                                // and then on to music.youtube.com.
                                cookies.setAcceptCookie(true)
                                cookies.setAcceptThirdPartyCookies(this, true)
                                webViewClient = object : WebViewClient() {
                                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                        if (url != null && url.startsWith("https://music.youtube.com") && YtMusicManager.isAvailable()) {
                                            onDismiss()
                                        }
                                    }
                                }
                                loadUrl(SIGN_IN_URL)
                            }
                        },
                        onRelease = { it.destroy() },
                    )
                }
            }
        }
    }
}
