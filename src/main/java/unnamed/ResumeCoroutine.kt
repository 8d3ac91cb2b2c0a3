package unnamed

import app.galnezo.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The activity came back while the sign-in page shows: the page's WebView runs again. */
class ResumeCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!activity.isPlayerActive) return
        ApiProvider.e().webView?.onResume()
    }
}
