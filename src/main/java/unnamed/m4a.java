/*
 * Holds one shared WebkitToCompatConverter, built at class load from the WebView glue factory's
 * converter.
 */
package unnamed;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebkitToCompatConverter;

public abstract class m4a {
    public static final WebkitToCompatConverter a = new WebkitToCompatConverter(WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter());
}
