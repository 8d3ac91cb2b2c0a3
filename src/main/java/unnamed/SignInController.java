package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.ProfileStore;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The web player's side of the ApiProvider: sign-in page and the network it depends on. */
public final class SignInController {
    /** The sign-in page: Spotify's login, continuing to the web player. */
    public static final String LOGIN_URL = "https://accounts.spotify.com/login?continue=https%3A%2F%2Fopen.spotify.com%2F";

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The main handler, as the activity names it. */
    public final Handler b = mainHandler;
    /** Whether the network the page depends on can reach the internet. */
    public final MutableStateFlow<Boolean> networkStore = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /** Whether the page is on the sign-in flow (an auth URL): the activity then shows it. */
    public final MutableStateFlow<Boolean> readyStore = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The page's readiness, as the activity names it. */
    public final MutableStateFlow<Boolean> r = readyStore;
    public PlayerWebView webView;
    /** The URL the sign-in page is on ("" before the first load). */
    public final MutableStateFlow<String> pageUrlStore = StateFlowKt.MutableStateFlow("");
    /** Where the sign-in page's load stands. */
    public final MutableStateFlow<LoadState> pageStateStore = StateFlowKt.MutableStateFlow(LoadState.NONE);
    public final StateFlow<LoadState> pageState = pageStateStore;
    /** The view the page is shown in (null until placed) and whether it is shown there or kept behind. */
    public ViewGroup container;
    public boolean pageReady;
    /** Whether the player page is wanted: the watchdogs below act only then. */
    public boolean stopped;
    /** Whether the page is in front of the user; the player watchdogs act only in the background. */
    public boolean isForeground;
    public boolean destroyed;
    /** Page starts on the current WebView. */
    public int attempts;
    /** The player page's failed loads in a row, and whether the last one failed. */
    public int playerRetryIndex;
    public boolean playerFailed;
    /** Sign-in page probes run on the current load, and requests to the accounts host seen. */
    public int loadAttempts;
    public int checkCount;
    /**
     * The audio licence hold: until when (elapsedRealtime ms) licence requests are answered on the
     * phone, the recent 429 refusals (elapsedRealtime ms), the holds in a row (the backoff) and when
     * the last began, when a licence request last got another 4xx, and the licence requests answered
     * during the hold.
     */
    public final MutableStateFlow<Long> blockedUntilStore = StateFlowKt.MutableStateFlow(0L);
    public final kotlin.collections.ArrayDeque<Long> eventHistory = new kotlin.collections.ArrayDeque<>();
    public int lastError;
    public long lastTimestamp;
    public long lastLoadTime;
    public int rendererPriority;
    /** Licence error answers logged on the current player page. */
    public int licenceErrorLogCount;
    /** The player's own user agent is set again when the next player page starts (the sign-in pages had the default). */
    public boolean userAgentApplied;
    /** When new WebViews were made for a player that never started (uptime ms), newest last. */
    private final List<Long> newViewTimes = new ArrayList<>();
    /** The player never started on its page: a new WebView (WebPlayerTask 0). */
    public final WebPlayerTask initRunnable = new WebPlayerTask(this, (byte) 0);
    /** The player page loads again (1). */
    public final WebPlayerTask retryRunnable = new WebPlayerTask(this, (byte) 1);
    /** The player page still loading after 25 s (2). */
    public final WebPlayerTask loadTimeoutRunnable = new WebPlayerTask(this, (byte) 2);
    /** Sign-in page probes: again while it shows nothing (3), the final check (4). */
    public final WebPlayerTask stallRunnable = new WebPlayerTask(this, (byte) 3);
    public final WebPlayerTask loadCheckRunnable = new WebPlayerTask(this, (byte) 4);
    /** The renderer priority once the render deadline passes (5). */
    public final WebPlayerTask resumeRunnable = new WebPlayerTask(this, (byte) 5);
    /** The player page reloaded (14). */
    public final WebPlayerTask reloadRunnable = new WebPlayerTask(this, (byte) 14);
    /** The page loads of the WebView, newest last; the bridge to the page follows them. */
    public final MutableSharedFlow<PageLoad> pageLoads = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    /** Until when (uptime ms) the page's renderer keeps its priority while the app is in the background. */
    public long renderDeadline;
    /** The accounts signed in on the phone and the active one. */
    public final AccountStore accountStore = new AccountStore();
    /** Whether the WebView keeps one profile per account, so several accounts can stay signed in. */
    public final boolean multiProfile;
    /** Whether WebView profiles are used (the same as multiProfile). */
    public final boolean profileEnabled;
    /** The profile of the current WebView. */
    public String activeProfile = "Default";

