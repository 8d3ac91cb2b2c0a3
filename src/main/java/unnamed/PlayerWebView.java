package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web player's WebView (SignInController.webView); made on a MutableContextWrapper so it can move between contexts. */
public final class PlayerWebView extends WebView {
    public PlayerWebView(Context context) {
        super(context);
    }

    /** Before the view is dropped: its late page callbacks no longer reach the sign-in state. */
    public void cleanup() {
        setWebViewClient(new WebViewClient());
    }
}
