/*
 * Builds a page bridge, a player controller and a search repository on top of a main and a cookie
 * WebView. The search client receives cookie and auth providers plus two session callbacks
 * wrapping the two lambdas. checkLogin reads cookies through the cookie WebView's main thread and
 * publishes to loginState whether they parse. awaitLoginCookies waits for an action posted to that
 * WebView's handler, resets loginState to false and passes the music site's address to the main
 * WebView.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class SessionRepository(val mainWebView: WebViewManager, val cookieWebView: WebViewManager, preferences: PreferenceHolder, scope: CoroutineScope, onAuthChanged: () -> Unit, onSessionLost: () -> Unit) {
    val pageBridge = PageBridge(mainWebView, PlayerController.defaultConfig.value, scope)
    val player = PlayerController(mainWebView, pageBridge, scope)
    val search = SearchRepository(
        YtMusicClient(
            preferences,
            CookieProvider(this),
            AuthProvider(this),
            SessionCallback(this, onAuthChanged, 15),
            SessionCallback(this, onSessionLost, 16),
        ),
    )

    suspend fun checkLogin(): Boolean {
        // The result is cast to String, so any other result type throws here.
        val cookies = cookieWebView.runOnMainThread(DeferredAction2(cookieWebView, 0)) as String
        // Signed in means the cookie string parses to a non-null value.
        val signedIn = ObservableState.parse(cookies) != null
        loginState.value = signedIn
        return signedIn
    }

    suspend fun awaitLoginCookies() {
        val done = CompletableDeferred<Any?>()
        cookieWebView.mainHandler.post(PostedAction(cookieWebView, done))
        // loginState and the main view change only after the posted action completes the deferred.
        done.await()
        loginState.value = false
        mainWebView.evaluateScript("https://music.youtube.com/")
    }

    val loginState = MutableStateFlow(false)
}
