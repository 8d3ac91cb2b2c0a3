// Stand-in for Spotify's GQL endpoint (api-partner.spotify.com/pathfinder), not the app's code.
package stubs.spotify;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Stubs;

/**
 * Answers the persisted GQL operations the app posts ({operationName, variables, extensions:
 * {persistedQuery: {sha256Hash}}}) for the bearer token's user, from data.json. An operation is
 * known by its name; its hash here is the sha256 of that name (the app's bundled gql-ops.json
 * holds the same), and a request with another hash is refused as an unknown persisted query.
 */
final class Pathfinder {
    private Pathfinder() {
    }

    static void answer(HttpExchange ex) throws Exception {
        String user = SpotifyStub.user(ex);
        if (user == null) {
            Stubs.send(ex, 401, "application/json", "{\"error\":{\"status\":401,\"message\":\"Invalid access token\"}}");
            return;
        }
        JSONObject request = new JSONObject(Stubs.body(ex));
        String name = request.optString("operationName");
        String hash = request.optJSONObject("extensions") == null ? "" : request.getJSONObject("extensions")
                .optJSONObject("persistedQuery") == null ? "" : request.getJSONObject("extensions").getJSONObject("persistedQuery").optString("sha256Hash");
        JSONObject variables = request.optJSONObject("variables") == null ? new JSONObject() : request.getJSONObject("variables");
        JSONObject data = hash.equals(sha256(name)) ? data(name, user, variables) : null;
        if (data == null) {
            Stubs.send(ex, 200, "application/json", new JSONObject().put("errors", new JSONArray()
                    .put(new JSONObject().put("message", "PersistedQueryNotFound"))).toString());
            return;
        }
        Stubs.send(ex, 200, "application/json", new JSONObject().put("data", data).toString());
    }

    /** The data of operation name for user; null when the operation is not known. */
    private static JSONObject data(String name, String user, JSONObject variables) throws Exception {
        if (name.equals("accountAttributes")) {
            JSONObject u = SpotifyStub.find("users", user);
            String product = u.optString("product");
            boolean free = product.equals("free") || product.equals("open");
            return new JSONObject().put("me", new JSONObject().put("account", new JSONObject()
                    .put("product", product).put("country", u.optString("country"))
                    .put("attributes", new JSONObject().put("ads", free).put("onDemand", !free).put("catalogue", free ? "free" : "premium"))));
        }
        if (name.equals("recents")) return recents(user, variables.optInt("offset"), variables.optInt("limit", 50));
        if (name.equals("libraryV3")) return library(user, variables.optString("folderUri"));
        if (name.equals("pinLibraryItem") || name.equals("unpinLibraryItem")) return pin(user, name, variables.getJSONArray("uris"));
        if (name.equals("moveLibraryItems")) return move(user, variables.getJSONArray("uris"), variables.optString("folderUri"));
        return null;
    }

    private static JSONObject lib(String user) throws Exception {
        JSONObject libs = SpotifyStub.data.getJSONObject("library");
        if (!libs.has(user)) libs.put(user, new JSONObject());
        JSONObject lib = libs.getJSONObject(user);
        for (String key : new String[] {"playlists", "albums", "pinned", "folders"}) if (!lib.has(key)) lib.put(key, new JSONArray());
        return lib;
    }

    private static String folderUri(String user, JSONObject folder) throws Exception {
        return "spotify:user:" + user + ":folder:" + folder.getString("id");
    }

    /** The user's folder with that uri; null when there is none. */
    private static JSONObject folder(String user, String uri) throws Exception {
        JSONArray folders = lib(user).getJSONArray("folders");
        for (int i = 0; i < folders.length(); i++) if (folderUri(user, folders.getJSONObject(i)).equals(uri)) return folders.getJSONObject(i);
        return null;
    }

