// Stand-in for the catalog providers (iTunes Search, MusicBrainz, ListenBrainz labs, Cover Art Archive, Deezer's API, TIDAL's API) and the catalog script update server; not the app's code.
package stubs.catalog;

import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.Stubs;
import stubs.github.GitHubStub;

/**
 * Answers from stubs/catalog/data.json (artists, their albums and tracks): searches match every
 * word of the query against an item's title and artist; lookups find ids. The script server
 * serves stubs/catalog/scripts/ (version in version.txt) under a manifest it signs with a key
 * made for this run ({@link #scriptsKey()}); the app's own key does not verify it.
 */
public final class CatalogStub {
    private static JSONObject data;
    private static KeyPair keys;

    private CatalogStub() {
    }

    public static void install() {
        Stubs.serve("itunes.apple.com", ex -> GitHubStub.json(ex, CatalogStub::itunes));
        Stubs.serve("musicbrainz.org", ex -> GitHubStub.json(ex, CatalogStub::musicBrainz));
        Stubs.serve("labs.api.listenbrainz.org", ex -> GitHubStub.json(ex, CatalogStub::similar));
        Stubs.serve("coverartarchive.org", ex -> GitHubStub.json(ex, CatalogStub::cover));
        Stubs.serve("api.deezer.com", ex -> GitHubStub.json(ex, CatalogStub::deezer));
        Stubs.serve("api.tidal.com", ex -> GitHubStub.json(ex, CatalogStub::tidal));
        Stubs.serve("scripts.example", ex -> GitHubStub.json(ex, CatalogStub::scripts));
    }

