/*
 * Routes WebView callbacks for two kinds of owner, chosen by the mode byte. Mode 0 treats owner as
 * a WebViewManager showing music.youtube.com: it re-injects the message-channel script at page
 * start and finish, limits navigation to two https hosts and rebuilds the WebView after its
 * renderer dies. Other modes treat owner as a SignInController driving open.spotify.com, and the
 * client works on that controller's fields directly. It keeps its URL and ready stores current and
 * arms handler timeouts at page start that page finish clears. It reports load, HTTP and SSL
 * failures and blocks requests matching rule lists. It also counts licence 429s so that later
 * licence POSTs are answered locally until the hold ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.UserAgentMetadata;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerWebViewClient extends WebViewClient {
    /**
     * Selects the owner type. 0 means WebViewManager. The error, HTTP error, SSL and intercept
     * callbacks act only for 1 and pass any other value to the base class, while the other
     * callbacks treat every non-zero value as a SignInController.
     */
    public final byte mode;
    /**
     * Holds a WebViewManager or a SignInController and is cast in each callback by mode with no
     * instanceof check, so a mismatched owner and mode make the cast throw.
     */
    public final Object owner;

    public PlayerWebViewClient(Object controller, byte mode) {
        this.mode = mode;
        this.owner = controller;
    }

    /** The part of s before c, or s when c is not in it. */
    private static String substringBefore(String s, char c) {
        // For "a/b?c" and '?' this gives "a/b", and a string without '?' comes back whole.
        return StringsKt.substringBefore(s, c, s);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        byte b = mode;
        switch (b) {
            case 0:
                WebViewManager webViewManager = (WebViewManager) owner;
                PageMessageChannel pageMessageChannel = webViewManager.messageChannel;
                if (pageMessageChannel != null) {
                    // Runs the same script that onPageStarted built after generating a new secret,
                    // so the finished document gets it as well.
                    webView.evaluateJavascript(pageMessageChannel.buildInjectionScript(), null);
                }
                // Only a finished music.youtube.com page marks the manager attached and publishes
                // its URL. onRenderProcessGone reads attached to decide whether to reload this
                // page in the replacement WebView.
                if (StringsKt.startsWith(str, "https://music.youtube.com", false)) {
                    webViewManager.attached = true;
                    webViewManager.navigationEvents.emit(str);
                }
                return;
            default:
                // Logs at most 120 characters of the sanitized URL.
                Log2.log("page finished ".concat(StringsKt.take(Log2.sanitize(str), 120)));
                SignInController signInController = (SignInController) owner;
                // Cancels the 25 s load timeout that onPageStarted posts for open.spotify.com, so
                // it fires only for pages that never finish.
                signInController.mainHandler.removeCallbacks(signInController.loadTimeoutRunnable);
                if (StringsKt.startsWith(str, "https://open.spotify.com/", false)) {
                    SignInController signInController2 = (SignInController) owner;
                    // Resets the player retry index and cancels the pending retry only when no
                    // player failure was flagged after the last page start, which clears
                    // playerFailed.
                    if (!signInController2.playerFailed) {
                        signInController2.playerRetryIndex = 0;
                        signInController2.mainHandler.removeCallbacks(signInController2.retryRunnable);
                    }
                }
                // Publishes the URL reported at finish and whether it is an auth URL, mirroring
                // what onPageStarted set for the same load.
                MutableStateFlow stateFlowStore = ((SignInController) owner).pageUrlStore;
                stateFlowStore.setValue(str);
                MutableStateFlow stateFlowStore2 = ((SignInController) owner).readyStore;
                Boolean isAuthUrlResult = SignInController.isAuthUrl(str);
                stateFlowStore2.setValue(isAuthUrlResult);
                // An auth page finishing while the state is LOADING resets loadAttempts and
                // re-arms the stall check 500 ms later. Removing the runnable first leaves at most
                // one pending copy.
                if (((SignInController) owner).pageStateStore.getValue() == LoadState.LOADING && SignInController.isAuthUrl(str)) {
                    SignInController signInController3 = (SignInController) owner;
                    signInController3.loadAttempts = 0;
                    signInController3.mainHandler.removeCallbacks(signInController3.stallRunnable);
                    SignInController signInController4 = (SignInController) owner;
                    signInController4.mainHandler.postDelayed(signInController4.stallRunnable, 500L);
                }
                if (StringsKt.startsWith(str, "https://open.spotify.com/", false)) {
                    ((SignInController) owner).runRelayScripts(webView, false);
                    Function0 primaryRelay = ((SignInController) owner).primaryRelay;
                    if (primaryRelay != null) {
                        primaryRelay.invoke();
                    }
                    // onPageStarted clears isForeground for Spotify pages, so unless something
                    // sets it in between, initRunnable is rescheduled to run 10 s after the page
                    // finishes.
                    if (!((SignInController) owner).isForeground) {
                        SignInController signInController5 = (SignInController) owner;
                        signInController5.mainHandler.removeCallbacks(signInController5.initRunnable);
                        SignInController signInController6 = (SignInController) owner;
                        signInController6.mainHandler.postDelayed(signInController6.initRunnable, 10000L);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        byte b = mode;
        switch (b) {
            case 0:
                // A new secret is generated at every page start before the script is built, and
                // onPageFinished later injects the script built from the same channel.
                PageMessageChannel pageMessageChannel = ((WebViewManager) owner).messageChannel;
                if (pageMessageChannel != null) {
                    pageMessageChannel.generateSecret();
                    webView.evaluateJavascript(pageMessageChannel.buildInjectionScript(), null);
                    return;
                }
                return;
            default:
                // The first Spotify page start after userAgentApplied was set applies the
                // controller's user-agent profile and clears the flag, so this runs once per
                // setting. The rest of the handler is skipped for that start.
                if (((SignInController) owner).userAgentApplied && Intrinsics.areEqual(Uri.parse(str).getHost(), "open.spotify.com")) {
                    SignInController signInController = (SignInController) owner;
                    signInController.userAgentApplied = false;
                    WebSettings settings = webView.getSettings();
                    UserAgentProfile userAgentProfile = signInController.clientHints;
                    settings.setUserAgentString(userAgentProfile.getUserAgent());
                    // The user-agent string is always replaced, but client-hint metadata is set
                    // only where the WebView supports USER_AGENT_METADATA.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.USER_AGENT_METADATA)) {
                        List<BrandEntry> brands = userAgentProfile.getBrands();
                        // Each BrandEntry becomes one BrandVersion with its brand, major and full
                        // version copied over, in the profile's order.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(brands, 10));
                        for (BrandEntry brandEntry : brands) {
                            UserAgentMetadata.BrandVersion.Builder brandVersionBuilder = new UserAgentMetadata.BrandVersion.Builder();
                            brandVersionBuilder.setBrand(brandEntry.brand);
                            brandVersionBuilder.setMajorVersion(brandEntry.majorVersion);
                            brandVersionBuilder.setFullVersion(brandEntry.fullVersion);
                            arrayList.add(brandVersionBuilder.build());
                        }
                        WebSettings settings2 = webView.getSettings();
                        // Platform, architecture, model and mobile flag are fixed as Linux, x86,
                        // empty and false. Only the brand list and the two versions come from the
                        // profile.
                        String fullVersion = userAgentProfile.getFullVersion();
                        String platformVersion = userAgentProfile.platformVersion;
                        // setFullVersion refuses a blank version ("Full version should not be blank.").
                        WebSettingsCompat.setUserAgentMetadata(settings2, new UserAgentMetadata.Builder().setBrandVersionList(arrayList).setFullVersion(fullVersion).setPlatform("Linux").setPlatformVersion(platformVersion).setArchitecture("x86").setModel("").setMobile(false).build());
                    }
                    // Stopping before loadUrl abandons the navigation that began under the old
                    // settings, so the root loads again under the new user agent.
                    webView.stopLoading();
                    webView.loadUrl("https://open.spotify.com/");
                    return;
                }
                Log2.log("page start ".concat(StringsKt.take(Log2.sanitize(str), 120)));
                SignInController signInController2 = (SignInController) owner;
                // A new load clears the failure flag that onPageFinished checks, and cancels any
                // init or load-timeout runnable left from the previous page.
                signInController2.playerFailed = false;
                signInController2.mainHandler.removeCallbacks(signInController2.initRunnable);
                SignInController signInController3 = (SignInController) owner;
                signInController3.mainHandler.removeCallbacks(signInController3.loadTimeoutRunnable);
                // Only open.spotify.com loads get the 25 s timeout.
                if (Intrinsics.areEqual(Uri.parse(str).getHost(), "open.spotify.com")) {
                    SignInController signInController4 = (SignInController) owner;
                    signInController4.mainHandler.postDelayed(signInController4.loadTimeoutRunnable, 25000L);
                }
                ((SignInController) owner).attempts++;
                // A non-auth page moves the page state to NONE unless it is already NONE or
                // FAILED, so a failure stays visible across the next navigation.
                if (!SignInController.isAuthUrl(str)) {
                    Object value = ((SignInController) owner).pageStateStore.getValue();
                    LoadState loadState = LoadState.NONE;
                    if (value != loadState && ((SignInController) owner).pageStateStore.getValue() != LoadState.FAILED) {
                        ((SignInController) owner).setPageState(loadState);
                    }
                }
                // Publishes the starting URL and its auth status. onReceivedHttpError and
                // onReceivedSslError read pageUrlStore as the current page.
                MutableStateFlow stateFlowStore = ((SignInController) owner).pageUrlStore;
                stateFlowStore.setValue(str);
                MutableStateFlow stateFlowStore2 = ((SignInController) owner).readyStore;
                Boolean isAuthUrlResult = SignInController.isAuthUrl(str);
                stateFlowStore2.setValue(isAuthUrlResult);
                // On a Spotify page start, isForeground is cleared and the licence log budget goes
                // back to 0 (onReceivedHttpError logs headers for at most 6 licence errors). Then
                // the secondary relay fires, the relay scripts run with the start flag, and the
                // control relay's script is injected into its own host WebView.
                if (StringsKt.startsWith(str, "https://open.spotify.com/", false)) {
                    ((SignInController) owner).isForeground = false;
                    ((SignInController) owner).licenceErrorLogCount = 0;
                    Function0 secondaryRelay = ((SignInController) owner).secondaryRelay;
                    if (secondaryRelay != null) {
                        secondaryRelay.invoke();
                    }
                    ((SignInController) owner).runRelayScripts(webView, true);
                    RequestRelay requestRelay = ((SignInController) owner).controlRelay;
                    // controlRelay must be set before any Spotify page starts, or this throws an
                    // uninitialized-property exception naming relay.
                    if (requestRelay == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("relay");
                        throw null;
                    }
                    requestRelay.host.evaluateJavascript(RequestRelay.injectedScript, null);
                }
                // Stores a URL matching the root pattern under player_root, writing only when it
                // differs from the saved value.
                if (SignInController.SPOTIFY_ROOT_PATTERN.matches(str) && !str.equals(((SignInController) owner).getPreferences().getString("player_root", null))) {
                    ((SignInController) owner).getPreferences().edit().putString("player_root", str).apply();
                    return;
                }
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        byte b = mode;
        switch (b) {
            case 0:
            default:
                // Mode 0 and unknown modes keep the default handling.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            case 1:
                SignInController signInController = (SignInController) owner;
                String url = webResourceRequest.getUrl().toString();
                // A network metric is recorded only for load-state URLs or main-frame auth URLs,
                // keyed by the WebView error code.
                if (SpotifyUrls.isLoadStateUrl(url) || (webResourceRequest.isForMainFrame() && SignInController.isAuthUrl(url))) {
                    Metrics.recordError(webResourceError.getErrorCode(), "network");
                }
                String host = webResourceRequest.getUrl().getHost();
                // Errors are logged for hosts containing spotify and for auth URLs, with the URL
                // cut to 120 characters.
                if ((host != null && StringsKt.contains(host, "spotify", false)) || SignInController.isAuthUrl(url)) {
                    Log2.log("load error " + webResourceError.getErrorCode() + " " + ((Object) webResourceError.getDescription()) + " " + StringsKt.take(Log2.sanitize(url), 120));
                }
                // A main-frame open.spotify.com error marks the player load failed unless its
                // description contains ERR_ABORTED.
                if (webResourceRequest.isForMainFrame() && Intrinsics.areEqual(webResourceRequest.getUrl().getHost(), "open.spotify.com") && !StringsKt.contains(webResourceError.getDescription().toString(), "ERR_ABORTED", false)) {
                    signInController.onPlayerLoadFailed("load error " + webResourceError.getErrorCode());
                }
                // Separately, a main-frame error on a load-state or auth URL fails the page load
                // while the state is not NONE, again ignoring ERR_ABORTED.
                if (webResourceRequest.isForMainFrame() && signInController.pageStateStore.getValue() != LoadState.NONE && (SpotifyUrls.isLoadStateUrl(url) || SignInController.isAuthUrl(url))) {
                    if (StringsKt.contains(webResourceError.getDescription().toString(), "ERR_ABORTED", false)) {
                        return;
                    }
                    signInController.onLoadFailed("load error " + webResourceError.getErrorCode());
                    return;
                }
                return;
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        byte b = mode;
        switch (b) {
            case 0:
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            case 1:
                String url = webResourceRequest.getUrl().toString();
                // The HTTP metric uses the same URL filter as onReceivedError, keyed by status
                // code.
                if (SpotifyUrls.isLoadStateUrl(url) || (webResourceRequest.isForMainFrame() && SignInController.isAuthUrl(url))) {
                    Metrics.recordError(webResourceResponse.getStatusCode(), "http");
                }
                String spotifyHost = webResourceRequest.getUrl().getHost();
                // Non-licence errors on spotify hosts are logged at most once a minute per key
                // made of status, host and path. The message adds the method and the URL without
                // its query, cut to 120 characters: a 404 at api.spotify.com/v1/x has the key
                // "http 404 api.spotify.com/v1/x".
                if (spotifyHost != null && StringsKt.contains(spotifyHost, "spotify", false)) {
                    String path = webResourceRequest.getUrl().getPath();
                    if (path == null || !StringsKt.contains(path, "widevine-license", false)) {
                        String throttleKey = "http " + webResourceResponse.getStatusCode() + " " + webResourceRequest.getUrl().getHost() + webResourceRequest.getUrl().getPath();
                        StringBuilder sb = new StringBuilder("http ");
                        sb.append(webResourceResponse.getStatusCode());
                        sb.append(" ");
                        sb.append(webResourceRequest.getMethod());
                        sb.append(" ");
                        String uri = webResourceRequest.getUrl().toString();
                        sb.append(StringsKt.take(substringBefore(uri, '?'), 120));
                        Log2.logThrottled(throttleKey, 60000L, sb.toString());
                    }
                }
                // A 401 from a spotify.com host is reported only while the current page is not an
                // auth page.
                if (webResourceResponse.getStatusCode() == 401) {
                    String host = webResourceRequest.getUrl().getHost();
                    if (host != null && StringsKt.endsWith(host, "spotify.com", false) && !SignInController.isAuthUrl((String) ((SignInController) owner).pageUrlStore.getValue())) {
                        String method = webResourceRequest.getMethod();
                        String path = webResourceRequest.getUrl().getPath();
                        // Builds "http METHOD PATH", with the path cut to 80 characters.
                        String str = Concat.of("http ", method, " ", path != null ? StringsKt.take(path, 80) : null);
                        String path2 = webResourceRequest.getUrl().getPath();
                        boolean licencePath = false;
                        // The report flags licence paths, meaning paths that contain
                        // widevine-license or end in /license_url. A missing path counts as not
                        // licence.
                        if (path2 != null) {
                            if (!StringsKt.contains(path2, "widevine-license", false)) {
                                licencePath = StringsKt.endsWith(path2, "/license_url", false);
                            } else {
                                licencePath = true;
                            }
                        }
                        ErrorReporter.report(System.currentTimeMillis(), str, licencePath);
                    }
                }
                SignInController signInController = (SignInController) owner;
                // A main-frame open.spotify.com response of 5xx or 429 marks the player load
                // failed, while other 4xx codes do not.
                if (webResourceRequest.isForMainFrame() && Intrinsics.areEqual(webResourceRequest.getUrl().getHost(), "open.spotify.com") && (webResourceResponse.getStatusCode() >= 500 || webResourceResponse.getStatusCode() == 429)) {
                    signInController.onPlayerLoadFailed("http " + webResourceResponse.getStatusCode());
                }
                // Only a 5xx on a main-frame load-state URL fails the page load, and only while
                // the state is not NONE.
                if (webResourceRequest.isForMainFrame() && ((SignInController) owner).pageStateStore.getValue() != LoadState.NONE && SpotifyUrls.isLoadStateUrl(webResourceRequest.getUrl().toString()) && webResourceResponse.getStatusCode() >= 500) {
                    signInController.onLoadFailed("http " + webResourceResponse.getStatusCode());
                }
                String path3 = webResourceRequest.getUrl().getPath();
                // Everything below applies only to requests whose path contains widevine-license.
                if (path3 == null || !StringsKt.contains(path3, "widevine-license", false)) {
                    return;
                }
                SignInController signInController2 = (SignInController) owner;
                if (webResourceResponse.getStatusCode() == 429) {
                    // Six licence refusals within ten seconds hold playback, with a backoff that doubles up to ten minutes
                    synchronized (signInController2.eventHistory) {
                        // elapsedRealtime keeps the window and the hold independent of wall-clock
                        // changes. Timestamps are appended in order, so dropping from the front
                        // removes every entry older than 10 s.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        signInController2.eventHistory.addLast(Long.valueOf(elapsedRealtime));
                        while (!signInController2.eventHistory.isEmpty() && elapsedRealtime - ((Number) signInController2.eventHistory.first()).longValue() > 10000) {
                            signInController2.eventHistory.removeFirst();
                        }
                        // A hold starts only when the window holds 6 or more refusals and no hold
                        // is already active.
                        if (signInController2.eventHistory.size() >= 6 && !signInController2.isBlocked()) {
                            // Once more than 30 minutes have passed since the last hold, the
                            // doubling counter resets to 0.
                            if (elapsedRealtime - signInController2.lastTimestamp > 1800000) {
                                signInController2.lastError = 0;
                            }
                            signInController2.lastTimestamp = elapsedRealtime;
                            // The hold is 60 s shifted left by the counter capped at 4, then
                            // capped at 600 s. Counters 0, 1, 2 and 3 give 60, 120, 240 and 480 s,
                            // and 4 or more gives 960 s, cut to 600 s.
                            long min = Math.min(60000 << Math.min(signInController2.lastError, 4), 600000L);
                            signInController2.lastError++;
                            // Clearing the history means the next hold needs six new refusals.
                            signInController2.eventHistory.clear();
                            Log2.log("Spotify is limiting audio licences (429 x6 in 10 s): playback held " + (min / 1000) + " s");
                            // rendererPriority serves as the count of licence requests answered
                            // locally. Zeroing it lets shouldInterceptRequest log its first local
                            // answer once per hold.
                            signInController2.rendererPriority = 0;
                            MutableStateFlow stateFlowStore = signInController2.blockedUntilStore;
                            // blockedUntilStore holds the elapsedRealtime at which the hold ends,
                            // and shouldInterceptRequest derives Retry-After from it.
                            Long until = Long.valueOf(elapsedRealtime + min);
                            stateFlowStore.setValue(until);
                        }
                    }
                } else {
                    // Any other 4xx licence answer stamps lastLoadTime with the current
                    // elapsedRealtime.
                    if (400 <= webResourceResponse.getStatusCode() ? webResourceResponse.getStatusCode() < 500 : false) {
                        signInController2.lastLoadTime = SystemClock.elapsedRealtime();
                    }
                }
                Map.Entry retryAfterEntry = null;
                // Takes the first Retry-After header, matched case-insensitively. The shared set
                // keeps at most 4 distinct values of up to 20 characters each, guarded by
                // RateLimitStats.lock.
                for (Object next : webResourceResponse.getResponseHeaders().entrySet()) {
                    if (StringsKt.equals((String) ((Map.Entry) next).getKey(), "retry-after", true)) {
                        retryAfterEntry = (Map.Entry) next;
                        break;
                    }
                }
                if (retryAfterEntry != null) {
                    String header = (String) retryAfterEntry.getValue();
                    synchronized (RateLimitStats.lock) {
                        LinkedHashSet linkedHashSet = RateLimitStats.retryAfterValues;
                        if (linkedHashSet.size() < 4) {
                            linkedHashSet.add(StringsKt.take(header, 20));
                        }
                    }
                }
                // Licence responses below 400 stop here, and errors go on to header logging.
                if (webResourceResponse.getStatusCode() < 400) {
                    return;
                }
                SignInController signInController3 = (SignInController) owner;
                // The counter is compared before it is incremented, so headers are logged for the
                // first 6 licence errors after each Spotify page start resets it.
                int logCount = signInController3.licenceErrorLogCount;
                signInController3.licenceErrorLogCount = logCount + 1;
                if (logCount >= 6) {
                    return;
                }
                // Keeps only headers whose lower-cased names are in RESPONSE_HEADER_NAMES, then
                // joins them with ", " with no limit, each formatted by HeaderFormatter.
                ArrayList arrayList = new ArrayList();
                for (Object obj : webResourceResponse.getResponseHeaders().entrySet()) {
                    String lowerCase = ((String) ((Map.Entry) obj).getKey()).toLowerCase(Locale.ROOT);
                    if (SignInController.RESPONSE_HEADER_NAMES.contains(lowerCase)) {
                        arrayList.add(obj);
                    }
                }
                String joinedHeaders = CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", new HeaderFormatter((byte) 23));
                Log2.log("licence answer " + webResourceResponse.getStatusCode() + ": " + joinedHeaders);
                return;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        byte b = mode;
        switch (b) {
            case 0:
            default:
                // Mode 0 and unknown modes keep the default handling.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            case 1:
                SignInController signInController = (SignInController) owner;
                MutableStateFlow stateFlowStore = signInController.pageUrlStore;
                String url = sslError.getUrl();
                if (url == null) {
                    // A null URL becomes empty. The subresource check below then skips it, so it
                    // is handled as the current page.
                    url = "";
                }
                Log2.log("ssl error " + sslError.getPrimaryError() + " " + StringsKt.take(Log2.sanitize(url), 120));
                // When the page state is NONE and neither the current page nor the failing URL is
                // an auth URL, the error is cancelled without failing anything.
                if (signInController.pageStateStore.getValue() == LoadState.NONE && !SignInController.isAuthUrl((String) stateFlowStore.getValue()) && !SignInController.isAuthUrl(url)) {
                    sslErrorHandler.cancel();
                    return;
                }
                Metrics.recordError(sslError.getPrimaryError(), "ssl");
                // A URL that is non-empty, differs from the current page and is neither a
                // load-state nor an auth URL is only cancelled.
                if (url.length() != 0 && !url.equals(stateFlowStore.getValue())) {
                    if (!SpotifyUrls.isLoadStateUrl(url) && !SignInController.isAuthUrl(url)) {
                        sslErrorHandler.cancel();
                        return;
                    }
                }
                // The handler is never told to proceed, and only the remaining cases also fail the
                // page load.
                sslErrorHandler.cancel();
                SignInController signInController2 = (SignInController) owner;
                signInController2.onLoadFailed("ssl error " + sslError.getPrimaryError());
                return;
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        byte b = mode;
        Object obj2 = owner;
        switch (b) {
            case 0:
                WebViewManager webViewManager = (WebViewManager) obj2;
                Unit unit = Unit.INSTANCE;
                // Recovery runs only when the dead renderer belonged to the manager's current
                // WebView.
                if (webViewManager.webView == webView) {
                    Log2.log("ytmusic page: renderer gone (crashed=" + renderProcessGoneDetail.didCrash() + "): made again");
                    ViewGroup viewGroup = webViewManager.container;
                    // Captures attached before clearing it, and onPageFinished sets it again once
                    // the reloaded page finishes.
                    boolean wasAttached = webViewManager.attached;
                    webViewManager.attached = false;
                    ViewParent parent = webView.getParent();
                    ViewGroup viewGroup2 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup2 != null) {
                        viewGroup2.removeView(webView);
                    }
                    // The field is nulled before getWebView is called for the replacement.
                    webViewManager.webView = null;
                    // Failures from destroy are caught and dropped so recovery still goes on.
                    try {
                        webView.destroy();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                    webViewManager.errorEvents.emit(unit);
                    WebView newProcessWebView = webViewManager.getWebView();
                    if (viewGroup != null) {
                        // The new view is added back to the old container through the main
                        // handler, and only when a container was recorded.
                        webViewManager.mainHandler.post(new MusicPageRecreate(webViewManager, viewGroup, (byte) 1));
                    }
                    if (wasAttached) {
                        newProcessWebView.loadUrl("https://music.youtube.com");
                    }
                } else {
                    // Any other WebView whose renderer died is only destroyed.
                    try {
                        webView.destroy();
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                    }
                }
                // Returning true tells the WebView system the app handled the renderer's exit, so
                // the app process is not killed.
                return true;
            default:
                SignInController signInController = (SignInController) obj2;
                // For the sign-in owner only its current WebView triggers recovery: the secondary
                // relay fires and a WebViewTask is posted to the main handler. Other WebViews are
                // left as they are.
                if (webView == signInController.webView) {
                    Log2.log("renderer gone (crashed=" + renderProcessGoneDetail.didCrash() + ", priority=" + renderProcessGoneDetail.rendererPriorityAtExit() + "): rebuilding the page");
                    Function0 secondaryRelay = signInController.secondaryRelay;
                    if (secondaryRelay != null) {
                        secondaryRelay.invoke();
                    }
                    signInController.mainHandler.post(new WebViewTask(signInController, null, (byte) 0));
                }
                return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        byte b = mode;
        switch (b) {
            case 0:
            default:
                // Mode 0 and unknown modes keep the default handling.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            case 1:
                String url = webResourceRequest.getUrl().toString();
                // Rule blocking runs only while BlockRules.enabled is true.
                if (((Boolean) BlockRules.enabled.getValue()).booleanValue()) {
                    // Split the URL into a lower-case host (without user info and port) and a path
                    String afterScheme = StringsKt.substringAfter(url, "://", url);
                    String authority = substringBefore(substringBefore(substringBefore(afterScheme, '/'), '?'), '#');
                    String host = substringBefore(StringsKt.substringAfterLast(authority, '@', authority), ':').toLowerCase(Locale.ROOT);
                    String path = substringBefore(substringBefore(StringsKt.drop(afterScheme, authority.length()), '?'), '#');
                    if (path.length() == 0) {
                        path = "/";
                    }
                    boolean blocked = false;
                    // Primary rules are tried first and secondary rules only when none matched,
                    // and any match blocks the request.
                    ArrayList arrayList = ((RuleSet) BlockRules.ruleSet.getValue()).primaryRules;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        if (((BlockRule) it.next()).matches(host, path)) {
                            blocked = true;
                            break;
                        }
                    }
                    if (!blocked) {
                        ArrayList arrayList2 = ((RuleSet) BlockRules.ruleSet.getValue()).secondaryRules;
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            if (((BlockRule) it2.next()).matches(host, path)) {
                                blocked = true;
                                break;
                            }
                        }
                    }
                    if (blocked) {
                        Log2.log("blocked request ".concat(StringsKt.take(Log2.sanitize(url), 120)));
                        // A blocked request gets an empty 403 text response and never reaches the
                        // network.
                        return new WebResourceResponse("text/plain", "utf-8", 403, "Blocked", MapsKt.emptyMap(), new ByteArrayInputStream(new byte[0]));
                    }
                }
                // While a licence hold is active, audio licence POSTs are answered locally with
                // 429 instead of being sent.
                if (Intrinsics.areEqual(webResourceRequest.getMethod(), "POST") && ((SignInController) owner).isBlocked() && StringsKt.contains(url, "/widevine-license/v1/audio/license", false)) {
                    int i;
                    // The counter is changed under the same eventHistory lock the 429 handler uses
                    // to zero it, because interception runs off the main thread.
                    synchronized (((SignInController) owner).eventHistory) {
                        i = ((SignInController) owner).rendererPriority;
                        ((SignInController) owner).rendererPriority = i + 1;
                    }
                    if (i == 0) {
                        Log2.log("audio licence requests answered here while Spotify is limiting");
                    }
                    synchronized (RateLimitStats.lock) {
                        RateLimitStats.answeredLicenceRequests++;
                    }
                    // Retry-After is the remaining hold in whole seconds, at least 1. A remaining
                    // 2.5 s gives 2, and 0.4 s or an expired hold gives 1.
                    long remainingSeconds = (((Number) ((SignInController) owner).blockedUntilStore.getValue()).longValue() - SystemClock.elapsedRealtime()) / 1000L;
                    long retryAfterSeconds = remainingSeconds < 1L ? 1L : remainingSeconds;
                    // The CORS headers name the Spotify origin without its trailing slash, allow
                    // credentials and expose Retry-After, so page script can read the delay.
                    return new WebResourceResponse("application/octet-stream", "utf-8", 429, "Too Many Requests", MapsKt.mapOf(new Pair("Access-Control-Allow-Origin", StringsKt.trimEnd("https://open.spotify.com/", new char[]{'/'})), new Pair("Access-Control-Allow-Credentials", "true"), new Pair("Access-Control-Expose-Headers", "Retry-After"), new Pair("Retry-After", String.valueOf(retryAfterSeconds))), new ByteArrayInputStream(new byte[0]));
                }
                // Each request to accounts.spotify.com is numbered and logged with its method and
                // its path without the query, at most 90 characters.
                if (StringsKt.startsWith(url, "https://accounts.spotify.com/", false)) {
                    int step = ((SignInController) owner).checkCount + 1;
                    ((SignInController) owner).checkCount = step;
                    StringBuilder sb = new StringBuilder("login step #");
                    sb.append(step);
                    sb.append(" ");
                    sb.append(webResourceRequest.getMethod());
                    sb.append(" ");
                    sb.append(StringsKt.take(substringBefore(StringsKt.substringAfter(url, "accounts.spotify.com", url), '?'), 90));
                    Log2.log(sb.toString());
                }
                ((SignInController) owner).loginRelay.getClass();
                // Returning null lets the WebView fetch the request itself.
                return null;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        byte b = mode;
        switch (b) {
            case 0:
                // Mode 0 cancels main-frame navigations whose https host is not music.youtube.com or
                // accounts.google.com. Subframe loads are never overridden.
                Uri navUri = webResourceRequest.getUrl();
                String navHost = navUri.getHost();
                boolean allowedNav = "https".equals(navUri.getScheme()) && ("music.youtube.com".equals(navHost) || "accounts.google.com".equals(navHost));
                return !allowedNav && webResourceRequest.isForMainFrame();
            default:
                String host = webResourceRequest.getUrl().getHost();
                // A missing host becomes empty, which matches no allowed domain.
                String str = host == null ? "" : host;
                List<String> allowedDomains = CollectionsKt.listOf(new String[]{"spotify.com", "spotify.net", "scdn.co", "google.com", "facebook.com", "apple.com"});
                boolean allowedHost = false;
                for (String domain : allowedDomains) {
                    if (str.equals(domain) || StringsKt.endsWith(str, "." + domain, false)) {
                        allowedHost = true;
                        break;
                    }
                }
                boolean isHttps = Intrinsics.areEqual(webResourceRequest.getUrl().getScheme(), "https");
                if (!allowedHost || !isHttps) {
                    // The log names the host, or the scheme when there is no host. The scheme note
                    // is added only when the host was allowed but the scheme was not https.
                    if (str.length() == 0) {
                        str = webResourceRequest.getUrl().getScheme();
                        if (str == null) {
                            str = "";
                        }
                    }
                    String reason = allowedHost && !isHttps ? Concat.of(" (", webResourceRequest.getUrl().getScheme(), ", not https)") : "";
                    Log2.log("navigation refused: " + str + reason);
                }
                // Returning true cancels the navigation, so for main frames and subframes alike
                // only https URLs on allowed domains load.
                if (!allowedHost || !isHttps) {
                    return true;
                }
                return false;
        }
    }
}