    /**
     * One level of the user's library (the rootlist; folderUri "" is its top): at the top the
     * folders, the saved playlists no folder holds and the saved albums; in a folder what it holds
     * (playlists still saved, folders). Pinned items come first; each item its entity (a Folder with
     * its name and count, a Playlist with its owner and cover, an Album with its artists and cover).
     */
    private static JSONObject library(String user, String folderUri) throws Exception {
        JSONObject lib = lib(user);
        JSONArray folders = lib.getJSONArray("folders");
        java.util.Set<String> held = new java.util.HashSet<>();
        for (int i = 0; i < folders.length(); i++) for (Object o : SpotifyStub.list(folders.getJSONObject(i).getJSONArray("items"))) held.add((String) o);
        java.util.List<String> saved = new java.util.ArrayList<>();
        for (Object id : SpotifyStub.list(lib.getJSONArray("playlists"))) saved.add("spotify:playlist:" + id);
        java.util.List<String> level = new java.util.ArrayList<>();
        if (folderUri.isEmpty()) {
            for (int i = 0; i < folders.length(); i++) if (!held.contains(folderUri(user, folders.getJSONObject(i)))) level.add(folderUri(user, folders.getJSONObject(i)));
            for (String uri : saved) if (!held.contains(uri)) level.add(uri);
            for (Object id : SpotifyStub.list(lib.getJSONArray("albums"))) level.add("spotify:album:" + id);
        } else {
            JSONObject folder = folder(user, folderUri);
            if (folder == null) throw new IllegalArgumentException("no folder " + folderUri);
            for (Object o : SpotifyStub.list(folder.getJSONArray("items"))) if (saved.contains(o) || folder(user, (String) o) != null) level.add((String) o);
        }
        java.util.List<Object> pinned = SpotifyStub.list(lib.getJSONArray("pinned"));
        level.sort(java.util.Comparator.comparing(uri -> !pinned.contains(uri)));
        JSONArray items = new JSONArray();
        for (String uri : level) {
            JSONObject data;
            if (uri.contains(":folder:")) {
                JSONObject folder = folder(user, uri);
                data = new JSONObject().put("__typename", "Folder").put("name", folder.getString("name")).put("playlistCount", folder.getJSONArray("items").length());
            } else if (uri.startsWith("spotify:playlist:")) {
                JSONObject pl = SpotifyStub.find("playlists", SpotifyStub.id(uri));
                JSONObject owner = SpotifyStub.find("users", pl.getString("owner"));
                data = new JSONObject().put("__typename", "Playlist").put("name", pl.getString("name"))
                        .put("ownerV2", new JSONObject().put("data", new JSONObject().put("name", owner == null ? pl.getString("owner") : owner.getString("display_name"))
                                .put("uri", "spotify:user:" + pl.getString("owner"))))
                        .put("images", new JSONObject().put("items", new JSONArray().put(sources(pl.optString("image")))));
            } else {
                JSONObject album = SpotifyStub.find("albums", SpotifyStub.id(uri));
                JSONArray artists = new JSONArray();
                for (Object a : SpotifyStub.list(album.getJSONArray("artists"))) artists.put(new JSONObject().put("profile", new JSONObject().put("name", SpotifyStub.find("artists", (String) a).getString("name"))));
                data = new JSONObject().put("__typename", "Album").put("name", album.getString("name"))
                        .put("artists", new JSONObject().put("items", artists)).put("coverArt", sources(album.optString("image")));
            }
            items.put(new JSONObject().put("pinned", pinned.contains(uri)).put("item", new JSONObject().put("_uri", uri).put("data", data)));
        }
        return new JSONObject().put("me", new JSONObject().put("libraryV3", new JSONObject().put("__typename", "LibraryPage")
                .put("totalCount", items.length()).put("items", items)));
    }

    private static JSONObject sources(String url) throws Exception {
        return new JSONObject().put("sources", url.isEmpty() ? new JSONArray() : new JSONArray().put(new JSONObject().put("url", url)));
    }

    /** Pins (pinLibraryItem) or unpins the uris in the user's library. */
    private static JSONObject pin(String user, String name, JSONArray uris) throws Exception {
        JSONArray pinned = lib(user).getJSONArray("pinned");
        for (Object uri : SpotifyStub.list(uris)) {
            SpotifyStub.remove(pinned, uri);
            if (name.equals("pinLibraryItem")) pinned.put(uri);
        }
        return new JSONObject().put(name, new JSONObject().put("__typename", "LibraryItemsPinned"));
    }

