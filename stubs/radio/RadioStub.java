// Stand-in for the radio-browser.info station directory and the stations' streams, not the app's code.
package stubs.radio;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.Stubs;

/**
 * The directory's mirrors (de1/nl1/at1.api.radio-browser.info) answer from the stations in
 * data.json: /json/stations/search (name, tag, language, countrycode, order, reverse, offset,
 * limit, hidebroken) and /json/url/&lt;uuid&gt;, which counts a click (kept in memory, so a later
 * search shows it). Each station's stream and the "streams" of data.json answer with a few
 * seconds of silent MP3 frames made here.
 */
public final class RadioStub {
    private static final List<JSONObject> STATIONS = new ArrayList<>();
    private static final Set<String> STREAMS = new LinkedHashSet<>();

    private RadioStub() {
    }

    public static void install() throws IOException, JSONException {
        JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/radio/data.json")));
        JSONArray stations = data.getJSONArray("stations");
        STATIONS.clear();
        for (int i = 0; i < stations.length(); i++) {
            STATIONS.add(stations.getJSONObject(i));
            STREAMS.add(stations.getJSONObject(i).getString("url"));
        }
        JSONArray streams = data.getJSONArray("streams");
        for (int i = 0; i < streams.length(); i++) STREAMS.add(streams.getString(i));
        for (String mirror : new String[] {"de1", "nl1", "at1"}) Stubs.serve(mirror + ".api.radio-browser.info", RadioStub::directory);
        for (String url : STREAMS) Stubs.serve(URI.create(url).getHost(), RadioStub::stream);
    }

    private static synchronized void directory(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        try {
            if (path.equals("/json/stations/search")) {
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject s : STATIONS) {
                    if (contains(s, "name", q.get("name")) && contains(s, "tags", q.get("tag")) && contains(s, "language", q.get("language"))
                            && (q.get("countrycode") == null || s.getString("countrycode").equalsIgnoreCase(q.get("countrycode")))
                            && !("true".equals(q.get("hidebroken")) && s.getInt("lastcheckok") != 1)) {
                        hits.add(s);
                    }
                }
                String order = q.getOrDefault("order", "name");
                Comparator<JSONObject> by = order.equals("votes") || order.equals("clickcount") || order.equals("bitrate")
                        ? Comparator.comparingInt(s -> s.optInt(order))
                        : Comparator.comparing(s -> s.optString(order).toLowerCase(Locale.ROOT));
                hits.sort("true".equals(q.get("reverse")) ? by.reversed() : by);
                int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
                int limit = Integer.parseInt(q.getOrDefault("limit", "100000"));
                JSONArray out = new JSONArray();
                for (int i = offset; i < hits.size() && out.length() < limit; i++) out.put(record(hits.get(i)));
                Stubs.send(ex, 200, "application/json", out.toString());
            } else if (path.startsWith("/json/url/")) {
                String uuid = path.substring("/json/url/".length());
                for (JSONObject s : STATIONS) {
                    if (s.getString("stationuuid").equals(uuid)) {
                        s.put("clickcount", s.getInt("clickcount") + 1);
                        Stubs.send(ex, 200, "application/json", new JSONObject().put("ok", true).put("message", "retrieved station url")
                                .put("stationuuid", uuid).put("name", s.getString("name")).put("url", s.getString("url")).toString());
                        return;
                    }
                }
                Stubs.send(ex, 200, "application/json", new JSONObject().put("ok", false)
                        .put("message", "did not find station with matching uuid").put("stationuuid", uuid).toString());
            } else {
                Stubs.send(ex, 404, "text/plain", "not found");
            }
        } catch (JSONException | NumberFormatException e) {
            Stubs.send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private static boolean contains(JSONObject s, String key, String value) {
        return value == null || s.optString(key).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }

    private static JSONObject record(JSONObject s) throws JSONException {
        JSONObject r = new JSONObject(s.toString());
        // url_resolved is simply the url here and favicon is always empty, whereas radio-browser
        // resolves playlist files such as .pls or .m3u to the stream behind them and gives each
        // station's icon.
        r.put("url_resolved", s.getString("url")).put("favicon", "").put("hls", s.getString("url").endsWith(".m3u8") ? 1 : 0);
        return r;
    }

    /** A stream: ICY headers and 100 MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, about 2.6 s) of silence. */
    private static void stream(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String name = null;
        for (String url : STREAMS) {
            URI uri = URI.create(url);
            if (uri.getHost().equals(host) && uri.getPath().equals(ex.getRequestURI().getPath())) name = uri.getPath();
        }
        if (name == null) {
            Stubs.send(ex, 404, "text/plain", "no such mount point");
            return;
        }
        for (JSONObject s : STATIONS) if (URI.create(s.optString("url")).getHost().equals(host) && s.optString("url").endsWith(name)) name = s.optString("name");
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.getResponseHeaders().set("icy-name", name);
        // The stream ends after these 100 frames, with a fixed length, and an Icy-MetaData request
        // header is ignored, so no in-band titles come; a station's live stream runs without end
        // and interleaves titles when a client asks for them.
        ex.sendResponseHeaders(200, frame.length * 100L);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < 100; i++) out.write(frame);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
