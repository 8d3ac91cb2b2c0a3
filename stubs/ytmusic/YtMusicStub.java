// Stand-in for YouTube Music's InnerTube API and Google's sign-in page, not the app's code.
package stubs.ytmusic;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.Stubs;

/**
 * accounts.google.com: the sign-in form (GET /ServiceLogin) and its post (identifier=&lt;user of
 * data.json&gt;), which sets the account's SAPISID cookie on .youtube.com and sends the page on to
 * music.youtube.com. music.youtube.com/youtubei/v1/: "search" (every word of the query in a song's,
 * album's or artist's text), "browse" (an artist's or album's page by its browseId) and "next" (a
 * song's queue panel), in InnerTube's renderer shapes, from the songs, albums and artists of
 * data.json. A request with an Authorization header counts as signed in only when that header is the
 * SAPISIDHASH of its own timestamp and the SAPISID its Cookie header carries, and that SAPISID is an
 * account's; else it gets 401. A request without one reads the same catalog signed out. /watch?v=&lt;videoId&gt;: the song's watch page (its title, its video's id and
 * length), which WatchPage plays.
 */
public final class YtMusicStub {
    private static JSONObject data;
    private static final Map<String, String> SAPISID_USERS = new LinkedHashMap<>();

    private YtMusicStub() {
    }

    public static void install() throws IOException, JSONException {
        data = new JSONObject(Files.readString(Paths.get("stubs/ytmusic/data.json")));
        SAPISID_USERS.clear();
        JSONArray users = data.getJSONArray("users");
        // Each account's SAPISID is computed from its name, so it is the same on every run and for
        // every sign-in, whereas Google issues a new SAPISID for each sign-in session.
        for (int i = 0; i < users.length(); i++) SAPISID_USERS.put(sapisid(users.getJSONObject(i).getString("name")), users.getJSONObject(i).getString("name"));
        Stubs.serve("accounts.google.com", YtMusicStub::accounts);
        Stubs.serve("music.youtube.com", YtMusicStub::innerTube);
    }

    /** The SAPISID cookie of a user: made from the name, the same every run. */
    public static String sapisid(String user) {
        return "ytm-" + sha1("sapisid " + user).substring(0, 24);
    }

