package stubs.appapi;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.Stubs;

/**
 * Stand-in for the app's own backend (not the app's code), BadgeManager's api.example:8788: the
 * supporter badges (GET /api/v1/badges/{user}) and activation codes (POST
 * /api/v1/activation/redeem with {"userId","code"}). Both are licence-like, so it always refuses:
 * no user has badges (404), and every code is invalid, or needs a sign-in when the request names
 * no user.
 */
public final class AppApiStub {
    private static final Pattern USER = Pattern.compile("\"userId\"\\s*:\\s*\"([^\"]*)\"");

    private AppApiStub() {
    }

    public static void install() {
        Stubs.serve("api.example", AppApiStub::handle);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (ex.getRequestMethod().equals("GET") && path.startsWith("/api/v1/badges/")) {
            System.out.println("app backend stand-in: no badges for " + path.substring("/api/v1/badges/".length()));
            Stubs.send(ex, 404, "application/json", "{\"error\":\"no badges\"}");
        } else if (ex.getRequestMethod().equals("POST") && path.equals("/api/v1/activation/redeem")) {
            Matcher user = USER.matcher(Stubs.body(ex));
            String status = user.find() && !user.group(1).trim().isEmpty() ? "invalid" : "sign_in_required";
            Stubs.send(ex, 403, "application/json", "{\"status\":\"" + status + "\"}");
        } else {
            Stubs.send(ex, 404, "application/json", "{\"error\":\"not found\"}");
        }
    }
}
