// Stand-in for the lyrics sources' servers (lrclib.net, Netease, Kugou, Genius), not the app's code.
package stubs.lyrics;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.Stubs;

/**
 * Answers from the songs in data.json: each song has its title, artist, album, length (s), the
 * sources that know it and its lines ([start ms, text]; "synced": false for plain lyrics). The
 * answers are the sources' own formats made from those lines: LRC (lrclib, Kugou, Netease), word
 * timings (Netease's yrc: each line's words share its time evenly), a lyrics page and a song's
 * description (Genius).
 */
public final class LyricsStub {
    private static final List<JSONObject> SONGS = new ArrayList<>();

    private LyricsStub() {
    }

    public static void install() throws IOException, JSONException {
        JSONArray songs = new JSONObject(Files.readString(Paths.get("stubs/lyrics/data.json"))).getJSONArray("songs");
        SONGS.clear();
        for (int i = 0; i < songs.length(); i++) SONGS.add(songs.getJSONObject(i));
        Stubs.serve("lrclib.net", LyricsStub::lrclib);
        Stubs.serve("music.163.com", LyricsStub::netease);
        Stubs.serve("lyrics.kugou.com", LyricsStub::kugou);
        Stubs.serve("genius.com", LyricsStub::genius);
    }

    private static void lrclib(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/api/get")) {
                for (JSONObject song : known("lrclib")) {
                    if (same(song, "title", q.get("track_name")) && same(song, "artist", q.get("artist_name"))
                            && (q.get("album_name") == null || same(song, "album", q.get("album_name")))
                            && (q.get("duration") == null || Math.abs(song.getInt("duration") - Double.parseDouble(q.get("duration"))) <= 2)) {
                        json(ex, lrclibRecord(song));
                        return;
                    }
                }
                Stubs.send(ex, 404, "application/json", "{\"code\":404,\"name\":\"TrackNotFound\",\"message\":\"Failed to find specified track\"}");
            } else if (path.equals("/api/search")) {
                JSONArray hits = new JSONArray();
                String words = q.getOrDefault("q", q.getOrDefault("track_name", ""));
                for (JSONObject song : known("lrclib")) {
                    if (matches(song, words) && (q.get("artist_name") == null || has(song, "artist", q.get("artist_name")))) {
                        hits.put(lrclibRecord(song));
                    }
                }
                json(ex, hits);
            } else {
                Stubs.send(ex, 404, "application/json", "{\"code\":404,\"name\":\"NotFound\"}");
            }
        } catch (JSONException | NumberFormatException e) {
            Stubs.send(ex, 400, "application/json", "{\"code\":400,\"message\":\"" + e.getMessage() + "\"}");
        }
    }

    private static JSONObject lrclibRecord(JSONObject song) throws JSONException {
        boolean synced = song.optBoolean("synced", true);
        // Real lrclib marks instrumental tracks with "instrumental": true; this stub always
        // answers false, so every record here carries lyrics.
        return new JSONObject().put("id", song.getInt("id")).put("name", song.getString("title"))
                .put("trackName", song.getString("title")).put("artistName", song.getString("artist"))
                .put("albumName", song.getString("album")).put("duration", song.getInt("duration"))
                .put("instrumental", false).put("plainLyrics", plain(song))
                .put("syncedLyrics", synced ? lrc(song) : JSONObject.NULL);
    }

    private static void netease(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/api/search/get")) {
                JSONArray songs = new JSONArray();
                int limit = Integer.parseInt(q.getOrDefault("limit", "30"));
                for (JSONObject song : known("netease")) {
                    if (songs.length() < limit && matches(song, q.getOrDefault("s", ""))) {
                        songs.put(new JSONObject().put("id", song.getInt("id")).put("name", song.getString("title"))
                                .put("duration", song.getInt("duration") * 1000L)
                                .put("artists", new JSONArray().put(new JSONObject().put("name", song.getString("artist"))))
                                .put("album", new JSONObject().put("name", song.getString("album"))));
                    }
                }
                json(ex, new JSONObject().put("code", 200).put("result", new JSONObject().put("songs", songs).put("songCount", songs.length())));
            } else if (path.equals("/api/song/lyric/v1")) {
                JSONObject song = byId("netease", q.get("id"));
                JSONObject body = new JSONObject().put("code", 200);
                if (song != null) {
                    body.put("lrc", new JSONObject().put("version", 1).put("lyric", song.optBoolean("synced", true) ? lrc(song) : plain(song)));
                    if (song.optBoolean("synced", true)) body.put("yrc", new JSONObject().put("version", 1).put("lyric", yrc(song)));
                } else {
                    body.put("nolyric", true);
                }
                json(ex, body);
            } else {
                Stubs.send(ex, 404, "text/plain", "");
            }
        } catch (JSONException | NumberFormatException e) {
            Stubs.send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private static void kugou(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/search")) {
                JSONArray candidates = new JSONArray();
                for (JSONObject song : known("kugou")) {
                    if (matches(song, q.getOrDefault("keyword", ""))) {
                        candidates.put(new JSONObject().put("id", String.valueOf(song.getInt("id"))).put("accesskey", accessKey(song))
                                .put("duration", song.getInt("duration") * 1000L).put("song", song.getString("title"))
                                .put("singer", song.getString("artist")));
                    }
                }
                json(ex, new JSONObject().put("status", 200).put("candidates", candidates));
            } else if (path.equals("/download")) {
                JSONObject song = byId("kugou", q.get("id"));
                if (song == null || !accessKey(song).equals(q.get("accesskey"))) {
                    json(ex, new JSONObject().put("status", 404).put("info", "no such lyrics"));
                    return;
                }
                String text = song.optBoolean("synced", true) ? lrc(song) : plain(song);
                json(ex, new JSONObject().put("status", 200).put("fmt", "lrc").put("charset", "utf8")
                        .put("content", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))));
            } else {
                Stubs.send(ex, 404, "text/plain", "");
            }
        } catch (JSONException e) {
            Stubs.send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private static void genius(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/api/search/multi")) {
                JSONArray hits = new JSONArray();
                for (JSONObject song : known("genius")) {
                    if (matches(song, query(ex).getOrDefault("q", ""))) {
                        hits.put(new JSONObject().put("index", "song").put("type", "song").put("result", new JSONObject()
                                .put("id", song.getInt("id")).put("title", song.getString("title"))
                                .put("primary_artist", new JSONObject().put("name", song.getString("artist")))
                                .put("url", "https://genius.com" + page(song))));
                    }
                }
                JSONArray sections = new JSONArray().put(new JSONObject().put("type", "song").put("hits", hits));
                json(ex, new JSONObject().put("meta", new JSONObject().put("status", 200)).put("response", new JSONObject().put("sections", sections)));
                return;
            }
            for (JSONObject song : known("genius")) {
                // A song's record: its description ("meaning" in data.json; Genius answers "?" when it has none).
                if (path.equals("/api/songs/" + song.getInt("id"))) {
                    JSONObject description = new JSONObject().put("plain", song.optString("meaning", "?"));
                    json(ex, new JSONObject().put("meta", new JSONObject().put("status", 200)).put("response", new JSONObject().put("song", new JSONObject()
                            .put("id", song.getInt("id")).put("title", song.getString("title")).put("description", description))));
                    return;
                }
                if (page(song).equals(path)) {
                    String lines = plain(song).replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br/>");
                    Stubs.send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + song.getString("title") + "</h1>"
                            + "<div data-lyrics-container=\"true\" class=\"Lyrics\"><div data-exclude-from-selection=\"true\"><span>"
                            + song.getString("title") + " Lyrics</span></div>" + lines + "</div></body></html>");
                    return;
                }
            }
            Stubs.send(ex, 404, "text/html", "<html><body>Page not found</body></html>");
        } catch (JSONException e) {
            Stubs.send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    /** The songs [source] knows. */
    private static List<JSONObject> known(String source) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject song : SONGS) {
            if (song.optJSONArray("sources") != null && song.optJSONArray("sources").toString().contains("\"" + source + "\"")) out.add(song);
        }
        return out;
    }

    private static JSONObject byId(String source, String id) throws JSONException {
        for (JSONObject song : known(source)) if (String.valueOf(song.getInt("id")).equals(id)) return song;
        return null;
    }

    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    private static boolean same(JSONObject song, String key, String value) {
        return value != null && norm(song.optString(key)).equals(norm(value));
    }

    private static boolean has(JSONObject song, String key, String value) {
        return norm(song.optString(key)).contains(norm(value));
    }

    /** Every word of [words] is in the song's title or artist. */
    private static boolean matches(JSONObject song, String words) {
        String hay = " " + norm(song.optString("title") + " " + song.optString("artist")) + " ";
        for (String w : norm(words).split(" ")) if (!hay.contains(" " + w + " ")) return false;
        return true;
    }

    private static String accessKey(JSONObject song) throws JSONException {
        return Integer.toHexString((song.getString("title") + "|" + song.getString("artist")).hashCode());
    }

    private static String page(JSONObject song) throws JSONException {
        String slug = (song.getString("artist") + " " + song.getString("title")).replaceAll("[^A-Za-z0-9]+", "-").replaceAll("^-|-$", "");
        return "/" + Character.toUpperCase(slug.charAt(0)) + slug.substring(1).toLowerCase(Locale.ROOT) + "-lyrics";
    }

    private static String plain(JSONObject song) throws JSONException {
        StringBuilder out = new StringBuilder();
        JSONArray lines = song.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) out.append(i == 0 ? "" : "\n").append(lines.getJSONArray(i).getString(1));
        return out.toString();
    }

    private static String lrc(JSONObject song) throws JSONException {
        StringBuilder out = new StringBuilder();
        JSONArray lines = song.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            long ms = lines.getJSONArray(i).getLong(0);
            out.append(String.format(Locale.ROOT, "[%02d:%02d.%02d]", ms / 60000, ms / 1000 % 60, ms % 1000 / 10))
                    .append(lines.getJSONArray(i).getString(1)).append('\n');
        }
        return out.toString();
    }

    /** Netease's word-synced text: "[start,length](start,length,0)word ..." a line. */
    private static String yrc(JSONObject song) throws JSONException {
        StringBuilder out = new StringBuilder();
        JSONArray lines = song.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            long start = lines.getJSONArray(i).getLong(0);
            // Real yrc carries the timings the service holds for each line. Here a line lasts
            // until the next line starts, and the last line always gets a fixed 4000 ms.
            long length = i + 1 < lines.length() ? lines.getJSONArray(i + 1).getLong(0) - start : 4000L;
            String[] words = lines.getJSONArray(i).getString(1).split(" ");
            out.append('[').append(start).append(',').append(length).append(']');
            for (int w = 0; w < words.length; w++) {
                // Real yrc gives each word its own timing; this stub splits a line's length evenly
                // across its space-separated words, with integer division. For example, a line "a
                // b c" that starts at 1000 ms, followed by a line at 4000 ms, has length 3000, so
                // each word gets 1000 ms: (1000,1000,0)a (2000,1000,0)b (3000,1000,0)c.
                long each = length / words.length;
                out.append('(').append(start + w * each).append(',').append(each).append(",0)").append(words[w]).append(w + 1 < words.length ? " " : "");
            }
            out.append('\n');
        }
        return out.toString();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        Stubs.send(ex, 200, "application/json", body.toString());
    }
}
