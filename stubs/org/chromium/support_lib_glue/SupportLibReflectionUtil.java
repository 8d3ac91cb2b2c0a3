// Stand-in for the WebView provider's support-library glue (what androidx.webkit finds in the WebView package): profiles only; not the app's code.
package org.chromium.support_lib_glue;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import stubs.ytmusic.WatchPage;

/**
 * The WebView provider's glue as androidx.webkit reaches it: it loads this class by name from the
 * WebView's class loader and asks {@link #createWebViewProviderFactory()} for the provider. Robolectric's
 * WebView has no provider, so androidx.webkit finds none and offers no feature; {@link #install()} (before
 * the app's SignInController checks its features) makes the WebView's class loader this one. The glue
 * offers profiles (MULTI_PROFILE; androidx.webkit offers them only where the renderer runs in its own
 * process, as on a phone: MULTI_PROCESS_QUERY, the multi-process check): each profile has its own cookie store (the default profile's is
 * the WebView's own, CookieManager.getInstance()) and web storage, and a WebView takes a profile before
 * its first page. Robolectric's WebView loads no page: the first page a WebView loads in its profile
 * starts and finishes for its WebViewClient, as a real WebView's would, unless the WebView's stand-in
 * loads that page itself (WatchPage, music.youtube.com's pages): a load reports once. Only what the
 * app calls is here.
 */
public final class SupportLibReflectionUtil {
    private static final String DEFAULT = "Default";
    private static final Map<String, Profile> PROFILES = new LinkedHashMap<>();
    private static final Map<WebView, InvocationHandler> VIEWS = new WeakHashMap<>();

    private SupportLibReflectionUtil() {
    }

    /** Makes this glue the WebView's (its class loader the WebView's); the rest of the WebView stays Robolectric's. */
    public static void install() throws ClassNotFoundException {
        Object robolectric = ReflectionHelpers.callStaticMethod(ShadowWebView.class, "getFactory");
        ClassLoader glue = SupportLibReflectionUtil.class.getClassLoader();
        Class<?> provider = Class.forName("android.webkit.WebViewFactoryProvider", false, glue);
        Object factory = Proxy.newProxyInstance(glue, new Class<?>[] {provider}, (proxy, method, args) ->
            method.getName().equals("getWebViewClassLoader") ? glue : method.invoke(robolectric, args));
        ReflectionHelpers.setStaticField(ShadowWebView.class, "webViewFactoryProvider", factory);
    }

    /** The provider's factory (WebViewProviderFactoryBoundaryInterface). */
    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler statics = handler((name, args) -> {
            if (name.equals("isMultiProcessEnabled")) return true;
            throw new UnsupportedOperationException(name);
        });
        InvocationHandler store = handler((name, args) -> {
            synchronized (PROFILES) {
                switch (name) {
                    case "getOrCreateProfile":
                        return profile((String) args[0]).handler;
                    case "getProfile": {
                        Profile p = PROFILES.get((String) args[0]);
                        return p == null ? null : p.handler;
                    }
                    case "getAllProfileNames":
                        profile(DEFAULT);
                        return new ArrayList<>(PROFILES.keySet());
                    case "deleteProfile": {
                        String profile = (String) args[0];
                        if (profile.equals(DEFAULT)) throw new IllegalArgumentException("the default profile stays");
                        if (!PROFILES.containsKey(profile)) return false;
                        synchronized (VIEWS) {
                            for (Map.Entry<WebView, InvocationHandler> view : VIEWS.entrySet()) {
                                if (profile.equals(((WebViewProvider) view.getValue()).profile)
                                        && !Shadows.shadowOf(view.getKey()).wasDestroyCalled()) {
                                    throw new IllegalStateException("profile " + profile + " is in use by a WebView");
                                }
                            }
                        }
                        PROFILES.remove(profile);
                        return true;
                    }
                    default:
                        throw new UnsupportedOperationException(name);
                }
            }
        });
        return handler((name, args) -> {
            switch (name) {
                case "getSupportedFeatures":
                    return new String[] {"MULTI_PROFILE", "MULTI_PROCESS_QUERY"};
                case "getStatics":
                    return statics;
                case "getProfileStore":
                    return store;
                case "createWebView":
                    synchronized (VIEWS) {
                        return VIEWS.computeIfAbsent((WebView) args[0], WebViewProvider::new);
                    }
                default:
                    throw new UnsupportedOperationException(name);
            }
        });
    }

    private static Profile profile(String name) {
        synchronized (PROFILES) {
            return PROFILES.computeIfAbsent(name, Profile::new);
        }
    }

    /** A profile (ProfileBoundaryInterface): its name, cookies and web storage. */
    private static final class Profile {
        final InvocationHandler handler;
        final CookieManager cookies;
        final WebStorage storage;

        Profile(String name) {
            cookies = name.equals(DEFAULT) ? CookieManager.getInstance() : new RoboCookieManager();
            storage = name.equals(DEFAULT) ? WebStorage.getInstance() : ReflectionHelpers.callConstructor(WebStorage.class);
            handler = handler((method, args) -> {
                switch (method) {
                    case "getName":
                        return name;
                    case "getCookieManager":
                        return cookies;
                    case "getWebStorage":
                        return storage;
                    default:
                        throw new UnsupportedOperationException(method);
                }
            });
        }
    }

    /** A WebView's side of the glue (WebViewProviderBoundaryInterface): its profile. */
    private static final class WebViewProvider implements InvocationHandler {
        final WebView view;
        final InvocationHandler answers;
        String profile = DEFAULT;

        WebViewProvider(WebView view) {
            this.view = view;
            answers = handler((name, args) -> {
                switch (name) {
                    case "setProfile":
                        profile = (String) args[0];
                        profile(profile);
                        loadFirstPage();
                        return null;
                    case "getProfile":
                        return profile(profile).handler;
                    case "getWebViewClient":
                        return Shadows.shadowOf(view).getWebViewClient();
                    default:
                        throw new UnsupportedOperationException(name);
                }
            });
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return answers.invoke(proxy, method, args);
        }

        /** The page the WebView loads once it has its profile (the last one asked for by then) starts and finishes, where its stand-in does not load it. */
        private void loadFirstPage() {
            new Handler(Looper.getMainLooper()).post(() -> {
                String url = Shadows.shadowOf(view).getLastLoadedUrl();
                WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
                if (url == null || client == null || Shadows.shadowOf(view).wasDestroyCalled()) return;
                if (Shadows.shadowOf(view) instanceof WatchPage && WatchPage.loads(url)) return;
                client.onPageStarted(view, url, null);
                client.onPageFinished(view, url);
            });
        }
    }

    private interface Answer {
        Object answer(String name, Object[] args) throws Exception;
    }

    /** A boundary object: its interface's calls by name (and Object's own). */
    private static InvocationHandler handler(Answer answer) {
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "glue " + method.getDeclaringClass().getSimpleName();
                default:
                    return answer.answer(method.getName(), args == null ? new Object[0] : args);
            }
        };
    }
}
