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
        JSONObject data = hash.equals(sha256(name)) ? data(name, user) : null;
        if (data == null) {
            Stubs.send(ex, 200, "application/json", new JSONObject().put("errors", new JSONArray()
                    .put(new JSONObject().put("message", "PersistedQueryNotFound"))).toString());
            return;
        }
        Stubs.send(ex, 200, "application/json", new JSONObject().put("data", data).toString());
    }

    /** The data of operation name for user; null when the operation is not known. */
    private static JSONObject data(String name, String user) throws Exception {
        if (name.equals("accountAttributes")) {
            JSONObject u = SpotifyStub.find("users", user);
            String product = u.optString("product");
            boolean free = product.equals("free") || product.equals("open");
            return new JSONObject().put("me", new JSONObject().put("account", new JSONObject()
                    .put("product", product).put("country", u.optString("country"))
                    .put("attributes", new JSONObject().put("ads", free).put("onDemand", !free).put("catalogue", free ? "free" : "premium"))));
        }
        return null;
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
