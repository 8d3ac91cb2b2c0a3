/*
 * Builds and caches one web view configured for a single origin, with JavaScript, DOM storage,
 * unprompted media playback, cookies and a message bridge back to native code. Feature checks
 * choose between a per-profile or global cookie store and between a web message listener or a
 * JavaScript interface, and decide whether a document-start script runs. runOnMainThread lets
 * callers on other threads post work to the main looper and await its result through a deferred,
 * and evaluateScript runs a script that way.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.Set;

public final class WebViewManager {
    public final List urls;
    public final String userAgent;
    public final Context appContext;
    public final Handler mainHandler;
    public final boolean multiProfile;
    public final CoroutineDispatcher jsMessages;
    public final CoroutineDispatcher jsMessagesFlow;
    public final CoroutineDispatcher navigationEvents;
    public final CoroutineDispatcher navigationEventsFlow;
    public final CoroutineDispatcher errorEvents;
    public final CoroutineDispatcher errorEventsFlow;
    public ViewGroup container;
    public WebView webView;
    public boolean attached;
    public PageMessageChannel messageChannel;

    /**
     * Each flow field aliases the same dispatcher as its event field.
     */
    public WebViewManager(Application application, List urls, String userAgent) {
        urls.getClass();
        this.urls = urls;
        this.userAgent = userAgent;
        this.appContext = application.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.jsMessages = Constants.createEvents(256, 5, null);
        this.jsMessagesFlow = jsMessages;
        this.navigationEvents = Constants.createEvents(8, 5, null);
        this.navigationEventsFlow = navigationEvents;
        this.errorEvents = Constants.createEvents(4, 5, null);
        this.errorEventsFlow = errorEvents;
        // A failing feature check counts as unsupported
        Object result;
        try {
            result = Result.constructor_impl(FeatureFlags.isEnabled("MULTI_PROFILE"));
        } catch (Throwable t) {
            result = ResultFailure.createFailure(t);
        }
        Boolean defaultValue = Boolean.FALSE;
        this.multiProfile = (Boolean) (Result.isFailure_impl(result) ? defaultValue : result);
    }

    public final CookieManager getCookieManager() {
        CookieManager manager;
        // With multiple profiles, the named profile's cookie store is used, separate from the
        // global one.
        if (multiProfile) {
            ProfileProvider provider = AnalyticsTracker.get();
            WebViewProfile profile = provider.profile("ytmusic");
            manager = profile.cookieManager();
        } else {
            manager = CookieManager.getInstance();
        }
        manager.getClass();
        return manager;
    }

    public final WebView getWebView() {
        WebView existing = webView;
        // Built once; later calls return the cached view even if feature flags have changed since.
        if (existing != null) {
            return existing;
        }

        // Wrapping the application context in a MutableContextWrapper lets the base context be
        // swapped later with setBaseContext.
        WebView webView = new WebView(new MutableContextWrapper(appContext));

        if (multiProfile) {
            ProfileProvider tracker = AnalyticsTracker.get();
            tracker.profile("ytmusic");
            WebViewUtils.attachProfile(webView, "ytmusic");
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        String ua = userAgent;

        // A null user agent keeps the web view's default.
        if (ua != null) {
            settings.setUserAgentString(ua);
        }

        CookieManager cookieManager = getCookieManager();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        PageMessageChannel channel = null;

        // With web message support, messages from the listed origin go to a listener and
        // messageChannel stays null. Otherwise a JavaScript interface under the same name is
        // exposed to the pages the view loads.
        if (FeatureFlags.isEnabled("WEB_MESSAGE_LISTENER")) {
            String name = "GalnezoHost";
            Set origins = SetsKt.setOf("https://music.youtube.com");
            CronetInitListener listener = new CronetInitListener(this, (byte) 22);
            WebViewUtils.addMessageListener(webView, name, origins, listener);
        } else {
            PageMessageChannel newChannel = new PageMessageChannel("GalnezoHost", new DispatchLambda2(this, (byte) 6));
            webView.addJavascriptInterface(newChannel, "GalnezoHost");
            channel = newChannel;
        }

        this.messageChannel = channel;

        if (FeatureFlags.isEnabled("DOCUMENT_START_SCRIPT")) {
            // Keeps page media elements almost silent from document start
            String script = "(() => {\n"
                    + "  if (window.__mspQuietHook) return;\n"
                    + "  window.__mspQuietHook = true;\n"
                    + "  const hold = el => {\n"
                    + "    if (el.__mspQuiet) return;\n"
                    + "    el.__mspQuiet = true;\n"
                    + "    const quiet = () => { if (el.volume > 0.001) el.volume = 0.001; };\n"
                    + "    el.addEventListener('volumechange', quiet);\n"
                    + "    el.addEventListener('playing', quiet);\n"
                    + "    quiet();\n"
                    + "  };\n"
                    + "  const play = HTMLMediaElement.prototype.play;\n"
                    + "  HTMLMediaElement.prototype.play = function () { hold(this); return play.apply(this, arguments); };\n"
                    + "})();";
            // Window and element flags guard the script, so each page and each element is hooked
            // once. It wraps the media play method so every element that plays has its volume held
            // at 0.001 on playing and on volume changes.
            Set origins = SetsKt.setOf("https://music.youtube.com");
            WebViewUtils.addInitScript(webView, script, origins);
        }

        // The client is set last, after the bridge and scripts are in place.
        WebViewClient client = new PlayerWebViewClient(this, (byte) 0);
        webView.setWebViewClient(client);

        this.webView = webView;
        return webView;
    }

    /**
     * The script's own result is dropped: the caller gets either the suspension marker or Unit.
     */
    public final Object evaluateScript(String script, InterceptingContinuation continuation) {
        Function0 block = new EvaluateScriptFunction(this, script, (byte) 1);
        Object result = runOnMainThread(block, continuation);

        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result == suspended ? result : Unit.INSTANCE;
    }

    public final Object runOnMainThread(Function0 block, InterceptingContinuation continuation) {
        // On the main looper the block runs at once and its value is returned. From any other
        // thread the block is posted to the main handler and the caller awaits the deferred, which
        // may suspend and return the suspension marker.
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (!Intrinsics.areEqual(myLooper, mainLooper)) {
            Job deferred = new Deferred();
            Handler handler = this.mainHandler;
            Runnable runnable = new MainThreadRunnable(block, deferred, (byte) 24);
            handler.post(runnable);
            Object result = deferred.await(continuation);

            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        }
        return block.invoke();
    }
}
