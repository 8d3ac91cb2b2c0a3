package unnamed

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One of WebViewManager's event streams (page messages, page loads, renderer losses): a shared
 * flow of [capacity] buffered events, which its Java senders emit to without suspending (an event
 * the full buffer cannot take is dropped).
 */
class PageEvents<T> @JvmOverloads constructor(capacity: Int, private val flow: MutableSharedFlow<T> = MutableSharedFlow(0, capacity)) :
    MutableSharedFlow<T> by flow {
    @JvmName("emit")
    fun post(value: T): Boolean = flow.tryEmit(value)
}

/** WebViewManager's page-message sink (R8 merged it into DispatchLambda2 as kind 6): each message goes to jsMessages. */
class PageMessageSink(private val manager: WebViewManager) : (String) -> Unit {
    override fun invoke(message: String) {
        @Suppress("UNCHECKED_CAST")
        (manager.jsMessages as PageEvents<String>).post(message)
    }
}

/** WebViewManager's web message listener (kind 22), where the WebView takes messages from its listed origin only. */
class CronetInitListener(private val manager: WebViewManager, private val kind: Byte) : WebViewCompat.WebMessageListener {
    override fun onPostMessage(view: WebView, message: WebMessageCompat, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: JavaScriptReplyProxy) {
        val text = message.data ?: return
        @Suppress("UNCHECKED_CAST")
        (manager.jsMessages as PageEvents<String>).post(text)
    }
}

/** WebViewManager's navigation (kind 1): every caller hands evaluateScript a page address, which the manager's WebView loads. */
class EvaluateScriptFunction(private val manager: WebViewManager, private val url: String, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        manager.getWebView().loadUrl(url)
    }
}

/** Runs [block] on the main thread for runOnMainThread (kind 24): its result or failure completes [done]. */
class MainThreadRunnable(private val block: () -> Any?, private val done: CompletableDeferred<Any?>, private val kind: Byte) : Runnable {
    override fun run() {
        try {
            done.complete(block())
        } catch (t: Throwable) {
            done.completeExceptionally(t)
        }
    }
}

/** Puts the manager's WebView, made again after its renderer was lost, back into [container] (kind 1). */
class MusicPageRecreate(private val manager: WebViewManager, private val container: ViewGroup, private val kind: Byte) : Runnable {
    override fun run() {
        val view = manager.getWebView()
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        manager.container = container
    }
}
