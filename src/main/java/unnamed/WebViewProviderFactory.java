/*
 * Entry points that a WebView provider exposes through boundary interfaces: the supported feature
 * names, a provider created for each wrapping WebView, statics, a profile store and a
 * webkit-to-compat converter.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
  String[] getFeatureNames();

  WebViewProviderBoundaryInterface createWebView(WebView wrapper);

  StaticsBoundaryInterface getStatics();

  ProfileStoreBoundaryInterface getProfileStore();

  WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