    /** Moves the uris out of every folder, then into the folder with folderUri ("": the top level). */
    private static JSONObject move(String user, JSONArray uris, String folderUri) throws Exception {
        JSONObject target = folderUri.isEmpty() ? null : folder(user, folderUri);
        if (!folderUri.isEmpty() && target == null) throw new IllegalArgumentException("no folder " + folderUri);
        JSONArray folders = lib(user).getJSONArray("folders");
        for (Object uri : SpotifyStub.list(uris)) {
            for (int i = 0; i < folders.length(); i++) SpotifyStub.remove(folders.getJSONObject(i).getJSONArray("items"), uri);
            if (target != null) target.getJSONArray("items").put(uri);
        }
        return new JSONObject().put("moveLibraryItems", new JSONObject().put("__typename", "LibraryItemsMoved"));
    }

    /**
     * The user's recents list (what they played lately, newest first: the context played, else the
     * song), a page of it from offset: each item its entity (name, who made it, cover, kind, length,
     * rating), the day it was played, and its attributes (music or podcast, saved in the library).
     */
    private static JSONObject recents(String user, int offset, int limit) throws Exception {
        JSONObject lib = SpotifyStub.data.getJSONObject("library").optJSONObject(user);
        JSONArray recent = lib == null ? new JSONArray() : lib.optJSONArray("recent") == null ? new JSONArray() : lib.getJSONArray("recent");
        JSONArray items = new JSONArray();
        for (int i = offset; i < recent.length() && i < offset + limit; i++) {
            JSONObject r = recent.getJSONObject(i);
            String uri = r.getString("context").isEmpty() ? "spotify:track:" + r.getString("track") : r.getString("context");
            String kind = uri.split(":")[1];
            JSONObject it = SpotifyStub.find(kind + "s", SpotifyStub.id(uri));
            if (it == null) continue;
            JSONArray by = new JSONArray();
            String cover = it.optString("image");
            if (kind.equals("track") || kind.equals("album")) {
                JSONArray artists = it.getJSONArray("artists");
                for (int j = 0; j < artists.length(); j++) by.put(new JSONObject().put("name", SpotifyStub.find("artists", artists.getString(j)).getString("name")));
            }
            if (kind.equals("track")) cover = SpotifyStub.find("albums", it.getString("album")).optString("image");
            if (kind.equals("playlist")) {
                JSONObject owner = SpotifyStub.find("users", it.getString("owner"));
                by.put(new JSONObject().put("name", owner == null ? it.getString("owner") : owner.getString("display_name")));
            }
            if (kind.equals("show")) by.put(new JSONObject().put("name", it.optString("publisher")));
            JSONObject data = new JSONObject().put("uri", uri)
                    .put("identityTrait", new JSONObject().put("name", it.getString("name")).put("type", kind)
                            .put("contributors", new JSONObject().put("items", by)))
                    .put("entityTypeTrait", new JSONObject().put("type", "ENTITY_TYPE_" + kind.toUpperCase()));
            if (!cover.isEmpty()) {
                data.put("visualIdentityTrait", new JSONObject().put("squareCoverImage", new JSONObject().put("image", new JSONObject()
                        .put("data", new JSONObject().put("sources", new JSONArray().put(new JSONObject().put("url", cover).put("width", 640).put("height", 640)))))));
            }
            if (kind.equals("track")) {
                data.put("consumptionExperienceTrait", new JSONObject().put("duration", new JSONObject().put("seconds", it.getLong("duration_ms") / 1000))
                        .put("contentRatings", new JSONArray().put(it.optBoolean("explicit") ? "CONTENT_RATING_EXPLICIT" : "CONTENT_RATING_NONE")));
            }
            String[] day = r.getString("played_at").substring(0, 10).split("-");
            JSONArray attributes = new JSONArray().put(new JSONObject().put("key", kind.equals("show") ? "content_type_podcast" : "content_type_music").put("value", ""));
            JSONArray saved = lib.optJSONArray(kind + "s");
            boolean isSaved = false;
            for (int j = 0; saved != null && j < saved.length(); j++) isSaved |= saved.get(j).equals(uri) || saved.get(j).equals(SpotifyStub.id(uri));
            if (isSaved) {
                attributes.put(new JSONObject().put("key", "recent_type_saved").put("value", ""));
            }
            items.put(new JSONObject().put("entity", new JSONObject().put("_uri", uri).put("data", data))
                    .put("addedAt", new JSONObject().put("year", Integer.parseInt(day[0])).put("month", Integer.parseInt(day[1])).put("day", Integer.parseInt(day[2])))
                    .put("formatListAttributes", attributes));
        }
        return new JSONObject().put("lists", new JSONArray().put(new JSONObject().put("totalCount", recent.length()).put("items", items)));
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