    public SignInController(Context context) {
        this.context = context.getApplicationContext();
        // A failing feature check counts as unsupported
        boolean supported;
        try {
            supported = WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE);
        } catch (Throwable t) {
            supported = false;
        }
        this.multiProfile = supported;
        this.profileEnabled = supported;
    }

    /** The web player's WebView, made on first use. */
    public WebView getWebView() {
        if (webView == null) {
            webView = createWebView();
        }
        return webView;
    }

    /** A new WebView for the web player, in the active account's profile. */
    public PlayerWebView createWebView() {
        PlayerWebView view = new PlayerWebView(new MutableContextWrapper(context));
        if (multiProfile) {
            // A WebView takes its profile before its first use; each account has its own cookies.
            String profile = activeProfile();
            activeProfile = profile;
            ProfileStore.getInstance().getOrCreateProfile(profile);
            WebViewCompat.setProfile(view, profile);
        }
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        view.setWebViewClient(new WebViewClient() {
            // The page's URL and whether it is a sign-in page, as PlayerWebViewClient (out) keeps them.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                attempts++;
                pageUrlStore.setValue(url);
                readyStore.setValue(isAuthUrl(url));
                pageLoads.tryEmit(new PageLoad(url, false));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageUrlStore.setValue(url);
                readyStore.setValue(isAuthUrl(url));
                pageLoads.tryEmit(new PageLoad(url, true));
                // The page reached the web player: the session signs in from the cookies it left.
                if (url != null && url.startsWith("https://open.spotify.com/") && SpotifyIntegration.INSTANCE.isInitialized()) {
                    SpotifySession session = SpotifyIntegration.session;
                    session.getHandler().post(session::login);
                }
            }
        });
        return view;
    }

    /** Puts the web player's WebView in root, shown or kept hidden behind the app. */
    public void c(ViewGroup root, boolean visible) {
        container = root;
        pageReady = visible;
        WebView view = getWebView();
        if (view.getParent() != root) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) view.bringToFront();
    }

    /** Places the WebView in root (as c) on the main thread. */
    public void postContainerUpdate(ViewGroup root, boolean visible) {
        mainHandler.post(() -> c(root, visible));
    }

    /** The cookie store the web player's session lives in: the active account's profile's, or the global one. */
    public CookieManager getCookieManager() {
        if (multiProfile) {
            return ProfileStore.getInstance().getOrCreateProfile(activeProfile()).getCookieManager();
        }
        return CookieManager.getInstance();
    }

    public CookieManager e() {
        return getCookieManager();
    }

    /** The WebView profile of the active account. */
    public String activeProfile() {
        return profileName(accountStore.accountState.getValue().activeId);
    }

    /** Whether url is a page of the sign-in flow (Spotify's accounts and challenge hosts). */
    public static boolean isAuthUrl(String url) {
        return url != null && (url.startsWith("https://accounts.spotify.com/") || url.startsWith("https://challenge.spotify.com/"));
    }

    public static boolean isLoginUrl(String url) {
        return isAuthUrl(url);
    }

    /** The player's start page: the last player root the page reached, else open.spotify.com. */
    public String getPlayerRootUrl() {
        return getPreferences().getString("player_root", "https://open.spotify.com/");
    }

    public void setPageState(LoadState state) {
        pageStateStore.setValue(state);
    }

    /** The sign-in page starts loading (hidden until it shows something); it fails if still empty after 20 s. */
    public void beginLoad() {
        loadAttempts = 0;
        setPageState(LoadState.LOADING);
        mainHandler.removeCallbacks(stallRunnable);
        mainHandler.removeCallbacks(loadCheckRunnable);
        mainHandler.postDelayed(stallRunnable, 500L);
        mainHandler.postDelayed(loadCheckRunnable, 20000L);
    }

    /** The sign-in page's load failed. */
    public void onLoadFailed(String reason) {
        Log2.e("sign-in page: " + reason);
        mainHandler.removeCallbacks(stallRunnable);
        mainHandler.removeCallbacks(loadCheckRunnable);
        setPageState(LoadState.FAILED);
    }

    /**
     * The player page's load failed: it loads again later (retryRunnable), 5 s after the first
     * failure, doubling up to 5 min.
     */
    public void onPlayerLoadFailed(String reason) {
        playerFailed = true;
        long delay = Math.min(5000L << Math.min(playerRetryIndex, 6), 300000L);
        Log2.e("player page: " + reason + ", loaded again in " + (delay / 1000) + " s");
        playerRetryIndex++;
        mainHandler.removeCallbacks(retryRunnable);
        mainHandler.postDelayed(retryRunnable, delay);
    }

    /** Whether one more WebView may be made for a player that never started: at most 3 in 10 minutes. */
    public boolean allowLoadAttempt() {
        long now = SystemClock.uptimeMillis();
        while (!newViewTimes.isEmpty() && now - newViewTimes.get(0) > 600000L) {
            newViewTimes.remove(0);
        }
        if (newViewTimes.size() >= 3) {
            return false;
        }
        newViewTimes.add(now);
        return true;
    }

    /** The page's default user agent (the sign-in pages want it), until the next player page starts. */
    public void configureUserAgent() {
        WebView view = webView;
        if (view != null) {
            view.getSettings().setUserAgentString(null);
        }
        userAgentApplied = true;
    }

    /** Whether Spotify is limiting audio licences: playback is held. */
    public boolean isBlocked() {
        return blockedUntilStore.getValue() > SystemClock.elapsedRealtime();
    }

    /** Deletes the WebView profiles of accounts no longer kept; a profile still in use by a WebView stays. */
    public void purgeRemovedProfiles() {
        if (!multiProfile) return;
        Set<String> kept = new HashSet<>();
        AccountState2 state = accountStore.accountState.getValue();
        kept.add(profileName(state.activeId));
        for (AccountEntry e : state.entries) kept.add(profileName(e.id));
        ProfileStore store = ProfileStore.getInstance();
        for (String name : store.getAllProfileNames()) {
            if (!name.startsWith("account_") || kept.contains(name)) continue;
            try {
                store.deleteProfile(name);
            } catch (IllegalStateException | IllegalArgumentException e) {
                Log2.info("account: profile of a removed account still in use, kept");
            }
        }
    }

    /** Opens the sign-in page in the web player's WebView. */
    public void startSignIn() {
        getWebView().loadUrl(LOGIN_URL);
    }

    public void m() {
        startSignIn();
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("web_player", Context.MODE_PRIVATE);
    }

    public void onNetworkChanged(boolean available) {
        networkStore.setValue(available);
    }

    /** Whether the account step shows at launch: not signed in and the step not passed yet. */
    public static boolean Q(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("galnezo_prefs", Context.MODE_PRIVATE);
        return !prefs.getBoolean("LoggedIn", false) && !prefs.getBoolean("SetupAccountSeen", false);
    }

    /** The WebView profile of an account; the account without an id keeps the default profile. */
    static String profileName(String accountId) {
        return accountId.isEmpty() ? "Default" : "account_" + accountId;
    }

    /**
     * Makes accountId the active account (the one used last) and loads the player in its profile.
     * The WebView of the account before is destroyed: the next one is made in the new profile.
     */
    public void ensureProfileActive(String accountId) {
        accountStore.update(state -> {
            List<AccountEntry> entries = new ArrayList<>();
            AccountEntry entry = new AccountEntry(accountId, null);
            for (AccountEntry e : state.entries) {
                if (e.id.equals(accountId)) entry = e;
                else entries.add(e);
            }
            entries.add(entry);
            return new AccountState2(entries, accountId);
        });
        WebView old = webView;
        if (old != null) {
            ViewGroup parent = old.getParent() instanceof ViewGroup ? (ViewGroup) old.getParent() : null;
            if (parent != null) parent.removeView(old);
            old.destroy();
            webView = null;
            if (parent != null) c(parent, false);
        }
        getWebView().loadUrl("https://open.spotify.com/");
    }

    /**
     * Takes the account accountId off the phone: out of the stored accounts, and its WebView profile
     * (its cookies) deleted. A profile still in use by a WebView is kept.
     */
    public void switchProfile(String accountId) {
        accountStore.update(state -> {
            List<AccountEntry> entries = new ArrayList<>();
            for (AccountEntry e : state.entries) {
                if (!e.id.equals(accountId)) entries.add(e);
            }
            return new AccountState2(entries, state.activeId);
        });
        if (!multiProfile) return;
        try {
            ProfileStore.getInstance().deleteProfile(profileName(accountId));
        } catch (IllegalStateException | IllegalArgumentException e) {
            Log2.info("account: profile of a removed account still in use, kept");
        }
    }

    /** Keeps the page's renderer important for ms more (a call to the page is under way). */
    public void extendRenderDeadline(long ms) {
        long until = SystemClock.uptimeMillis() + ms;
        if (until > renderDeadline) renderDeadline = until;
        updateRendererPriority();
    }

    /** The renderer is important until the render deadline, and may be waived after it. */
    public void updateRendererPriority() {
        WebView view = webView;
        if (view == null) return;
        boolean important = SystemClock.uptimeMillis() < renderDeadline;
        view.setRendererPriorityPolicy(important ? WebView.RENDERER_PRIORITY_IMPORTANT : WebView.RENDERER_PRIORITY_WAIVED, !important);
    }

    // What PlayerWebViewClient's sign-in mode reads here. The relays are the web player page's own
    // scripts (outside this tree), so none is set; the player page gets the desktop client hints.
    public Function0 primaryRelay;
    public Function0 secondaryRelay;
    public RequestRelay controlRelay;
    public final Object loginRelay = new Object();
    public final UserAgentProfile clientHints = UserAgentProfile.DESKTOP;
    /** The web player's root page (a localised one too), which is kept as player_root. */
    public static final kotlin.text.Regex SPOTIFY_ROOT_PATTERN = new kotlin.text.Regex("https://open\\.spotify\\.com/(intl-[a-z]{2}(-[a-z]{2})?/)?");
    /** The licence answer's headers that are logged. */
    public static final java.util.Set<String> RESPONSE_HEADER_NAMES = new java.util.HashSet<>(java.util.Arrays.asList("retry-after", "content-type"));

    /** Injects the page relays' scripts (none here: see above). */
    public void runRelayScripts(WebView view, boolean playerPage) {
    }
}