    /** The key the script server's manifest verifies with. */
    public static synchronized PublicKey scriptsKey() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            keys = generator.generateKeyPair();
        }
        return keys.getPublic();
    }

    private static synchronized JSONObject data() throws IOException, JSONException {
        if (data == null) data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/catalog/data.json")), StandardCharsets.UTF_8));
        return data;
    }

    private static List<JSONObject> list(String key) throws IOException, JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data().getJSONArray(key);
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static JSONObject artist(String id) throws IOException, JSONException {
        for (JSONObject a : list("artists")) if (a.getString("id").equals(id) || String.valueOf(a.getLong("itunesId")).equals(id)) return a;
        return null;
    }

    /** Every track with its album. */
    private static List<JSONObject[]> tracks() throws IOException, JSONException {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject album : list("albums")) {
            JSONArray t = album.getJSONArray("tracks");
            for (int i = 0; i < t.length(); i++) out.add(new JSONObject[] {t.getJSONObject(i), album});
        }
        return out;
    }

    /** Whether every word of the query (field names, quotes and AND dropped) is in the text. */
    static boolean matches(String query, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        // Unlike the Lucene syntax MusicBrainz parses, a field name here does not limit a word to
        // that field. OR and NOT are also not treated as operators: they become words that must
        // appear in the text, where MusicBrainz applies them.
        for (String w : query.toLowerCase(Locale.ROOT).replaceAll("[a-z-]+:", " ").replaceAll("[\"()\\\\]", " ").split("\\s+")) {
            if (!w.isEmpty() && !w.equals("and") && !t.contains(w)) return false;
        }
        return true;
    }

    private static void ok(HttpExchange ex, Object json) throws IOException {
        Stubs.send(ex, 200, "application/json", json.toString());
    }

    private static void notFound(HttpExchange ex) throws IOException {
        Stubs.send(ex, 404, "application/json", "{\"error\":\"Not Found\"}");
    }

    // iTunes Search: /search?term&entity=song|album|musicArtist&limit&offset, /lookup?id[&entity=album|song]
    private static void itunes(HttpExchange ex) throws IOException, JSONException {
        Map<String, String> q = GitHubStub.query(ex);
        List<JSONObject> results = new ArrayList<>();
        String path = ex.getRequestURI().getPath();
        if (path.equals("/search")) {
            String term = q.getOrDefault("term", "");
            String entity = q.getOrDefault("entity", "song");
            if (entity.equals("musicArtist")) {
                for (JSONObject a : list("artists")) if (matches(term, a.getString("name"))) results.add(itunesArtist(a));
            } else if (entity.equals("album")) {
                for (JSONObject al : list("albums")) if (matches(term, al.getString("title") + " " + artist(al.getString("artist")).getString("name"))) results.add(itunesAlbum(al));
            } else {
                for (JSONObject[] t : tracks()) if (matches(term, t[0].getString("title") + " " + artist(t[1].getString("artist")).getString("name"))) results.add(itunesSong(t[0], t[1]));
            }
            int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(q.getOrDefault("limit", "50"));
            // Any limit is taken as given, whereas the iTunes Search API caps limit at 200.
            results = results.subList(Math.min(offset, results.size()), Math.min(results.size(), offset + limit));
        } else if (path.equals("/lookup")) {
            String id = q.getOrDefault("id", "");
            String entity = q.get("entity");
            JSONObject a = artist(id);
            if (a != null) results.add(itunesArtist(a));
            for (JSONObject al : list("albums")) {
                boolean byArtist = a != null && al.getString("artist").equals(a.getString("id"));
                if (String.valueOf(al.getLong("itunesId")).equals(id)) results.add(itunesAlbum(al));
                if (byArtist && "album".equals(entity)) results.add(itunesAlbum(al));
                JSONArray t = al.getJSONArray("tracks");
                for (int i = 0; i < t.length(); i++) {
                    boolean self = String.valueOf(t.getJSONObject(i).getLong("itunesId")).equals(id);
                    boolean ofIt = "song".equals(entity) && (byArtist || String.valueOf(al.getLong("itunesId")).equals(id));
                    if (self || ofIt) results.add(itunesSong(t.getJSONObject(i), al));
                }
            }
        } else {
            notFound(ex);
            return;
        }
        ok(ex, new JSONObject().put("resultCount", results.size()).put("results", new JSONArray(results)));
    }

    private static JSONObject itunesArtist(JSONObject a) throws JSONException {
        return new JSONObject().put("wrapperType", "artist").put("artistType", "Artist").put("artistId", a.getLong("itunesId")).put("artistName", a.getString("name"));
    }

    private static JSONObject itunesAlbum(JSONObject al) throws IOException, JSONException {
        JSONObject a = artist(al.getString("artist"));
        // artworkUrl100 points at this stub's Cover Art Archive host rather than Apple's artwork
        // servers, so the image's colour comes from data.json.
        return new JSONObject().put("wrapperType", "collection").put("collectionType", "Album").put("collectionId", al.getLong("itunesId"))
                .put("collectionName", al.getString("title")).put("artistId", a.getLong("itunesId")).put("artistName", a.getString("name"))
                .put("artworkUrl100", "https://coverartarchive.org/release-group/" + al.getString("id") + "/front-250")
                .put("releaseDate", al.getString("date") + "T08:00:00Z").put("trackCount", al.getJSONArray("tracks").length());
    }

    private static JSONObject itunesSong(JSONObject t, JSONObject al) throws IOException, JSONException {
        // trackExplicitness is fixed to notExplicit here; iTunes reports each track's real rating.
        return itunesAlbum(al).put("wrapperType", "track").put("kind", "song").put("trackId", t.getLong("itunesId"))
                .put("trackName", t.getString("title")).put("trackTimeMillis", t.getLong("lengthMs")).put("trackExplicitness", "notExplicit");
    }

    // MusicBrainz ws/2: searches (?query), lookups (/kind/id), the isrc lookup and the release-group browse (?artist).
    private static void musicBrainz(HttpExchange ex) throws IOException, JSONException {
        Map<String, String> q = GitHubStub.query(ex);
        String[] p = ex.getRequestURI().getPath().replaceFirst("^/ws/2/", "").split("/");
        String kind = p[0];
        String query = q.get("query");
        JSONArray items = new JSONArray();
        if (p.length == 1 && (query != null || q.containsKey("artist"))) {
            String artistFilter = q.get("artist");
            if (kind.equals("artist")) {
                for (JSONObject a : list("artists")) if (matches(query, a.getString("name"))) items.put(mbArtist(a));
            } else if (kind.equals("recording")) {
                for (JSONObject[] t : tracks()) if (matches(query, t[0].getString("title") + " " + artist(t[1].getString("artist")).getString("name"))) items.put(mbRecording(t[0], t[1]));
            } else if (kind.equals("release-group")) {
                for (JSONObject al : list("albums")) {
                    boolean hit = artistFilter != null ? al.getString("artist").equals(artistFilter)
                            : matches(query, al.getString("title") + " " + artist(al.getString("artist")).getString("name"));
                    if (hit) items.put(mbReleaseGroup(al));
                }
            }
            String plural = kind.equals("artist") ? "artists" : kind + "s";
            // Every match is returned at offset 0 and any limit or offset is ignored, whereas
            // MusicBrainz pages search and browse results (25 by default, at most 100).
            ok(ex, new JSONObject().put(artistFilter != null ? "release-group-count" : "count", items.length()).put("offset", 0).put(plural, items));
            return;
        }
        String id = p.length > 1 ? p[1] : "";
        if (kind.equals("artist") && artist(id) != null) {
            ok(ex, mbArtist(artist(id)));
            return;
        }
        for (JSONObject[] t : tracks()) {
            if (kind.equals("recording") && t[0].getString("id").equals(id)) {
                ok(ex, mbRecording(t[0], t[1]));
                return;
            }
            // Only the first recording carrying the ISRC is returned; MusicBrainz lists every
            // recording that has it.
            if (kind.equals("isrc") && t[0].getString("isrc").equalsIgnoreCase(id)) {
                ok(ex, new JSONObject().put("isrc", id).put("recordings", new JSONArray().put(mbRecording(t[0], t[1]))));
                return;
            }
        }
        for (JSONObject al : list("albums")) {
            if (kind.equals("release-group") && al.getString("id").equals(id)) {
                ok(ex, mbReleaseGroup(al));
                return;
            }
            if (kind.equals("release") && al.getString("releaseId").equals(id)) {
                JSONArray tracks = new JSONArray();
                JSONArray t = al.getJSONArray("tracks");
                for (int i = 0; i < t.length(); i++) {
                    tracks.put(new JSONObject().put("position", i + 1).put("title", t.getJSONObject(i).getString("title"))
                            .put("recording", mbRecording(t.getJSONObject(i), al)));
                }
                ok(ex, new JSONObject().put("id", id).put("title", al.getString("title")).put("date", al.getString("date"))
                        .put("artist-credit", credit(al)).put("media", new JSONArray().put(new JSONObject().put("position", 1)
                                .put("track-count", t.length()).put("tracks", tracks))));
                return;
            }
        }
        notFound(ex);
    }

    private static JSONObject mbArtist(JSONObject a) throws JSONException {
        // sort-name just copies the name and score is always 100, where MusicBrainz gives a real
        // sort form and a relevance score.
        return new JSONObject().put("id", a.getString("id")).put("name", a.getString("name")).put("sort-name", a.getString("name")).put("score", 100);
    }

    private static JSONArray credit(JSONObject al) throws IOException, JSONException {
        JSONObject a = artist(al.getString("artist"));
        return new JSONArray().put(new JSONObject().put("name", a.getString("name")).put("artist", mbArtist(a)));
    }

    private static JSONObject mbReleaseGroup(JSONObject al) throws IOException, JSONException {
        return new JSONObject().put("id", al.getString("id")).put("title", al.getString("title")).put("primary-type", al.getString("type"))
                .put("first-release-date", al.getString("date")).put("artist-credit", credit(al))
                .put("releases", new JSONArray().put(new JSONObject().put("id", al.getString("releaseId")).put("title", al.getString("title"))
                        .put("media", new JSONArray().put(new JSONObject().put("track-count", al.getJSONArray("tracks").length())))));
    }

    private static JSONObject mbRecording(JSONObject t, JSONObject al) throws IOException, JSONException {
        JSONObject group = new JSONObject().put("id", al.getString("id")).put("title", al.getString("title")).put("primary-type", al.getString("type"));
        return new JSONObject().put("id", t.getString("id")).put("title", t.getString("title")).put("length", t.getLong("lengthMs"))
                .put("score", 100).put("artist-credit", credit(al)).put("isrcs", new JSONArray().put(t.getString("isrc")))
                .put("releases", new JSONArray().put(new JSONObject().put("id", al.getString("releaseId")).put("title", al.getString("title"))
                        .put("date", al.getString("date")).put("release-group", group)));
    }

    // ListenBrainz labs: /similar-artists/json?artist_mbids=
    private static void similar(HttpExchange ex) throws IOException, JSONException {
        JSONObject a = artist(GitHubStub.query(ex).getOrDefault("artist_mbids", ""));
        JSONArray out = new JSONArray();
        JSONArray ids = a == null ? new JSONArray() : a.getJSONArray("similar");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject s = artist(ids.getString(i));
            out.put(new JSONObject().put("artist_mbid", s.getString("id")).put("name", s.getString("name")).put("score", 100 - i));
        }
        ok(ex, out);
    }

    // Cover Art Archive: /release-group/<id>/front-<size>, a square in the album's colour.
    private static void cover(HttpExchange ex) throws IOException, JSONException {
        String[] p = ex.getRequestURI().getPath().split("/");
        for (JSONObject al : list("albums")) {
            if (p.length == 4 && (al.getString("id").equals(p[2]) || al.getString("releaseId").equals(p[2])) && p[3].startsWith("front")) {
                // Any front-N size up to 1200 gets a freshly drawn PNG with status 200. Cover Art
                // Archive offers only 250, 500 and 1200 and answers with a redirect to the stored
                // image.
                int size = p[3].matches("front-\\d+") ? Math.min(1200, Integer.parseInt(p[3].substring(6))) : 500;
                BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = image.getGraphics();
                g.setColor(Color.decode(al.getString("color")));
                g.fillRect(0, 0, size, size);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.size());
                try (OutputStream out = ex.getResponseBody()) {
                    png.writeTo(out);
                }
                return;
            }
        }
        notFound(ex);
    }

    // Deezer's API (the deezer catalog script's host), ids the items' iTunes ids: /search[/album|/artist]?q=,
    // /track/<id>, /album/<id> (with its tracks), /artist/<id>[/top|/albums].
    private static void deezer(HttpExchange ex) throws IOException, JSONException {
        String q = GitHubStub.query(ex).getOrDefault("q", "");
        String[] p = ex.getRequestURI().getPath().replaceFirst("^/", "").split("/");
        // Search and listing answers hold every match at once; index and limit are ignored and no
        // next link is given, unlike Deezer's paged lists.
        JSONArray out = new JSONArray();
        for (JSONObject al : list("albums")) {
            JSONObject a = artist(al.getString("artist"));
            boolean ofArtist = p.length >= 2 && p[0].equals("artist") && p[1].equals(String.valueOf(a.getLong("itunesId")));
            if (p[0].equals("search") && p.length == 2 && p[1].equals("album") && matches(q, al.getString("title") + " " + a.getString("name"))
                    || p.length == 3 && p[2].equals("albums") && ofArtist) out.put(deezerAlbum(al));
            if (p.length == 2 && p[0].equals("album") && p[1].equals(String.valueOf(al.getLong("itunesId")))) {
                JSONArray tracks = new JSONArray();
                for (int i = 0; i < al.getJSONArray("tracks").length(); i++) tracks.put(deezerTrack(al.getJSONArray("tracks").getJSONObject(i), al));
                ok(ex, deezerAlbum(al).put("tracks", new JSONObject().put("data", tracks)));
                return;
            }
            if (p.length == 2 && ofArtist) {
                ok(ex, deezerArtist(a));
                return;
            }
            JSONArray t = al.getJSONArray("tracks");
            for (int i = 0; i < t.length(); i++) {
                boolean found = p[0].equals("search") && p.length == 1 && matches(q, t.getJSONObject(i).getString("title") + " " + a.getString("name"));
                if (found || p.length == 3 && p[2].equals("top") && ofArtist) out.put(deezerTrack(t.getJSONObject(i), al));
                if (p.length == 2 && p[0].equals("track") && p[1].equals(String.valueOf(t.getJSONObject(i).getLong("itunesId")))) {
                    ok(ex, deezerTrack(t.getJSONObject(i), al));
                    return;
                }
            }
        }
        if (p[0].equals("search") && p.length == 2 && p[1].equals("artist")) {
            for (JSONObject a : list("artists")) if (matches(q, a.getString("name"))) out.put(deezerArtist(a));
        }
        // Deezer answers an unknown id with 200 and an error object.
        if (p.length == 2 && !p[0].equals("search")) ok(ex, new JSONObject().put("error", new JSONObject().put("type", "DataException").put("code", 800)));
        else ok(ex, new JSONObject().put("data", out).put("total", out.length()));
    }

    private static JSONObject deezerArtist(JSONObject a) throws JSONException {
        return new JSONObject().put("id", a.getLong("itunesId")).put("name", a.getString("name"));
    }

    private static JSONObject deezerAlbum(JSONObject al) throws IOException, JSONException {
        return new JSONObject().put("id", al.getLong("itunesId")).put("title", al.getString("title")).put("record_type", "album")
                .put("release_date", al.getString("date")).put("nb_tracks", al.getJSONArray("tracks").length())
                .put("artist", deezerArtist(artist(al.getString("artist"))));
    }

    private static JSONObject deezerTrack(JSONObject t, JSONObject al) throws IOException, JSONException {
        return new JSONObject().put("id", t.getLong("itunesId")).put("title", t.getString("title"))
                .put("duration", t.getLong("lengthMs") / 1000).put("isrc", t.getString("isrc"))
                .put("artist", deezerArtist(artist(al.getString("artist"))))
                .put("album", new JSONObject().put("id", al.getLong("itunesId")).put("title", al.getString("title")));
    }

    // TIDAL's API v1 (the tidal catalog script's host), ids the items' iTunes ids: /v1/search?query=,
    // /v1/tracks/<id>, /v1/albums/<id>[/tracks?offset&limit], /v1/artists/<id>[/toptracks|/albums].
    private static void tidal(HttpExchange ex) throws IOException, JSONException {
        // countryCode and any token are ignored, though TIDAL's v1 API needs countryCode. Search
        // sections list all hits, with limit set to their count, whatever limit or offset was
        // asked.
        Map<String, String> q = GitHubStub.query(ex);
        String query = q.getOrDefault("query", "");
        String[] p = ex.getRequestURI().getPath().replaceFirst("^/v1/", "").split("/");
        String id = p.length > 1 ? p[1] : "";
        JSONArray tracks = new JSONArray();
        JSONArray albums = new JSONArray();
        JSONArray artists = new JSONArray();
        for (JSONObject a : list("artists")) {
            String tidalId = String.valueOf(a.getLong("itunesId"));
            if (p[0].equals("artists") && p.length == 2 && id.equals(tidalId)) {
                ok(ex, tidalArtist(a));
                return;
            }
            if (p[0].equals("search") && matches(query, a.getString("name"))) artists.put(tidalArtist(a));
        }
        for (JSONObject al : list("albums")) {
            JSONObject a = artist(al.getString("artist"));
            boolean ofArtist = p[0].equals("artists") && p.length == 3 && id.equals(String.valueOf(a.getLong("itunesId")));
            boolean self = p[0].equals("albums") && id.equals(String.valueOf(al.getLong("itunesId")));
            if (self && p.length == 2) {
                ok(ex, tidalAlbum(al));
                return;
            }
            if (p[0].equals("search") && matches(query, al.getString("title") + " " + a.getString("name")) || ofArtist && p[2].equals("albums")) albums.put(tidalAlbum(al));
            JSONArray t = al.getJSONArray("tracks");
            for (int i = 0; i < t.length(); i++) {
                JSONObject track = t.getJSONObject(i);
                if (p[0].equals("tracks") && id.equals(String.valueOf(track.getLong("itunesId")))) {
                    ok(ex, tidalTrack(track, al));
                    return;
                }
                boolean found = p[0].equals("search") && matches(query, track.getString("title") + " " + a.getString("name"));
                if (found || self || ofArtist && p[2].equals("toptracks")) tracks.put(tidalTrack(track, al));
            }
        }
        if (p[0].equals("search")) {
            ok(ex, new JSONObject().put("tracks", tidalPage(tracks, 0, tracks.length())).put("albums", tidalPage(albums, 0, albums.length()))
                    .put("artists", tidalPage(artists, 0, artists.length())));
        } else if (p.length == 3 && (p[0].equals("albums") && tracks.length() > 0 || p[0].equals("artists"))) {
            JSONArray items = p[2].equals("albums") ? albums : tracks;
            int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            ok(ex, tidalPage(items, offset, Integer.parseInt(q.getOrDefault("limit", "10"))));
        } else {
            Stubs.send(ex, 404, "application/json", "{\"status\":404,\"subStatus\":2001,\"userMessage\":\"The requested resource could not be found\"}");
        }
    }

    private static JSONObject tidalPage(JSONArray all, int offset, int limit) throws JSONException {
        JSONArray items = new JSONArray();
        for (int i = offset; i < Math.min(all.length(), offset + limit); i++) items.put(all.get(i));
        return new JSONObject().put("limit", limit).put("offset", offset).put("totalNumberOfItems", all.length()).put("items", items);
    }

    private static JSONObject tidalArtist(JSONObject a) throws JSONException {
        return new JSONObject().put("id", a.getLong("itunesId")).put("name", a.getString("name")).put("type", "MAIN");
    }

    private static JSONObject tidalAlbum(JSONObject al) throws IOException, JSONException {
        return new JSONObject().put("id", al.getLong("itunesId")).put("title", al.getString("title")).put("type", "ALBUM")
                .put("releaseDate", al.getString("date")).put("numberOfTracks", al.getJSONArray("tracks").length())
                .put("artists", new JSONArray().put(tidalArtist(artist(al.getString("artist")))));
    }

    private static JSONObject tidalTrack(JSONObject t, JSONObject al) throws IOException, JSONException {
        return new JSONObject().put("id", t.getLong("itunesId")).put("title", t.getString("title"))
                .put("duration", t.getLong("lengthMs") / 1000).put("isrc", t.getString("isrc")).put("explicit", false)
                .put("artists", new JSONArray().put(tidalArtist(artist(al.getString("artist")))))
                .put("album", new JSONObject().put("id", al.getLong("itunesId")).put("title", al.getString("title")));
    }

    // The script server: <base>/manifest.json, manifest.json.sig (ECDSA over the manifest's bytes), scripts/<name>.
    private static void scripts(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        File dir = new File("stubs/catalog/scripts");
        String base = "/metadata/main/";
        if (!path.startsWith(base)) {
            notFound(ex);
            return;
        }
        String rest = path.substring(base.length());
        try {
            if (rest.startsWith("scripts/")) {
                File f = new File(dir, rest.substring(8) + ".js");
                if (!f.isFile()) {
                    notFound(ex);
                    return;
                }
                Stubs.send(ex, 200, "application/javascript", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                return;
            }
            JSONArray list = new JSONArray();
            File[] files = dir.listFiles((d, n) -> n.endsWith(".js"));
            Arrays.sort(files);
            for (File f : files) {
                byte[] b = Files.readAllBytes(f.toPath());
                StringBuilder hash = new StringBuilder();
                for (byte x : MessageDigest.getInstance("SHA-256").digest(b)) hash.append(String.format("%02x", x));
                list.put(new JSONObject().put("name", f.getName().replace(".js", "")).put("sha256", hash).put("size", b.length));
            }
            int version = Integer.parseInt(new String(Files.readAllBytes(new File(dir, "version.txt").toPath()), StandardCharsets.UTF_8).trim());
            String manifest = new JSONObject().put("manifest", 1).put("version", version).put("minApi", 1).put("scripts", list).toString();
            if (rest.equals("manifest.json")) {
                Stubs.send(ex, 200, "application/json", manifest);
            } else if (rest.equals("manifest.json.sig")) {
                scriptsKey();
                Signature ecdsa = Signature.getInstance("SHA256withECDSA");
                ecdsa.initSign(keys.getPrivate());
                ecdsa.update(manifest.getBytes(StandardCharsets.UTF_8));
                Stubs.send(ex, 200, "text/plain", Base64.getEncoder().encodeToString(ecdsa.sign()));
                System.out.println("scripts stand-in: manifest version " + version + " (" + list.length() + " scripts) signed with this run's key");
            } else {
                notFound(ex);
            }
        } catch (IOException | JSONException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
