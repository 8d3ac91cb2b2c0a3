/*
 * Single-method listener for messages posted from a WebView, receiving the source Uri and a
 * JavaScriptReplyProxy.
 */
package unnamed;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import android.net.Uri;
import android.webkit.WebView;

public interface WebViewCallback {
    void onPostMessage(WebView webView, WebMessageCompat webContext, Uri uri, boolean z, JavaScriptReplyProxy resultHandler);
}
