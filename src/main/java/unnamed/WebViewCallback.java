package unnamed;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Handles one URI load; the outcome is delivered through resultHandler, not returned.
 */
public interface WebViewCallback {
    void handle(WebView webView, WebContext webContext, Uri uri, boolean z, WebResultHandler resultHandler);
}