    private static void accounts(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            // Posting just the identifier of a known account signs it in; Google's real sign-in
            // goes on to ask for a password or another challenge first.
            String user = form(Stubs.body(ex)).getOrDefault("identifier", "");
            if (!SAPISID_USERS.containsValue(user)) {
                Stubs.send(ex, 200, "text/html", "<p>Couldn't find your Google Account</p>");
                return;
            }
            // Only SAPISID and __Secure-3PAPISID are set, while Google's sign-in sets many more
            // cookies (such as SID and HSID). Anything that reads other cookies finds none here.
            ex.getResponseHeaders().add("Set-Cookie", "SAPISID=" + sapisid(user) + "; Domain=.youtube.com; Path=/; Secure");
            ex.getResponseHeaders().add("Set-Cookie", "__Secure-3PAPISID=" + sapisid(user) + "; Domain=.youtube.com; Path=/; Secure");
            ex.getResponseHeaders().set("Location", "https://music.youtube.com/");
            Stubs.send(ex, 302, "text/html", "");
            return;
        }
        Stubs.send(ex, 200, "text/html", "<form method=post><input name=identifier><button>Next</button></form>");
    }

    private static void innerTube(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/watch")) {
            watch(ex);
            return;
        }
        if (!path.startsWith("/youtubei/v1/")) {
            Stubs.send(ex, 200, "text/html", "<title>YouTube Music</title>");
            return;
        }
        // Without an Authorization header the reads are the signed-out catalog's (the catalog's ytmusic script).
        if (ex.getRequestHeaders().getFirst("Authorization") != null && signedIn(ex) == null) {
            Stubs.send(ex, 401, "application/json", "{\"error\":{\"code\":401,\"status\":\"UNAUTHENTICATED\"}}");
            return;
        }
        try {
            JSONObject body = new JSONObject(Stubs.body(ex));
            JSONObject answer;
            // Only search, browse and next are answered; any other InnerTube endpoint, such as
            // player, gets 404 here, although YouTube Music serves those.
            switch (path.substring("/youtubei/v1/".length())) {
                case "search" -> answer = search(body.optString("query"));
                case "browse" -> answer = browse(body.optString("browseId"));
                case "next" -> answer = next(body.optString("videoId"));
                default -> answer = null;
            }
            if (answer == null) {
                Stubs.send(ex, 404, "application/json", "{\"error\":{\"code\":404}}");
            } else {
                Stubs.send(ex, 200, "application/json", answer.toString());
            }
        } catch (JSONException e) {
            Stubs.send(ex, 400, "application/json", "{\"error\":{\"code\":400,\"message\":\"" + e.getMessage().replace("\"", "'") + "\"}}");
        }
    }

    /**
     * A watch page (/watch?v=&lt;videoId&gt;): the song's title and its video (id and length); an
     * unknown id gets 404. It tells what it served, and to whom (the account of the SAPISID
     * cookie, if any).
     */
    private static void watch(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String id = query == null ? "" : form(query).getOrDefault("v", "");
        try {
            for (JSONObject s : list("songs")) {
                if (!s.getString("videoId").equals(id)) continue;
                String[] d = s.getString("duration").split(":");
                long lengthMs = (Long.parseLong(d[0]) * 60 + Long.parseLong(d[1])) * 1000;
                String user = SAPISID_USERS.get(cookie(ex, "SAPISID"));
                System.out.println("ytmusic stand-in: watch page " + id + " (" + s.getString("title") + ") for " + (user == null ? "a signed-out page" : user));
                // The page is a bare title plus a video tag that carries its id and length as
                // attributes, which is what WatchPage parses. Real YouTube Music watch pages build
                // their player with scripts.
                Stubs.send(ex, 200, "text/html", "<title>" + s.getString("title") + " - YouTube Music</title>"
                        + "<video data-video-id=\"" + id + "\" data-length-ms=\"" + lengthMs + "\" autoplay></video>");
                return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Stubs.send(ex, 404, "text/html", "<title>YouTube Music</title><p>This video isn't available</p>");
    }

    private static String cookie(HttpExchange ex, String name) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    /** The user whose SAPISID signed the request, or null. */
    private static String signedIn(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (cookie == null || auth == null || !auth.startsWith("SAPISIDHASH ")) return null;
        String sapisid = null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("SAPISID")) sapisid = kv[1];
        }
        String[] stamp = auth.substring("SAPISIDHASH ".length()).split("_", 2);
        if (sapisid == null || stamp.length != 2) return null;
        if (!sha1(stamp[0] + " " + sapisid + " https://music.youtube.com").equals(stamp[1])) return null;
        return SAPISID_USERS.get(sapisid);
    }

    private static JSONObject search(String query) throws JSONException {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        JSONArray songs = new JSONArray();
        JSONArray albums = new JSONArray();
        JSONArray artists = new JSONArray();
        for (JSONObject s : list("songs")) {
            JSONObject album = find("albums", s.getString("album"));
            JSONObject artist = find("artists", album.getString("artist"));
            if (matches(words, s.getString("title"), album.getString("title"), artist.getString("name"))) songs.put(songRow(s, album, artist, true));
        }
        for (JSONObject a : list("albums")) {
            JSONObject artist = find("artists", a.getString("artist"));
            if (matches(words, a.getString("title"), artist.getString("name"))) albums.put(collectionRow(a.getString("title"), a.getString("id"), "MUSIC_PAGE_TYPE_ALBUM",
                    runs(text(a.getString("type")), dot(), link(artist.getString("name"), artist.getString("id"), "MUSIC_PAGE_TYPE_ARTIST"), dot(), text(a.getString("year"))), a.getString("thumb")));
        }
        for (JSONObject a : list("artists")) {
            if (matches(words, a.getString("name"))) artists.put(collectionRow(a.getString("name"), a.getString("id"), "MUSIC_PAGE_TYPE_ARTIST", runs(text("Artist")), a.getString("thumb")));
        }
        JSONArray sections = new JSONArray();
        if (songs.length() > 0) sections.put(shelf("Songs", songs));
        if (albums.length() > 0) sections.put(shelf("Albums", albums));
        if (artists.length() > 0) sections.put(shelf("Artists", artists));
        return new JSONObject().put("contents", new JSONObject().put("tabbedSearchResultsRenderer", new JSONObject().put("tabs", new JSONArray()
                .put(new JSONObject().put("tabRenderer", new JSONObject().put("content", new JSONObject().put("sectionListRenderer", new JSONObject().put("contents", sections))))))));
    }

    private static JSONObject browse(String browseId) throws JSONException {
        JSONObject artist = find("artists", browseId);
        if (artist != null) {
            JSONArray top = new JSONArray();
            JSONArray releases = new JSONArray();
            for (JSONObject a : list("albums")) {
                if (!a.getString("artist").equals(browseId)) continue;
                releases.put(new JSONObject().put("musicTwoRowItemRenderer", new JSONObject()
                        .put("title", runs(link(a.getString("title"), a.getString("id"), "MUSIC_PAGE_TYPE_ALBUM")))
                        .put("subtitle", runs(text(a.getString("type")), dot(), text(a.getString("year"))))
                        .put("thumbnailRenderer", thumbnail(a.getString("thumb")))
                        .put("navigationEndpoint", browseEndpoint(a.getString("id"), "MUSIC_PAGE_TYPE_ALBUM"))));
                for (JSONObject s : list("songs")) if (s.getString("album").equals(a.getString("id"))) top.put(songRow(s, a, artist, false));
            }
            JSONObject header = new JSONObject().put("musicImmersiveHeaderRenderer", new JSONObject()
                    .put("title", runs(text(artist.getString("name"))))
                    .put("description", runs(text(artist.getString("description"))))
                    .put("thumbnail", thumbnail(artist.getString("thumb"))));
            return new JSONObject().put("header", header).put("contents", new JSONObject().put("singleColumnBrowseResultsRenderer", new JSONObject().put("tabs", new JSONArray()
                    .put(new JSONObject().put("tabRenderer", new JSONObject().put("content", new JSONObject().put("sectionListRenderer", new JSONObject().put("contents", new JSONArray()
                            .put(shelf("Songs", top))
                            .put(new JSONObject().put("musicCarouselShelfRenderer", new JSONObject().put("contents", releases)))))))))));
        }
        JSONObject album = find("albums", browseId);
        if (album == null) return null;
        JSONObject by = find("artists", album.getString("artist"));
        JSONArray tracks = new JSONArray();
        for (JSONObject s : list("songs")) if (s.getString("album").equals(browseId)) tracks.put(songRow(s, album, by, false));
        JSONObject header = new JSONObject().put("musicResponsiveHeaderRenderer", new JSONObject()
                .put("title", runs(text(album.getString("title"))))
                .put("subtitle", runs(text(album.getString("type")), dot(), text(album.getString("year"))))
                .put("straplineTextOne", runs(link(by.getString("name"), by.getString("id"), "MUSIC_PAGE_TYPE_ARTIST")))
                .put("thumbnail", thumbnail(album.getString("thumb"))));
        JSONObject tab = new JSONObject().put("tabRenderer", new JSONObject().put("content",
                new JSONObject().put("sectionListRenderer", new JSONObject().put("contents", new JSONArray().put(header)))));
        JSONObject list = new JSONObject().put("sectionListRenderer", new JSONObject().put("contents", new JSONArray().put(shelf(null, tracks))));
        return new JSONObject().put("contents", new JSONObject().put("twoColumnBrowseResultsRenderer",
                new JSONObject().put("tabs", new JSONArray().put(tab)).put("secondaryContents", list)));
    }

    /** The queue panel "next" answers with: the song's album, in order. */
    private static JSONObject next(String videoId) throws JSONException {
        JSONObject song = find("songs", videoId);
        if (song == null) return null;
        JSONArray panel = new JSONArray();
        for (JSONObject s : list("songs")) {
            if (!s.getString("album").equals(song.getString("album"))) continue;
            JSONObject album = find("albums", s.getString("album"));
            JSONObject artist = find("artists", album.getString("artist"));
            panel.put(new JSONObject().put("playlistPanelVideoRenderer", new JSONObject()
                    .put("videoId", s.getString("videoId"))
                    .put("title", runs(text(s.getString("title"))))
                    .put("longBylineText", runs(link(artist.getString("name"), artist.getString("id"), "MUSIC_PAGE_TYPE_ARTIST"), dot(),
                            link(album.getString("title"), album.getString("id"), "MUSIC_PAGE_TYPE_ALBUM"), dot(), text(album.getString("year"))))
                    .put("lengthText", runs(text(s.getString("duration"))))
                    .put("thumbnail", new JSONObject().put("thumbnails", thumbs(album.getString("thumb"))))));
        }
        return new JSONObject().put("contents", new JSONObject().put("singleColumnMusicWatchNextResultsRenderer", new JSONObject()
                .put("playlist", new JSONObject().put("playlistPanelRenderer", new JSONObject().put("contents", panel)))));
    }

    /** A song's row: its title (playing it), then artist, album and length (a search row) or artist and length. */
    private static JSONObject songRow(JSONObject s, JSONObject album, JSONObject artist, boolean inSearch) throws JSONException {
        JSONObject title = link(s.getString("title"), null, null).put("navigationEndpoint", new JSONObject()
                .put("watchEndpoint", new JSONObject().put("videoId", s.getString("videoId"))));
        JSONObject second = inSearch
                ? runs(text("Song"), dot(), link(artist.getString("name"), artist.getString("id"), "MUSIC_PAGE_TYPE_ARTIST"), dot(),
                        link(album.getString("title"), album.getString("id"), "MUSIC_PAGE_TYPE_ALBUM"), dot(), text(s.getString("duration")))
                : runs(link(artist.getString("name"), artist.getString("id"), "MUSIC_PAGE_TYPE_ARTIST"));
        JSONObject row = new JSONObject()
                .put("thumbnail", thumbnail(album.getString("thumb")))
                .put("flexColumns", new JSONArray().put(flex(runs(title))).put(flex(second)))
                .put("playlistItemData", new JSONObject().put("videoId", s.getString("videoId")));
        if (!inSearch) {
            row.put("fixedColumns", new JSONArray().put(new JSONObject().put("musicResponsiveListItemFixedColumnRenderer",
                    new JSONObject().put("text", runs(text(s.getString("duration")))))));
        }
        return new JSONObject().put("musicResponsiveListItemRenderer", row);
    }

    private static JSONObject collectionRow(String title, String id, String pageType, JSONObject subtitle, String thumb) throws JSONException {
        return new JSONObject().put("musicResponsiveListItemRenderer", new JSONObject()
                .put("thumbnail", thumbnail(thumb))
                .put("flexColumns", new JSONArray().put(flex(runs(text(title)))).put(flex(subtitle)))
                .put("navigationEndpoint", browseEndpoint(id, pageType)));
    }

    private static JSONObject shelf(String title, JSONArray rows) throws JSONException {
        JSONObject shelf = new JSONObject().put("contents", rows);
        if (title != null) shelf.put("title", runs(text(title)));
        return new JSONObject().put("musicShelfRenderer", shelf);
    }

    private static JSONObject flex(JSONObject text) throws JSONException {
        return new JSONObject().put("musicResponsiveListItemFlexColumnRenderer", new JSONObject().put("text", text));
    }

    private static JSONObject thumbnail(String url) throws JSONException {
        return new JSONObject().put("musicThumbnailRenderer", new JSONObject().put("thumbnail", new JSONObject().put("thumbnails", thumbs(url))));
    }

    private static JSONArray thumbs(String url) throws JSONException {
        return new JSONArray()
                .put(new JSONObject().put("url", url + "=w60-h60").put("width", 60).put("height", 60))
                .put(new JSONObject().put("url", url + "=w544-h544").put("width", 544).put("height", 544));
    }

    private static JSONObject runs(JSONObject... runs) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject r : runs) a.put(r);
        return new JSONObject().put("runs", a);
    }

    private static JSONObject text(String t) throws JSONException {
        return new JSONObject().put("text", t);
    }

    private static JSONObject dot() throws JSONException {
        return text(" • ");
    }

    private static JSONObject link(String t, String browseId, String pageType) throws JSONException {
        JSONObject run = text(t);
        if (browseId != null) run.put("navigationEndpoint", browseEndpoint(browseId, pageType));
        return run;
    }

    private static JSONObject browseEndpoint(String browseId, String pageType) throws JSONException {
        return new JSONObject().put("browseEndpoint", new JSONObject().put("browseId", browseId)
                .put("browseEndpointContextSupportedConfigs", new JSONObject().put("browseEndpointContextMusicConfig", new JSONObject().put("pageType", pageType))));
    }

    private static List<JSONObject> list(String kind) throws JSONException {
        JSONArray a = data.getJSONArray(kind);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static JSONObject find(String kind, String id) throws JSONException {
        for (JSONObject o : list(kind)) if (id.equals(o.optString("id", o.optString("videoId")))) return o;
        return null;
    }

    private static boolean matches(String[] words, String... texts) {
        String all = String.join(" ", texts).toLowerCase(Locale.ROOT);
        // Every word must appear as a plain substring of the joined texts, with no ranking or
        // fuzzy matching. A blank query splits to one empty word, which is skipped, so it matches
        // every row.
        for (String w : words) if (!w.isEmpty() && !all.contains(w)) return false;
        return words.length > 0;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
