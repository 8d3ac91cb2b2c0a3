package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.Set;

import kotlin.text.Regex;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The web player's side of the ApiProvider: sign-in page and the network it depends on. */
public final class SignInController {
    /** A player root page, as kept in "player_root". */
    public static final Regex SPOTIFY_ROOT_PATTERN = new Regex("https://open\\.spotify\\.com/(intl-[a-z-]+/)?");

    /** Response headers the relay hands back to the page. */
    public static final Set<String> RESPONSE_HEADER_NAMES = Set.of("content-type", "content-length", "cache-control", "etag", "last-modified");

    public final Context context;
    /** Whether the network the page depends on can reach the internet. */
    public final MutableStateFlow<Boolean> networkStore = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    public SignInController(Context context) {
        this.context = context.getApplicationContext();
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("web_player", Context.MODE_PRIVATE);
    }

    public void onNetworkChanged(boolean available) {
        networkStore.setValue(available);
    }

    /** A Spotify sign-in page. */
    public static boolean isAuthUrl(String url) {
        return url != null && (url.startsWith("https://accounts.spotify.com/") || url.startsWith("https://challenge.spotify.com/"));
    }

    /** A page of the sign-in flow, Spotify's own or a provider it hands over to. */
    public static boolean isLoginUrl(String url) {
        if (isAuthUrl(url)) return true;
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        return host != null && (host.endsWith("google.com") || host.endsWith("facebook.com") || host.endsWith("apple.com"));
    }

    /** Whether the account step shows at launch: not signed in and the step not passed yet. */
    public static boolean Q(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("galnezo_prefs", Context.MODE_PRIVATE);
        return !prefs.getBoolean("LoggedIn", false) && !prefs.getBoolean("SetupAccountSeen", false);
    }

    /** The main thread's handler; the page's views are touched only there. */
    public final Handler b = new Handler(Looper.getMainLooper());

    /** Set once the web page is loaded and can be shown (the activity then shows it when signed out). */
    public final MutableStateFlow<Boolean> r = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** The web player's page, made when first attached. */
    public WebView webView;

    public WebView webView(Context uiContext) {
        if (webView == null) {
            webView = new WebView(uiContext);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
        }
        return webView;
    }

    /** Attaches the page to root (moving it out of an older root) and shows or hides it. */
    public void c(ViewGroup root, boolean visible) {
        WebView view = webView(root.getContext());
        if (view.getParent() != root) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The page's cookies (the session); flushed to disk when the activity stops. */
    public CookieManager e() {
        return CookieManager.getInstance();
    }

    /** Opens Spotify's sign-in page in the web page. */
    public void m() {
        if (webView != null) webView.loadUrl("https://accounts.spotify.com/login?continue=https%3A%2F%2Fopen.spotify.com%2F");
    }
}
