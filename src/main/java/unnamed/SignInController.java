package unnamed;

import android.content.Context;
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
import android.widget.FrameLayout;

import androidx.webkit.ProfileStore;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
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
    /** Whether the web player's page has loaded. */
    public final MutableStateFlow<Boolean> readyStore = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The page's readiness, as the activity names it. */
    public final MutableStateFlow<Boolean> r = readyStore;
    public WebView webView;
    /** The page loads of the WebView, newest last; the bridge to the page follows them. */
    public final MutableSharedFlow<PageLoad> pageLoads = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    /** Until when (uptime ms) the page's renderer keeps its priority while the app is in the background. */
    public long renderDeadline;
    /** The accounts signed in on the phone and the active one. */
    public final AccountStore accountStore = new AccountStore();
    /** Whether the WebView keeps one profile per account, so several accounts can stay signed in. */
    public final boolean multiProfile;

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
    }

    /** The web player's WebView, made on first use. */
    public WebView getWebView() {
        if (webView == null) {
            webView = new WebView(context);
            if (multiProfile) {
                // A WebView takes its profile before its first use; each account has its own cookies.
                String profile = profileName(accountStore.accountState.getValue().activeId);
                ProfileStore.getInstance().getOrCreateProfile(profile);
                WebViewCompat.setProfile(webView, profile);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    pageLoads.tryEmit(new PageLoad(url, false));
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    pageLoads.tryEmit(new PageLoad(url, true));
                }
            });
        }
        return webView;
    }

    /** Puts the web player's WebView in root, shown or kept hidden behind the app. */
    public void c(FrameLayout root, boolean visible) {
        WebView view = getWebView();
        if (view.getParent() != root) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view, 0, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) view.bringToFront();
    }

    /** The cookie store the web player's session lives in. */
    public CookieManager e() {
        return CookieManager.getInstance();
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
            if (parent instanceof FrameLayout) c((FrameLayout) parent, false);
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
}
