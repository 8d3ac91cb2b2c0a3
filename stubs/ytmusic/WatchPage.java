// Stand-in for YouTube Music's pages in a WebView (music.youtube.com with the app's bridge script running in it), not the app's code.
package stubs.ytmusic;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * What a WebView does with music.youtube.com's pages, as far as the app's bridge sees it (no
 * JavaScript runs here). A loaded address is fetched from the YouTube Music stand-in with the
 * WebView's cookies (its profile's), then the page starts and finishes for the view's WebViewClient. A watch page
 * holds one video (its id and length), which plays from its start as the page loads, on the
 * device's clock. The scripts the app evaluates in the page are taken as the page would run them:
 * the message channel's wrapper (its secret), the bridge script (after window.__mspPageGen = n: the
 * page announces "ready" with n, and reports "time" every half second while a video shows), and
 * GalnezoPage.call(id, method, payload) for this page's generation: open (goes to the video's watch
 * page, answers "page"), want, seek, pause, resume, each answered with a "result" message through
 * the GalnezoHost interface.
 */
@Implements(WebView.class)
public class WatchPage extends ShadowWebView {
    private static final Pattern SECRET = Pattern.compile("raw\\.postMessage\\('([0-9a-f]+)\\.'");
    private static final Pattern BRIDGE = Pattern.compile("window\\.__mspPageGen = (\\d+);");
    private static final Pattern CALL = Pattern.compile(
            "window\\.__mspPageGen === (\\d+)\\) \\? \\(window\\.GalnezoPage\\.call\\((\\d+), \"(\\w+)\", (\\{.*\\})\\), true\\)");
    private static final Pattern VIDEO = Pattern.compile("<video data-video-id=\"([^\"]+)\" data-length-ms=\"(\\d+)\"");

    @RealObject
    private WebView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String secret = "";
    private int generation = -1;
    private String videoId;
    private long lengthMs;
    private long positionMs;
    private long playingSince = -1;
    private int load;

    @Override
    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (!loads(url)) return;
        int thisLoad = ++load;
        String cookies = cookies(view).getCookie(url);
        new Thread(() -> {
            String html;
            try {
                html = fetch(url, cookies);
            } catch (IOException e) {
                html = "";
            }
            String page = html;
            main.post(() -> {
                if (thisLoad != load) return;
                show(url, page);
            });
        }, "watch-page").start();
    }

    /** The cookie store view sends: its profile's (with no profiles, the WebView's one store). */
    public static CookieManager cookies(WebView view) {
        return WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE) ? WebViewCompat.getProfile(view).getCookieManager() : CookieManager.getInstance();
    }

    /** Whether this stand-in loads url itself (music.youtube.com's pages), starting and finishing it for the view's WebViewClient. */
    public static boolean loads(String url) {
        return url.startsWith("https://music.youtube.com");
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        Matcher m = SECRET.matcher(script);
        if (m.find()) {
            secret = m.group(1);
            return;
        }
        m = CALL.matcher(script);
        if (m.find()) {
            if (Integer.parseInt(m.group(1)) != generation) return;
            int id = Integer.parseInt(m.group(2));
            try {
                call(id, m.group(3), new JSONObject(m.group(4)));
            } catch (JSONException e) {
                answer(id, false, null, e.getMessage());
            }
            return;
        }
        m = BRIDGE.matcher(script);
        if (m.find()) {
            generation = Integer.parseInt(m.group(1));
            post(new JSONObjectBuilder().put("type", "ready").put("page", generation).json);
            tick(generation);
        }
    }

    private void show(String url, String html) {
        Matcher m = VIDEO.matcher(html);
        generation = -1;
        videoId = m.find() ? m.group(1) : null;
        lengthMs = videoId == null ? 0 : Long.parseLong(m.group(2));
        positionMs = 0;
        // The watch page plays its video as it loads.
        playingSince = videoId == null ? -1 : SystemClock.uptimeMillis();
        WebViewClient client = getWebViewClient();
        if (client == null) return;
        client.onPageStarted(view, url, null);
        client.onPageFinished(view, url);
    }

    private long position() {
        if (playingSince < 0) return positionMs;
        long at = positionMs + SystemClock.uptimeMillis() - playingSince;
        if (at < lengthMs) return at;
        // The video ended: it stops at its end.
        positionMs = lengthMs;
        playingSince = -1;
        post(new JSONObjectBuilder().put("type", "paused").put("paused", true).json);
        return positionMs;
    }

    private void tick(int page) {
        if (page != generation) return;
        if (videoId != null) {
            long at = position();
            JSONObject time = new JSONObjectBuilder().put("videoId", videoId).put("positionMs", at).put("playing", playingSince >= 0).json;
            post(new JSONObjectBuilder().put("type", "time").put("time", time).json);
        }
        main.postDelayed(() -> tick(page), 500);
    }

    private void call(int id, String method, JSONObject payload) throws JSONException {
        switch (method) {
            case "open":
                answer(id, true, "page", null);
                view.loadUrl("https://music.youtube.com/watch?v=" + payload.getString("videoId"));
                return;
            case "want":
                answer(id, true, null, null);
                return;
            case "seek":
                positionMs = Math.max(0, Math.min(lengthMs, payload.getLong("ms")));
                if (playingSince >= 0) playingSince = SystemClock.uptimeMillis();
                answer(id, true, null, null);
                return;
            case "pause":
                positionMs = position();
                playingSince = -1;
                post(new JSONObjectBuilder().put("type", "paused").put("paused", true).json);
                answer(id, true, null, null);
                return;
            case "resume":
                if (videoId != null && playingSince < 0 && positionMs < lengthMs) {
                    playingSince = SystemClock.uptimeMillis();
                    post(new JSONObjectBuilder().put("type", "paused").put("paused", false).json);
                }
                answer(id, true, null, null);
                return;
            default:
                answer(id, false, null, "no method " + method);
        }
    }

    private void answer(int id, boolean ok, Object value, String error) {
        JSONObjectBuilder b = new JSONObjectBuilder().put("type", "result").put("id", id).put("ok", ok);
        if (ok) b.put("value", value == null ? JSONObject.NULL : value);
        else b.put("error", error);
        post(b.json);
    }

    /** What the bridge script's post does: GalnezoHost.postMessage with the message as JSON text (through the wrapper: the secret first). */
    private void post(JSONObject message) {
        Object host = getJavascriptInterface("GalnezoHost");
        if (host == null) return;
        String text = (secret.isEmpty() ? "" : secret + ".") + message;
        main.post(() -> {
            try {
                Method postMessage = host.getClass().getMethod("postMessage", String.class);
                postMessage.invoke(host, text);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String fetch(String url, String cookies) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookies != null) c.setRequestProperty("Cookie", cookies);
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final class JSONObjectBuilder {
        final JSONObject json = new JSONObject();

        JSONObjectBuilder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }
}
