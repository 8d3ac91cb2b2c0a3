// Stand-in for Spotify's servers (sign-in, web-player token, client token, Web API, spclient), not the app's code.
package stubs.spotify;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.Stubs;

/**
 * Answers the Spotify hosts the app calls from stubs/spotify/data.json: accounts.spotify.com (the
 * sign-in form sets the session cookie), open.spotify.com (the web player's token for that cookie),
 * clienttoken.spotify.com, api.spotify.com/v1 (library, pages, search, follows, playlist edits,
 * Connect devices) and spclient.wg.spotify.com (seed mixes, a track's lyrics). Writes stay in memory.
 */
public final class SpotifyStub {
    static final String API = "https://api.spotify.com/v1/";
    static final String CLIENT_ID = "d8a5ed958d274c2e8ee717e6a4b0971d";
    /** The data, changed in memory by the writes. */
    static JSONObject data;
    /** Session cookies and access tokens, each to the user id they were given for. */
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** Per user: the active Connect device id. */
    static final Map<String, String> ACTIVE_DEVICE = new ConcurrentHashMap<>();

    private SpotifyStub() {
    }

    public static void install() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/spotify/data.json")), StandardCharsets.UTF_8));
        serve("accounts.spotify.com", SpotifyStub::accounts);
        serve("open.spotify.com", SpotifyStub::webPlayer);
        serve("clienttoken.spotify.com", SpotifyStub::clientToken);
        serve("api.spotify.com", ex -> new WebApi(ex).answer());
        serve("spclient.wg.spotify.com", SpotifyStub::spclient);
        serve("api-partner.spotify.com", Pathfinder::answer);
    }

    /** A function of the stand-in's data (org.json's JSONException is a checked one). */
    interface Fn<T, R> {
        R apply(T t) throws Exception;
    }

    interface Handler {
        void handle(HttpExchange ex) throws Exception;
    }

    /** Serves host one request at a time (the data is shared); a fault in the data answers 500. */
    private static void serve(String host, Handler handler) {
        Stubs.serve(host, ex -> {
            synchronized (SpotifyStub.class) {
                try {
                    handler.handle(ex);
                } catch (IOException e) {
                    throw e;
                } catch (Exception e) {
                    Stubs.send(ex, 500, "text/plain", String.valueOf(e));
                }
            }
        });
    }

    /**
     * What a person does on the sign-in page: signs in as user; the session cookie the page sets
     * ("sp_dc=..."), or null when there is no such account.
     */
    public static String signIn(String user) throws Exception {
        if (find("users", user) == null) return null;
        String cookie = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(cookie, user);
        return "sp_dc=" + cookie;
    }

    /** A speaker an account logged in on over the LAN (ZeroConf addUser) is one of the Connect devices from then on. */
    public static void addDevice(String id, String name, String type) {
        if (data == null) return;
        synchronized (data) {
            try {
                if (find("devices", id) == null) {
                    data.getJSONArray("devices").put(new JSONObject().put("id", id).put("name", name).put("type", type).put("volume_percent", 50));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A device of the account (the phone's own Spotify app, say) takes the account's playback, as a person picking it there does. */
    public static void transfer(String user, String deviceId) {
        ACTIVE_DEVICE.put(user, deviceId);
    }

    /** A device goes away (switched off, out of the network): the account's devices list it no more, and playback that was on it is on no device. */
    public static void removeDevice(String deviceId) throws Exception {
        if (data == null) return;
        synchronized (data) {
            JSONArray devices = data.getJSONArray("devices");
            for (int i = devices.length() - 1; i >= 0; i--) if (devices.getJSONObject(i).getString("id").equals(deviceId)) devices.remove(i);
        }
        ACTIVE_DEVICE.values().removeIf(deviceId::equals);
    }

    /** Connect devices switched off by name (the start's `device off`), listed again when switched on. */
    private static final Map<String, JSONObject> SWITCHED_OFF = new ConcurrentHashMap<>();

    /** The account's Connect device named name is switched off (it goes away) or on again; false: no such device. */
    public static boolean power(String name, boolean on) throws Exception {
        if (data == null) return false;
        if (on) {
            JSONObject device = SWITCHED_OFF.remove(name);
            if (device == null) return false;
            synchronized (data) {
                data.getJSONArray("devices").put(device);
            }
            System.out.println("spotify stand-in: " + name + " switched on");
            return true;
        }
        for (Object o : list(data.getJSONArray("devices"))) {
            JSONObject device = (JSONObject) o;
            if (!device.getString("name").equals(name)) continue;
            SWITCHED_OFF.put(name, device);
            removeDevice(device.getString("id"));
            System.out.println("spotify stand-in: " + name + " switched off");
            return true;
        }
        return false;
    }

    // The desktop login's PKCE consents: code -> {user, code_challenge}; refresh token -> user.
    static final Map<String, String[]> CONSENTS = new ConcurrentHashMap<>();
    static final Map<String, String> REFRESH = new ConcurrentHashMap<>();

    // accounts.spotify.com: GET /login shows the form, POST /login signs in (form field "username").
    // GET /authorize: the signed-in person's consent goes back to redirect_uri with a code; POST
    // /api/token trades it (with the PKCE verifier) or a refresh token for an access token.
    private static void accounts(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/authorize")) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String user = null;
            for (String part : String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sp_dc")) user = SESSIONS.get(kv[1]);
            }
            if (user == null) {
                Stubs.send(ex, 200, "text/html", "<form method=post action=/login><input name=username><button>Log In</button></form>");
                return;
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            CONSENTS.put(code, new String[] {user, String.valueOf(q.get("code_challenge"))});
            ex.getResponseHeaders().set("Location", q.get("redirect_uri") + "?code=" + code + "&state=" + q.get("state"));
            Stubs.send(ex, 302, "text/plain", "");
            return;
        }
        if (path.equals("/api/token") && ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = query(Stubs.body(ex));
            String user = null;
            if ("authorization_code".equals(form.get("grant_type"))) {
                // Only the code and the PKCE verifier are checked here; the token request's
                // client_id and redirect_uri are not compared with those of the authorize request,
                // as Spotify's accounts service compares them.
                String[] consent = CONSENTS.remove(String.valueOf(form.get("code")));
                String verifier = String.valueOf(form.get("code_verifier"));
                String challenge = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                        java.security.MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
                if (consent != null && consent[1].equals(challenge)) user = consent[0];
            } else if ("refresh_token".equals(form.get("grant_type"))) {
                user = REFRESH.get(String.valueOf(form.get("refresh_token")));
            }
            if (user == null) {
                Stubs.send(ex, 400, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
            String token = "BQ" + UUID.randomUUID().toString().replace("-", "");
            String refresh = "AQ" + UUID.randomUUID().toString().replace("-", "");
            // Tokens are never dropped from TOKENS, so an access token keeps working past its
            // expires_in of 3600 s, where the Web API answers 401 to an expired one.
            TOKENS.put(token, user);
            REFRESH.put(refresh, user);
            // scope is always streaming, whatever the authorize request asked for, whereas the
            // accounts service gives back the scopes actually granted.
            Stubs.send(ex, 200, "application/json", new JSONObject().put("access_token", token).put("token_type", "Bearer")
                    .put("expires_in", 3600).put("refresh_token", refresh).put("scope", "streaming").toString());
            return;
        }
        if (!path.equals("/login")) {
            Stubs.send(ex, 404, "text/plain", "no page " + path);
            return;
        }
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = query(Stubs.body(ex));
            String cookie = signIn(String.valueOf(form.get("username")));
            if (cookie == null) {
                Stubs.send(ex, 400, "text/html", "<p>Incorrect username or password.</p>");
                return;
            }
            String next = query(ex.getRequestURI().getRawQuery()).getOrDefault("continue", "https://open.spotify.com/");
            ex.getResponseHeaders().add("Set-Cookie", cookie + "; Domain=.spotify.com; Path=/; Secure; HttpOnly");
            ex.getResponseHeaders().set("Location", next);
            Stubs.send(ex, 302, "text/plain", "");
            return;
        }
        Stubs.send(ex, 200, "text/html", "<form method=post><input name=username><button>Log In</button></form>");
    }

    // open.spotify.com: the web player's token for its session cookie (anonymous without one).
    private static void webPlayer(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (!path.equals("/api/token") && !path.equals("/get_access_token")) {
            Stubs.send(ex, 200, "text/html", "<title>Web Player</title>");
            return;
        }
        String user = null;
        for (String part : String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sp_dc")) user = SESSIONS.get(kv[1]);
        }
        String token = "BQ" + UUID.randomUUID().toString().replace("-", "");
        if (user != null) TOKENS.put(token, user);
        Stubs.send(ex, 200, "application/json", new JSONObject()
                .put("clientId", CLIENT_ID)
                .put("accessToken", token)
                .put("accessTokenExpirationTimestampMs", System.currentTimeMillis() + 3_600_000L)
                .put("isAnonymous", user == null).toString());
    }

    private static void clientToken(HttpExchange ex) throws Exception {
        String text = Stubs.body(ex);
        JSONObject request = new JSONObject(text.isEmpty() ? "{}" : text);
        String clientId = request.optJSONObject("client_data") == null ? "" : request.getJSONObject("client_data").optString("client_id");
        if (clientId.isEmpty()) {
            Stubs.send(ex, 400, "application/json", "{\"error\":\"no client_id\"}");
            return;
        }
        Stubs.send(ex, 200, "application/json", new JSONObject()
                .put("response_type", "RESPONSE_GRANTED_TOKEN_RESPONSE")
                .put("granted_token", new JSONObject()
                        .put("token", "AA" + UUID.nameUUIDFromBytes((clientId + System.nanoTime()).getBytes()).toString().replace("-", ""))
                        .put("expires_after_seconds", 1_209_600)
                        .put("refresh_after_seconds", 1_209_000)).toString());
    }

    // spclient: the mix playlist for a seed (the first playlist that holds the seed's tracks); the
    // user's collection sets ("ignoreinrecs", "artistban", ...): contains and write; a track's lyrics
    // (its "lyrics" in the data: the language and its lines as [start ms, words]), else 404.
    private static void spclient(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String prefix = "/inspiredby-mix/v2/seed_to_playlist/";
        String user = user(ex);
        if (user == null) {
            Stubs.send(ex, 401, "application/json", "{\"error\":\"no token\"}");
            return;
        }
        if (path.startsWith("/collection/v2/") && ex.getRequestMethod().equals("POST")) {
            JSONObject req = new JSONObject(Stubs.body(ex));
            JSONObject library = data.getJSONObject("library");
            if (library.optJSONObject(user) == null) library.put(user, new JSONObject());
            if (library.getJSONObject(user).optJSONObject("sets") == null) library.getJSONObject(user).put("sets", new JSONObject());
            JSONObject sets = library.getJSONObject(user).getJSONObject("sets");
            List<Object> set = sets.has(req.getString("set")) ? list(sets.getJSONArray(req.getString("set"))) : new ArrayList<>();
            JSONArray items = req.getJSONArray("items");
            if (path.equals("/collection/v2/contains")) {
                JSONArray found = new JSONArray();
                for (Object uri : list(items)) found.put(set.contains(uri));
                Stubs.send(ex, 200, "application/json", new JSONObject().put("found", found).toString());
                return;
            }
            if (path.equals("/collection/v2/write")) {
                for (Object o : list(items)) {
                    JSONObject item = (JSONObject) o;
                    String uri = item.getString("uri");
                    set.remove(uri);
                    if (!item.optBoolean("is_removed")) set.add(0, uri);
                    System.out.println("spotify stand-in: " + user + (item.optBoolean("is_removed") ? " takes " + uri + " off " : " puts " + uri + " in ")
                            + req.getString("set"));
                }
                sets.put(req.getString("set"), new JSONArray(set));
                Stubs.send(ex, 200, "application/json", "{}");
                return;
            }
        }
        if (path.startsWith(prefix)) {
            String seed = path.substring(prefix.length());
            JSONArray items = new JSONArray();
            for (Object o : list(data.getJSONArray("playlists"))) {
                JSONObject p = (JSONObject) o;
                if (items.length() == 0 && !("spotify:playlist:" + p.getString("id")).equals(seed) && seedIn(seed, p.getJSONArray("tracks"))) {
                    items.put(new JSONObject().put("uri", "spotify:playlist:" + p.getString("id")));
                }
            }
            Stubs.send(ex, items.length() == 0 ? 404 : 200, "application/json", new JSONObject().put("mediaItems", items).toString());
            return;
        }
        if (path.startsWith("/color-lyrics/v2/track/")) {
            JSONObject track = find("tracks", path.substring("/color-lyrics/v2/track/".length()));
            JSONObject lyrics = track == null ? null : track.optJSONObject("lyrics");
            if (lyrics != null) {
                JSONArray lines = new JSONArray();
                for (Object o : list(lyrics.getJSONArray("lines"))) {
                    lines.put(new JSONObject().put("startTimeMs", String.valueOf(((JSONArray) o).getLong(0))).put("words", ((JSONArray) o).getString(1)));
                }
                Stubs.send(ex, 200, "application/json", new JSONObject().put("lyrics", new JSONObject()
                        .put("syncType", "LINE_SYNCED").put("lines", lines).put("language", lyrics.getString("language"))).toString());
                return;
            }
        }
        Stubs.send(ex, 404, "application/json", "{}");
    }

    private static boolean seedIn(String seed, JSONArray uris) throws Exception {
        for (Object u : list(uris)) {
            String uri = (String) u;
            if (uri.equals(seed)) return true;
            JSONObject track = uri.startsWith("spotify:track:") ? find("tracks", id(uri)) : null;
            if (track == null) continue;
            if (seed.equals("spotify:album:" + track.getString("album"))) return true;
            for (Object a : list(track.getJSONArray("artists"))) if (seed.equals("spotify:artist:" + a)) return true;
        }
        return false;
    }

    /** The user the request's bearer token was given to; null without a valid one. */
    static String user(HttpExchange ex) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? TOKENS.get(auth.substring(7)) : null;
    }

    /** The item of a data list with that id; null when there is none. */
    static JSONObject find(String list, String id) throws Exception {
        for (Object o : list(data.getJSONArray(list))) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    static String id(String uri) {
        return uri.substring(uri.lastIndexOf(':') + 1);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            String[] kv = part.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    /** One Web API request (api.spotify.com/v1/...), answered from the data of its user. */
    static final class WebApi {
        final HttpExchange ex;
        final String method;
        final String[] path;
        final Map<String, String> q;
        String user;

        WebApi(HttpExchange ex) throws Exception {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath().replaceFirst("^/v1/", "").split("/");
            this.q = query(ex.getRequestURI().getRawQuery());
        }

        void answer() throws Exception {
            user = user(ex);
            if (user == null) {
                error(401, "Invalid access token");
                return;
            }
            try {
                // Any valid token may call every endpoint here because scopes are not checked; the
                // Web API answers 403 when a token lacks the scope an endpoint needs.
                Object out = route();
                if (out == null) error(404, "Non existing id");
                else if (out instanceof Integer) Stubs.send(ex, (Integer) out, "application/json", "");
                else Stubs.send(ex, method.equals("POST") && path[path.length - 1].equals("playlists") ? 201 : 200, "application/json", out.toString());
            } catch (JSONException | IllegalArgumentException e) {
                error(400, e.getMessage());
            }
        }

        private void error(int status, String message) throws Exception {
            Stubs.send(ex, status, "application/json", new JSONObject().put("error", new JSONObject().put("status", status).put("message", message)).toString());
        }

        private String p(int i) throws Exception {
            return path.length > i ? path[i] : "";
        }

        private JSONObject lib() throws Exception {
            return data.getJSONObject("library").optJSONObject(user) != null ? data.getJSONObject("library").getJSONObject(user)
                    : data.getJSONObject("library").put(user, new JSONObject()).getJSONObject(user);
        }

        private JSONArray libList(String name) throws Exception {
            JSONObject lib = lib();
            if (!lib.has(name)) lib.put(name, new JSONArray());
            return lib.getJSONArray(name);
        }

        private JSONObject body() throws Exception {
            String text = Stubs.body(ex);
            return text.isBlank() ? new JSONObject() : new JSONObject(text);
        }

        /** The ids of a write: the "ids" parameter, else the body's "ids". */
        private List<String> ids() throws Exception {
            List<String> ids = new ArrayList<>();
            if (q.containsKey("ids")) for (String s : q.get("ids").split(",")) ids.add(id(s));
            else for (Object o : (body().has("ids") ? list(body().getJSONArray("ids")) : List.of())) ids.add(id((String) o));
            return ids;
        }

        private Object route() throws Exception {
            switch (p(0)) {
                case "me": return me();
                case "users": return p(2).equals("playlists") ? (method.equals("POST") ? createPlaylist() : page(ownPlaylists(p(1)), this::playlistSimple)) : userJson(p(1));
                case "search": return search();
                case "albums": return p(2).equals("tracks") ? pageOf(find("albums", p(1)), "tracks", this::trackSimple) : albumFull(find("albums", p(1)));
                case "tracks": return p(1).isEmpty() ? new JSONObject().put("tracks", new JSONArray(map(ids(), i -> trackFull(find("tracks", i))))) : trackFull(find("tracks", p(1)));
                case "artists": return artist();
                case "playlists": return playlist();
                case "shows": return p(2).equals("episodes") ? pageOf(find("shows", p(1)), "episodes", i -> episode(find("episodes", (String) i))) : showFull(find("shows", p(1)));
                case "episodes": return episodeFull(find("episodes", p(1)));
                case "browse": return browse();
                case "views": return home();
                default: return null;
            }
        }

        private Object me() throws Exception {
            String what = p(1);
            if (what.isEmpty()) return userJson(user);
            if (what.equals("player")) return player();
            if (what.equals("playlists")) return method.equals("POST") ? createPlaylist() : page(libList("playlists"), this::playlistSimple);
            if (what.equals("following")) return following();
            String list = what.equals("tracks") ? "tracks" : what;
            if (!List.of("tracks", "albums", "shows", "episodes").contains(list)) return null;
            JSONArray saved = libList(list);
            if (p(2).equals("contains")) return new JSONArray(map(ids(), i -> contains(saved, list, i)));
            if (!method.equals("GET")) {
                for (String i : ids()) {
                    Object entry = list.equals("tracks") ? "spotify:track:" + i : i;
                    remove(saved, entry);
                    if (method.equals("PUT")) insert(saved, 0, entry);
                }
                return 200;
            }
            String key = list.substring(0, list.length() - 1);
            return page(saved, e -> {
                String i = id((String) e);
                JSONObject item = key.equals("track") ? trackFull(find("tracks", i)) : key.equals("album") ? albumFull(find("albums", i))
                        : key.equals("show") ? showFull(find("shows", i)) : episodeFull(find("episodes", i));
                // added_at is one fixed time for every saved item, where the Web API gives when
                // each item was saved.
                return new JSONObject().put("added_at", "2026-01-01T00:00:00Z").put(key, item);
            });
        }

        private boolean contains(JSONArray saved, String list, String i) throws Exception {
            return list(saved).contains(list.equals("tracks") ? "spotify:track:" + i : i);
        }

        private Object following() throws Exception {
            JSONArray artists = libList("artists");
            if (p(2).equals("contains")) return new JSONArray(map(ids(), list(artists)::contains));
            if (!method.equals("GET")) {
                for (String i : ids()) {
                    remove(artists, i);
                    if (method.equals("PUT")) insert(artists, 0, i);
                }
                return 204;
            }
            // The type parameter is ignored and paging is by offset; the Web API needs type=artist
            // here and pages followed artists by an after cursor.
            return new JSONObject().put("artists", page(artists, i -> artistJson(find("artists", (String) i))));
        }

        private Object search() throws Exception {
            // A missing or empty q gives empty results instead of the Web API's 400. An item
            // matches only when every word of q is a substring of its name, publisher and artist
            // names, not by Spotify's ranked search.
            String needle = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
            JSONObject out = new JSONObject();
            for (String type : q.getOrDefault("type", "track").split(",")) {
                String list = type + "s";
                if (!data.has(list)) continue;
                JSONArray hits = new JSONArray();
                for (Object o : list(data.getJSONArray(list))) {
                    JSONObject item = (JSONObject) o;
                    String text = item.getString("name") + " " + item.optString("publisher") + " " + artistNames(item.optJSONArray("artists"));
                    if (!needle.isEmpty() && java.util.Arrays.stream(needle.split("\\s+")).allMatch(text.toLowerCase(Locale.ROOT)::contains)) hits.put(item.getString("id"));
                }
                out.put(list, page(hits, i -> {
                    JSONObject item = find(list, (String) i);
                    switch (type) {
                        case "track": return trackFull(item);
                        case "album": return albumSimple(item);
                        case "artist": return artistJson(item);
                        case "playlist": return playlistSimple(item);
                        case "show": return showSimple(item);
                        default: return episode(item);
                    }
                }));
            }
            return out;
        }

        private Object artist() throws Exception {
            JSONObject artist = find("artists", p(1));
            if (artist == null) return null;
            switch (p(2)) {
                case "": return artistJson(artist);
                case "top-tracks": {
                    // Every track of the artist is listed and market is ignored, whereas the Web
                    // API gives at most 10 top tracks.
                    JSONArray top = new JSONArray();
                    for (Object o : list(data.getJSONArray("tracks"))) {
                        if (list(((JSONObject) o).getJSONArray("artists")).contains(artist.getString("id"))) top.put(trackFull((JSONObject) o));
                    }
                    return new JSONObject().put("tracks", top);
                }
                case "albums": {
                    String groups = q.getOrDefault("include_groups", "album,single,appears_on");
                    JSONArray ids = new JSONArray();
                    for (Object o : list(data.getJSONArray("albums"))) {
                        JSONObject album = (JSONObject) o;
                        List<Object> by = list(album.getJSONArray("artists"));
                        String group = by.get(0).equals(artist.getString("id")) ? album.getString("album_type") : by.contains(artist.getString("id")) ? "appears_on" : null;
                        if (group != null && List.of(groups.split(",")).contains(group)) ids.put(album.getString("id"));
                    }
                    return page(ids, i -> albumSimple(find("albums", (String) i)));
                }
                case "related-artists":
                    return new JSONObject().put("artists", new JSONArray(map(list(artist.getJSONArray("related")), i -> artistJson(find("artists", (String) i)))));
                default: return null;
            }
        }

        private Object playlist() throws Exception {
            JSONObject playlist = find("playlists", p(1));
            if (playlist == null) return null;
            boolean own = playlist.getString("owner").equals(user) || playlist.getBoolean("collaborative");
            switch (p(2)) {
                case "":
                    if (method.equals("GET")) return playlistFull(playlist);
                    if (!own) return 403;
                    JSONObject change = body();
                    for (String key : new String[] {"name", "description", "public", "collaborative"}) if (change.has(key)) playlist.put(key, change.get(key));
                    return 200;
                case "followers":
                    JSONArray saved = libList("playlists");
                    remove(saved, playlist.getString("id"));
                    if (method.equals("PUT")) insert(saved, 0, playlist.getString("id"));
                    System.out.println("spotify stand-in: " + user + (method.equals("PUT") ? " follows " : " unfollows ") + playlist.getString("name"));
                    return 200;
                case "tracks": {
                    JSONArray tracks = playlist.getJSONArray("tracks");
                    if (method.equals("GET")) return page(tracks, this::playlistItem);
                    if (!own) return 403;
                    JSONObject edit = body();
                    if (method.equals("DELETE")) {
                        for (Object o : list(edit.getJSONArray("tracks"))) remove(tracks, ((JSONObject) o).getString("uri"));
                    } else if (edit.has("range_start")) {
                        // range_length and snapshot_id are ignored, so exactly one item moves; the
                        // Web API moves range_length items, 1 by default, and can check the
                        // snapshot.
                        int from = edit.getInt("range_start"), to = edit.getInt("insert_before");
                        Object moved = tracks.remove(from);
                        insert(tracks, to > from ? to - 1 : to, moved);
                    } else {
                        // No cap applies to how many uris one request adds, whereas the Web API
                        // takes at most 100 per request.
                        List<Object> uris = q.containsKey("uris") ? List.of((Object[]) q.get("uris").split(",")) : list(edit.getJSONArray("uris"));
                        int at = edit.optInt("position", tracks.length());
                        for (Object uri : uris) insert(tracks, at++, uri);
                    }
                    playlist.put("snapshot", playlist.optInt("snapshot") + 1);
                    return new JSONObject().put("snapshot_id", String.valueOf(playlist.getInt("snapshot")));
                }
                default: return null;
            }
        }

        private Object createPlaylist() throws Exception {
            JSONObject change = body();
            // The new id is "playlist" plus UUID hex cut to 22 characters: the length of a Spotify
            // id, but not its base-62 form.
            String id = ("playlist" + UUID.randomUUID().toString().replace("-", "")).substring(0, 22);
            JSONObject playlist = new JSONObject().put("id", id).put("name", change.getString("name")).put("owner", user)
                    .put("description", change.optString("description")).put("public", change.optBoolean("public", true))
                    .put("collaborative", false).put("tracks", new JSONArray()).put("image", "");
            data.getJSONArray("playlists").put(playlist);
            insert(libList("playlists"), 0, id);
            return playlistFull(playlist);
        }

        private Object browse() throws Exception {
            if (p(1).equals("new-releases")) {
                List<Object> albums = new ArrayList<>(list(data.getJSONArray("albums")));
                albums.sort((a, b) -> ((JSONObject) b).optString("release_date").compareTo(((JSONObject) a).optString("release_date")));
                return new JSONObject().put("albums", page(new JSONArray(map(albums, a -> ((JSONObject) a).getString("id"))), i -> albumSimple(find("albums", (String) i))));
            }
            if (p(1).equals("categories")) {
                if (p(2).isEmpty()) {
                    // icons is always empty, where the Web API gives each category's icon.
                    return new JSONObject().put("categories", page(new JSONArray(map(list(data.getJSONArray("categories")), c -> ((JSONObject) c).getString("id"))),
                            i -> { JSONObject c = find("categories", (String) i); return new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")).put("icons", new JSONArray()); }));
                }
                JSONObject category = find("categories", p(2));
                return category == null ? null : new JSONObject().put("playlists", page(category.getJSONArray("playlists"), i -> playlistSimple(find("playlists", (String) i))));
            }
            return null;
        }

        /** The home feed: the data's sections, each with its items as Web API objects. */
        /**
         * The home view: its sections (with ?facet=<chip>, only those filed under that chip or
         * sub-chip) and the chips the home offers, each with its sub-chips.
         */
        private Object home() throws Exception {
            if (!p(1).equals("home")) return null;
            String facet = q.getOrDefault("facet", "");
            JSONArray sections = new JSONArray();
            for (Object o : list(data.getJSONArray("home"))) {
                JSONObject section = (JSONObject) o;
                if (!facet.isEmpty() && !list(section.getJSONArray("facets")).contains(facet)) continue;
                sections.put(new JSONObject().put("id", section.getString("id")).put("name", section.getString("title"))
                        .put("content", page(section.getJSONArray("items"), u -> item((String) u))));
            }
            return new JSONObject().put("name", "Home").put("content", page(sections, s -> s)).put("chips", data.getJSONArray("home_chips"));
        }

        /** Any item by its uri, as the Web API shows it in lists. */
        private JSONObject item(String uri) throws Exception {
            String type = uri.split(":")[1], i = id(uri);
            switch (type) {
                case "track": return trackFull(find("tracks", i));
                case "album": return albumSimple(find("albums", i));
                case "artist": return artistJson(find("artists", i));
                case "playlist": return playlistSimple(find("playlists", i));
                case "show": return showSimple(find("shows", i));
                default: return episode(find("episodes", i));
            }
        }

        /** Connect: the devices, the playback state, transfer, volume and the play commands. */
        private Object player() throws Exception {
            String active = ACTIVE_DEVICE.get(user);
            switch (p(2)) {
                case "devices": {
                    JSONArray devices = new JSONArray();
                    for (Object o : list(data.getJSONArray("devices"))) {
                        JSONObject d = new JSONObject(o.toString());
                        devices.put(d.put("is_active", d.getString("id").equals(active)).put("is_restricted", false));
                    }
                    return new JSONObject().put("devices", devices);
                }
                case "": {
                    if (method.equals("GET")) {
                        if (active == null) return 204;
                        return new JSONObject().put("device", find("devices", active)).put("is_playing", lib().optBoolean("playing"))
                                .put("progress_ms", lib().optLong("position_ms")).put("shuffle_state", lib().optBoolean("shuffle"))
                                .put("item", lib().has("now") ? item(lib().getString("now")) : JSONObject.NULL);
                    }
                    // Only the first device id is used and the body's play field is ignored, so
                    // the playing state stays as it was; the Web API with play true starts
                    // playback on the new device.
                    String target = body().getJSONArray("device_ids").getString(0);
                    if (find("devices", target) == null) return null;
                    ACTIVE_DEVICE.put(user, target);
                    System.out.println("spotify stand-in: " + user + "'s playback is on " + find("devices", target).getString("name"));
                    return 204;
                }
                case "volume": {
                    JSONObject device = find("devices", q.getOrDefault("device_id", String.valueOf(active)));
                    if (device == null) return null;
                    int volume = Integer.parseInt(q.getOrDefault("volume_percent", ""));
                    if (volume < 0 || volume > 100) throw new IllegalArgumentException("volume_percent 0..100");
                    device.put("volume_percent", volume);
                    return 204;
                }
                case "recently-played":
                    // Paging is by offset here, while the Web API pages recently played tracks by
                    // before and after cursors with at most 50 per page.
                    return page(libList("recent"), e -> {
                        JSONObject r = (JSONObject) e;
                        String context = r.getString("context");
                        return new JSONObject().put("track", trackFull(find("tracks", r.getString("track")))).put("played_at", r.getString("played_at"))
                                .put("context", context.isEmpty() ? JSONObject.NULL : new JSONObject().put("type", context.split(":")[1]).put("uri", context));
                    });
                case "play": {
                    JSONObject b = body();
                    // A device_id moves the playback there, as a transfer does.
                    if (q.containsKey("device_id")) {
                        if (find("devices", q.get("device_id")) == null) return null;
                        ACTIVE_DEVICE.put(user, q.get("device_id"));
                    }
                    lib().put("context", b.optString("context_uri"));
                    if (b.has("uris")) lib().put("now", b.getJSONArray("uris").getString(0));
                    else if (b.has("context_uri")) lib().put("now", first(b.getString("context_uri")));
                    // Only offset.uri is honoured. An offset.position, which the Web API also
                    // accepts, is ignored, so the context's first track plays.
                    if (b.has("offset") && b.getJSONObject("offset").has("uri")) lib().put("now", b.getJSONObject("offset").getString("uri"));
                    lib().put("playing", true).put("position_ms", b.optLong("position_ms"));
                    JSONObject device = ACTIVE_DEVICE.get(user) == null ? null : find("devices", ACTIVE_DEVICE.get(user));
                    System.out.println("spotify stand-in: " + user + " plays " + lib().optString("now") + (device == null ? "" : " on " + device.getString("name")));
                    return 204;
                }
                case "seek":
                    lib().put("position_ms", Long.parseLong(q.getOrDefault("position_ms", "")));
                    return 204;
                case "queue": {
                    // What plays next: the rest of the context the playback started from.
                    JSONArray queue = new JSONArray();
                    String context = lib().optString("context"), now = lib().optString("now");
                    JSONObject owner = context.isEmpty() ? null : find(context.split(":")[1] + "s", id(context));
                    if (owner != null) {
                        List<Object> tracks = list(owner.getJSONArray("tracks"));
                        boolean after = false;
                        for (Object t : tracks) {
                            String uri = context.contains(":album:") ? "spotify:track:" + t : (String) t;
                            if (after) queue.put(item(uri));
                            after |= uri.equals(now);
                        }
                    }
                    return new JSONObject().put("currently_playing", now.isEmpty() ? JSONObject.NULL : item(now)).put("queue", queue);
                }
                case "shuffle":
                    lib().put("shuffle", Boolean.parseBoolean(q.get("state")));
                    return 204;
                case "pause":
                    lib().put("playing", false);
                    System.out.println("spotify stand-in: " + user + " pauses " + lib().optString("now"));
                    return 204;
                default: return null;
            }
        }

        private String first(String context) throws Exception {
            JSONObject owner = find(context.split(":")[1] + "s", id(context));
            return owner == null ? null : context.contains(":album:") ? "spotify:track:" + owner.getJSONArray("tracks").getString(0) : owner.getJSONArray("tracks").getString(0);
        }

        // The Web API's objects, made from the data.

        private JSONObject userJson(String id) throws Exception {
            JSONObject u = find("users", id);
            if (u == null) return null;
            // images is always empty, where the Web API gives the user's profile pictures.
            return new JSONObject().put("id", id).put("display_name", u.getString("display_name")).put("uri", "spotify:user:" + id)
                    .put("type", "user").put("country", u.optString("country")).put("product", u.optString("product")).put("images", new JSONArray());
        }

        /** The owner's playlists that the owner still follows (a deleted one is unfollowed), the private ones only to the owner. */
        private JSONArray ownPlaylists(String owner) throws Exception {
            JSONArray ids = new JSONArray();
            JSONObject library = data.getJSONObject("library").optJSONObject(owner);
            List<Object> followed = library == null || !library.has("playlists") ? null : list(library.getJSONArray("playlists"));
            for (Object o : list(data.getJSONArray("playlists"))) {
                JSONObject p = (JSONObject) o;
                if (p.getString("owner").equals(owner) && (followed == null || followed.contains(p.getString("id"))) && (owner.equals(user) || p.getBoolean("public"))) ids.put(p.getString("id"));
            }
            return ids;
        }

        private JSONArray images(String url) throws Exception {
            return url.isEmpty() ? new JSONArray() : new JSONArray().put(new JSONObject().put("url", url).put("width", 640).put("height", 640));
        }

        private JSONArray artistRefs(JSONArray ids) throws Exception {
            return new JSONArray(map(list(ids), i -> {
                JSONObject a = find("artists", (String) i);
                return new JSONObject().put("id", i).put("name", a.getString("name")).put("uri", "spotify:artist:" + i).put("type", "artist");
            }));
        }

        private String artistNames(JSONArray ids) throws Exception {
            if (ids == null) return "";
            StringBuilder sb = new StringBuilder();
            for (Object i : list(ids)) sb.append(find("artists", (String) i).getString("name")).append(' ');
            return sb.toString();
        }

        private JSONObject artistJson(JSONObject a) throws Exception {
            if (a == null) return null;
            return new JSONObject().put("id", a.getString("id")).put("name", a.getString("name")).put("uri", "spotify:artist:" + a.getString("id"))
                    .put("type", "artist").put("genres", a.getJSONArray("genres")).put("followers", new JSONObject().put("total", a.getInt("followers")))
                    .put("images", images(a.getString("image")));
        }

        private JSONObject albumSimple(JSONObject a) throws Exception {
            if (a == null) return null;
            return new JSONObject().put("id", a.getString("id")).put("name", a.getString("name")).put("uri", "spotify:album:" + a.getString("id"))
                    .put("type", "album").put("album_type", a.getString("album_type")).put("release_date", a.getString("release_date"))
                    .put("total_tracks", a.getJSONArray("tracks").length()).put("artists", artistRefs(a.getJSONArray("artists")))
                    .put("images", images(a.getString("image")));
        }

        private JSONObject albumFull(JSONObject a) throws Exception {
            if (a == null) return null;
            return albumSimple(a).put("tracks", page(a.getJSONArray("tracks"), i -> trackSimple(i)));
        }

        private JSONObject trackSimple(Object id) throws Exception {
            JSONObject t = find("tracks", (String) id);
            if (t == null) return null;
            // is_playable is always true; the Web API sets it only when a market is given, from
            // the track's availability there.
            return new JSONObject().put("id", t.getString("id")).put("name", t.getString("name")).put("uri", "spotify:track:" + t.getString("id"))
                    .put("type", "track").put("duration_ms", t.getInt("duration_ms")).put("explicit", t.getBoolean("explicit"))
                    .put("is_playable", true).put("artists", artistRefs(t.getJSONArray("artists")));
        }

        private JSONObject trackFull(JSONObject t) throws Exception {
            return t == null ? null : trackSimple(t.getString("id")).put("album", albumSimple(find("albums", t.getString("album"))));
        }

        private JSONObject playlistSimple(Object p) throws Exception {
            JSONObject pl = p instanceof JSONObject ? (JSONObject) p : find("playlists", (String) p);
            if (pl == null) return null;
            JSONObject owner = userJson(pl.getString("owner"));
            return new JSONObject().put("id", pl.getString("id")).put("name", pl.getString("name")).put("uri", "spotify:playlist:" + pl.getString("id"))
                    .put("type", "playlist").put("description", pl.getString("description")).put("public", pl.getBoolean("public"))
                    .put("collaborative", pl.getBoolean("collaborative")).put("snapshot_id", String.valueOf(pl.optInt("snapshot")))
                    .put("owner", owner == null ? JSONObject.NULL : owner).put("images", images(pl.getString("image")))
                    .put("tracks", new JSONObject().put("href", API + "playlists/" + pl.getString("id") + "/tracks").put("total", pl.getJSONArray("tracks").length()));
        }

        private JSONObject playlistFull(JSONObject pl) throws Exception {
            return playlistSimple(pl).put("tracks", page(pl.getJSONArray("tracks"), this::playlistItem));
        }

        private JSONObject playlistItem(Object uri) throws Exception {
            String u = (String) uri;
            JSONObject item = u.startsWith("spotify:episode:") ? episodeFull(find("episodes", id(u))) : trackFull(find("tracks", id(u)));
            return new JSONObject().put("added_at", "2026-01-01T00:00:00Z").put("track", item == null ? JSONObject.NULL : item);
        }

        private JSONObject showSimple(JSONObject s) throws Exception {
            if (s == null) return null;
            return new JSONObject().put("id", s.getString("id")).put("name", s.getString("name")).put("uri", "spotify:show:" + s.getString("id"))
                    .put("type", "show").put("publisher", s.getString("publisher")).put("description", s.getString("description"))
                    .put("images", images(s.getString("image"))).put("total_episodes", s.getJSONArray("episodes").length());
        }

        private JSONObject showFull(JSONObject s) throws Exception {
            return s == null ? null : showSimple(s).put("episodes", page(s.getJSONArray("episodes"), i -> episode(find("episodes", (String) i))));
        }

        private JSONObject episode(Object e) throws Exception {
            JSONObject ep = (JSONObject) e;
            if (ep == null) return null;
            JSONObject show = find("shows", ep.getString("show"));
            // explicit and resume_point are fixed to not explicit and not played, where the Web
            // API gives the episode's rating and the user's progress in it.
            return new JSONObject().put("id", ep.getString("id")).put("name", ep.getString("name")).put("uri", "spotify:episode:" + ep.getString("id"))
                    .put("type", "episode").put("release_date", ep.getString("release_date")).put("duration_ms", ep.getInt("duration_ms"))
                    .put("description", ep.getString("description")).put("explicit", false).put("images", images(show.getString("image")))
                    .put("resume_point", new JSONObject().put("fully_played", false).put("resume_position_ms", 0));
        }

        private JSONObject episodeFull(JSONObject ep) throws Exception {
            return ep == null ? null : episode(ep).put("show", showSimple(find("shows", ep.getString("show"))));
        }

        /** A page of ids (limit, offset from the request) made into items, with the link to the next page. */
        private JSONObject page(JSONArray all, Fn<Object, Object> make) throws Exception {
            // limit is neither capped nor checked here; the Web API accepts at most 50 for these
            // pages and refuses larger values.
            int limit = Integer.parseInt(q.getOrDefault("limit", "20")), offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            JSONArray items = new JSONArray();
            for (int i = offset; i < Math.min(all.length(), offset + limit); i++) {
                Object made = make.apply(all.get(i));
                if (made != null) items.put(made);
            }
            String base = API + String.join("/", path) + "?" + rest("offset", "limit") + "limit=" + limit + "&offset=";
            return new JSONObject().put("href", base + offset).put("items", items).put("limit", limit).put("offset", offset).put("total", all.length())
                    .put("next", offset + limit < all.length() ? base + (offset + limit) : JSONObject.NULL)
                    .put("previous", offset > 0 ? base + Math.max(0, offset - limit) : JSONObject.NULL);
        }

        private JSONObject pageOf(JSONObject owner, String list, Fn<Object, Object> make) throws Exception {
            return owner == null ? null : page(owner.getJSONArray(list), make);
        }

        private String rest(String... drop) throws Exception {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (List.of(drop).contains(e.getKey())) continue;
                sb.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            return sb.toString();
        }
    }

    static <T, R> List<R> map(List<T> in, Fn<T, R> f) throws Exception {
        List<R> out = new ArrayList<>();
        for (T t : in) out.add(f.apply(t));
        return out;
    }

    static void remove(JSONArray array, Object value) throws Exception {
        for (int i = array.length() - 1; i >= 0; i--) if (array.get(i).equals(value)) array.remove(i);
    }

    /** Puts value at index at, moving the later ones up (JSONArray.put(int, ...) replaces). */
    static void insert(JSONArray array, int at, Object value) throws Exception {
        List<Object> items = list(array);
        items.add(Math.min(at, items.size()), value);
        while (array.length() > 0) array.remove(array.length() - 1);
        for (Object o : items) array.put(o);
    }

    static List<Object> list(JSONArray array) throws Exception {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.get(i));
        return out;
    }
}
