// Stand-in for GitHub (api.github.com, raw.githubusercontent.com, github.com downloads and device login), and GitLab's and Forgejo's (gitlab.com, codeberg.org) repository APIs; not the app's code.
package stubs.github;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.Stubs;

/**
 * Serves the repositories under stubs/github/repos/<owner>/<name>/: repo.json (description, topics,
 * releases, "host" when on gitlab.com or codeberg.org), files/ (the default branch's files) and assets/<tag>/ (each release's assets; a folder
 * is served as a ZIP of its files). Device login hands out a code and grants a token once the code
 * was polled after its device step (the first poll answers authorization_pending).
 */
public final class GitHubStub {
    static final File ROOT = new File("stubs/github/repos");
    /** Device codes handed out, and whether their device step is done. */
    static final Map<String, Boolean> DEVICE_CODES = new ConcurrentHashMap<>();
    /** Tokens granted by the device login. */
    public static final List<String> TOKENS = new ArrayList<>();

    private GitHubStub() {
    }

    public static void install() {
        Stubs.serve("api.github.com", ex -> json(ex, GitHubStub::api));
        Stubs.serve("raw.githubusercontent.com", ex -> {
            // The ref segment is ignored, so every ref reads the files/ folder. A folder path is
            // served as a ZIP, where GitHub's raw host answers 404.
            String[] p = ex.getRequestURI().getPath().split("/", 5); // "", owner, repo, ref, path
            File f = p.length == 5 ? new File(repoDir(p[1], p[2]), "files/" + p[4]) : null;
            sendFile(ex, f);
        });
        Stubs.serve("github.com", ex -> json(ex, GitHubStub::web));
        Stubs.serve("gitlab.com", ex -> json(ex, GitHubStub::gitLab));
        Stubs.serve("codeberg.org", ex -> json(ex, GitHubStub::forgejo));
        // The media server of an extension the repositories hold.
        MediaStub.install();
    }

    public interface JsonHandler {
        void handle(HttpExchange ex) throws IOException, JSONException;
    }

    /** Runs a handler that reads JSON (Android's org.json throws a checked exception). */
    public static void json(HttpExchange ex, JsonHandler handler) throws IOException {
        try {
            handler.handle(ex);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static File repoDir(String owner, String name) {
        return new File(ROOT, owner + "/" + name);
    }

    /** The repositories (owner, name) that [host] holds: repo.json's "host", github.com when absent. */
    static List<String[]> reposOn(String host) throws IOException, JSONException {
        List<String[]> out = new ArrayList<>();
        File[] owners = ROOT.listFiles();
        if (owners != null) Arrays.sort(owners);
        for (File owner : owners == null ? new File[0] : owners) {
            File[] names = owner.listFiles();
            if (names != null) Arrays.sort(names);
            for (File name : names == null ? new File[0] : names) {
                File json = new File(name, "repo.json");
                if (!json.isFile()) continue;
                JSONObject data = new JSONObject(read(json));
                if (!data.has("moved_to") && data.optString("host", "github.com").equals(host)) out.add(new String[] {owner.getName(), name.getName()});
            }
        }
        return out;
    }

    static JSONObject repo(String owner, String name) throws IOException, JSONException {
        File json = new File(repoDir(owner, name), "repo.json");
        if (!json.isFile()) return null;
        JSONObject data = new JSONObject(read(json));
        if (data.has("moved_to")) return null;
        JSONObject repo = new JSONObject();
        repo.put("name", name).put("full_name", owner + "/" + name)
                .put("owner", new JSONObject().put("login", owner))
                .put("html_url", "https://github.com/" + owner + "/" + name)
                .put("description", data.optString("description"))
                .put("topics", data.optJSONArray("topics") == null ? new JSONArray() : data.getJSONArray("topics"))
                .put("stargazers_count", data.optInt("stars"))
                .put("default_branch", "main");
        return repo;
    }

    static List<JSONObject> releases(String owner, String name) throws IOException, JSONException {
        JSONArray list = new JSONObject(read(new File(repoDir(owner, name), "repo.json"))).optJSONArray("releases");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            String tag = r.getString("tag_name");
            String base = "https://github.com/" + owner + "/" + name + "/releases";
            JSONArray assets = new JSONArray();
            File[] files = new File(repoDir(owner, name), "assets/" + tag).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    assets.put(new JSONObject().put("name", f.getName()).put("size", bytes(f).length)
                            .put("browser_download_url", base + "/download/" + tag + "/" + f.getName()));
                }
            }
            out.add(new JSONObject(r.toString()).put("html_url", base + "/tag/" + tag)
                    .put("draft", r.optBoolean("draft")).put("prerelease", r.optBoolean("prerelease")).put("assets", assets));
        }
        return out;
    }

    private static void api(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        String[] p = path.split("/");
        if (path.equals("/search/repositories")) {
            searchRepositories(ex, q);
            return;
        }
        if (path.equals("/user")) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String token = auth.replaceFirst("^(token|Bearer) ", "");
            if (!TOKENS.contains(token)) {
                Stubs.send(ex, 401, "application/json", "{\"message\":\"Bad credentials\"}");
            } else {
                // GitHub answers with a full user object; this stub gives only a fixed login.
                Stubs.send(ex, 200, "application/json", new JSONObject().put("login", "device-user").toString());
            }
            return;
        }
        if (p.length >= 4 && p[1].equals("repos")) {
            // A repository moved to another owner answers as the new one (GitHub follows its redirect).
            File moved = new File(repoDir(p[2], p[3]), "repo.json");
            if (moved.isFile() && new JSONObject(read(moved)).has("moved_to")) {
                String[] to = new JSONObject(read(moved)).getString("moved_to").split("/");
                p[2] = to[0];
                p[3] = to[1];
            }
            JSONObject repo = repo(p[2], p[3]);
            if (repo == null) {
                Stubs.send(ex, 404, "application/json", "{\"message\":\"Not Found\"}");
                return;
            }
            String rest = String.join("/", Arrays.copyOfRange(p, 4, p.length));
            if (rest.isEmpty()) {
                Stubs.send(ex, 200, "application/json", repo.toString());
                return;
            }
            List<JSONObject> releases = releases(p[2], p[3]);
            // Releases keep repo.json's order, and drafts are listed to anyone. GitHub lists
            // newest first and shows drafts only to users with push access.
            if (rest.equals("releases")) {
                int per = Integer.parseInt(q.getOrDefault("per_page", "30"));
                int page = Integer.parseInt(q.getOrDefault("page", "1"));
                int from = Math.min(releases.size(), (page - 1) * per);
                Stubs.send(ex, 200, "application/json",
                        new JSONArray(releases.subList(from, Math.min(releases.size(), from + per))).toString());
                return;
            }
            JSONObject found = null;
            for (JSONObject r : releases) {
                // latest is the first qualifying release in file order, not the most recently
                // created one as on GitHub.
                boolean latest = rest.equals("releases/latest") && !r.getBoolean("draft") && !r.getBoolean("prerelease");
                if (found == null && (latest || rest.equals("releases/tags/" + r.getString("tag_name")))) found = r;
            }
            if (found != null) {
                Stubs.send(ex, 200, "application/json", found.toString());
                return;
            }
            if (rest.startsWith("contents/")) {
                File f = new File(repoDir(p[2], p[3]), "files/" + rest.substring("contents/".length()));
                // Only files are answered; a folder path gets 404 here, where GitHub returns a
                // listing of its entries.
                if (f.isFile()) {
                    Stubs.send(ex, 200, "application/json", new JSONObject().put("type", "file").put("name", f.getName())
                            .put("path", rest.substring(9)).put("encoding", "base64")
                            .put("content", Base64.getMimeEncoder().encodeToString(bytes(f)))
                            .put("download_url", "https://raw.githubusercontent.com/" + p[2] + "/" + p[3] + "/main/" + rest.substring(9))
                            .toString());
                    return;
                }
            }
        }
        Stubs.send(ex, 404, "application/json", "{\"message\":\"Not Found\"}");
    }

    /** Repositories whose topics hold every "topic:" term and whose name or description holds the other terms. */
    private static void searchRepositories(HttpExchange ex, Map<String, String> q) throws IOException, JSONException {
        List<String> terms = new ArrayList<>(Arrays.asList(q.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("\\s+")));
        terms.removeIf(String::isEmpty);
        JSONArray items = new JSONArray();
        for (String[] r : reposOn("github.com")) {
            JSONObject repo = repo(r[0], r[1]);
            if (matchesTerms(repo, terms)) items.put(repo);
        }
        // All matches come in one page with per_page and page ignored, whereas GitHub pages search
        // results.
        Stubs.send(ex, 200, "application/json", new JSONObject().put("total_count", items.length())
                .put("incomplete_results", false).put("items", items).toString());
    }

    /** Whether the repository's topics hold every "topic:" term and its name or description the other terms. */
    static boolean matchesTerms(JSONObject repo, List<String> terms) throws JSONException {
        String text = (repo.getString("full_name") + " " + repo.getString("description")).toLowerCase(Locale.ROOT);
        List<String> topics = new ArrayList<>();
        for (int i = 0; i < repo.getJSONArray("topics").length(); i++) topics.add(repo.getJSONArray("topics").getString(i));
        boolean all = true;
        for (String t : terms) all &= t.startsWith("topic:") ? topics.contains(t.substring(6)) : text.contains(t);
        return all;
    }

    /** GitLab's API (gitlab.com): topic listing, raw files, the latest release, release downloads. */
    private static void gitLab(HttpExchange ex) throws IOException, JSONException {
        String raw = ex.getRequestURI().getRawPath();
        Map<String, String> q = query(ex);
        if (raw.equals("/api/v4/projects")) {
            JSONArray out = new JSONArray();
            for (String[] r : reposOn("gitlab.com")) {
                JSONObject repo = repo(r[0], r[1]);
                if (!q.containsKey("topic") || matchesTerms(repo, List.of("topic:" + q.get("topic")))) {
                    out.put(new JSONObject().put("path_with_namespace", r[0] + "/" + r[1]).put("name", r[1])
                            .put("description", repo.getString("description")).put("default_branch", "main")
                            .put("web_url", "https://gitlab.com/" + r[0] + "/" + r[1]).put("topics", repo.getJSONArray("topics")));
                }
            }
            // Every matching project comes back in one array; GitLab paginates this listing.
            Stubs.send(ex, 200, "application/json", out.toString());
            return;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/api/v4/projects/([^/]+)/(.+)").matcher(raw);
        if (m.matches()) {
            String[] path = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8).split("/");
            String rest = URLDecoder.decode(m.group(2), StandardCharsets.UTF_8);
            if (path.length == 2 && repo(path[0], path[1]) != null) {
                if (rest.startsWith("repository/files/") && rest.endsWith("/raw")) {
                    sendFile(ex, new File(repoDir(path[0], path[1]), "files/" + rest.substring(17, rest.length() - 4)));
                    return;
                }
                if (rest.equals("releases/permalink/latest")) {
                    for (JSONObject r : releases(path[0], path[1])) {
                        if (r.getBoolean("draft") || r.getBoolean("prerelease")) continue;
                        JSONArray links = new JSONArray();
                        JSONArray assets = r.getJSONArray("assets");
                        for (int i = 0; i < assets.length(); i++) {
                            String n = assets.getJSONObject(i).getString("name");
                            links.put(new JSONObject().put("name", n).put("url", "https://gitlab.com/" + path[0] + "/" + path[1]
                                    + "/-/releases/" + r.getString("tag_name") + "/downloads/" + n));
                        }
                        Stubs.send(ex, 200, "application/json", new JSONObject().put("tag_name", r.getString("tag_name"))
                                .put("description", r.optString("body")).put("assets", new JSONObject().put("links", links)).toString());
                        return;
                    }
                }
            }
        }
        String[] p = ex.getRequestURI().getPath().split("/", 7); // "", owner, repo, "-", "releases", tag, "downloads/<name>"
        if (p.length == 7 && p[3].equals("-") && p[4].equals("releases") && p[6].startsWith("downloads/")) {
            sendFile(ex, new File(repoDir(p[1], p[2]), "assets/" + p[5] + "/" + p[6].substring(10)));
            return;
        }
        Stubs.send(ex, 404, "application/json", "{\"message\":\"404 Not Found\"}");
    }

    /** Forgejo's API (codeberg.org): repository search by topic, raw files, the latest release, release downloads. */
    private static void forgejo(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        if (path.equals("/api/v1/repos/search")) {
            JSONArray data = new JSONArray();
            String term = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            boolean byTopic = "true".equals(q.get("topic"));
            for (String[] r : reposOn("codeberg.org")) {
                JSONObject repo = repo(r[0], r[1]);
                if (matchesTerms(repo, term.isEmpty() ? List.of() : List.of(byTopic ? "topic:" + term : term))) {
                    data.put(repo.put("html_url", "https://codeberg.org/" + r[0] + "/" + r[1]));
                }
            }
            Stubs.send(ex, 200, "application/json", new JSONObject().put("ok", true).put("data", data).toString());
            return;
        }
        String[] p = path.split("/", 7); // "", "api", "v1", "repos", owner, repo, rest
        if (p.length == 7 && p[1].equals("api") && p[3].equals("repos") && repo(p[4], p[5]) != null) {
            if (p[6].startsWith("raw/")) {
                sendFile(ex, new File(repoDir(p[4], p[5]), "files/" + p[6].substring(4)));
                return;
            }
            if (p[6].equals("releases/latest")) {
                for (JSONObject r : releases(p[4], p[5])) {
                    if (r.getBoolean("draft") || r.getBoolean("prerelease")) continue;
                    String json = r.toString().replace("https://github.com/", "https://codeberg.org/");
                    Stubs.send(ex, 200, "application/json", json);
                    return;
                }
            }
        }
        String[] d = path.split("/", 7); // "", owner, repo, "releases", "download", tag, name
        if (d.length == 7 && d[3].equals("releases") && d[4].equals("download")) {
            sendFile(ex, new File(repoDir(d[1], d[2]), "assets/" + d[5] + "/" + d[6]));
            return;
        }
        Stubs.send(ex, 404, "application/json", "{\"message\":\"Not Found\"}");
    }

    private static void web(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = "POST".equals(ex.getRequestMethod()) ? form(Stubs.body(ex)) : query(ex);
        form.putAll(query(ex));
        if (path.equals("/login/device/code")) {
            String code = Long.toHexString(Double.doubleToLongBits(Math.random()));
            DEVICE_CODES.put(code, false);
            String user = code.substring(0, 4).toUpperCase(Locale.ROOT) + "-" + code.substring(4, 8).toUpperCase(Locale.ROOT);
            // interval is 1 second here, shorter than GitHub's usual 5, so clients poll faster.
            Stubs.send(ex, 200, "application/json", new JSONObject().put("device_code", code).put("user_code", user)
                    .put("verification_uri", "https://github.com/login/device").put("expires_in", 900).put("interval", 1).toString());
            return;
        }
        if (path.equals("/login/oauth/access_token")) {
            String code = form.getOrDefault("device_code", "");
            Boolean done = DEVICE_CODES.get(code);
            JSONObject answer = new JSONObject();
            // Any unknown code gets expired_token, and slow_down is never sent. GitHub reports
            // incorrect_device_code for codes it never issued.
            if (done == null) {
                answer.put("error", "expired_token");
            } else if (!done) {
                DEVICE_CODES.put(code, true); // the person enters the code on the device page meanwhile
                answer.put("error", "authorization_pending");
            } else {
                String token = "gho_" + code;
                synchronized (TOKENS) {
                    TOKENS.add(token);
                }
                DEVICE_CODES.remove(code);
                answer.put("access_token", token).put("token_type", "bearer").put("scope", form.getOrDefault("scope", ""));
            }
            // The answer is always JSON; GitHub sends a form-encoded body unless the request's
            // Accept header asks for JSON.
            Stubs.send(ex, 200, "application/json", answer.toString());
            return;
        }
        String[] p = path.split("/", 7); // "", owner, repo, "releases", "download", tag, name
        if (p.length == 7 && p[3].equals("releases") && p[4].equals("download")) {
            sendFile(ex, new File(repoDir(p[1], p[2]), "assets/" + p[5] + "/" + p[6]));
            return;
        }
        Stubs.send(ex, 404, "text/plain", "Not Found");
    }

    private static void sendFile(HttpExchange ex, File f) throws IOException {
        if (f == null || !f.exists()) {
            Stubs.send(ex, 404, "text/plain", "404: Not Found");
            return;
        }
        byte[] body = bytes(f);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A file's bytes, or a folder's files as a ZIP (stored, fixed times: the same folder gives the same bytes). */
    public static byte[] bytes(File f) throws IOException {
        if (f.isFile()) return Files.readAllBytes(f.toPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zipInto(zip, f, "");
        }
        return out.toByteArray();
    }

    private static void zipInto(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                zipInto(zip, f, prefix + f.getName() + "/");
                continue;
            }
            byte[] data = Files.readAllBytes(f.toPath());
            CRC32 crc = new CRC32();
            crc.update(data);
            ZipEntry entry = new ZipEntry(prefix + f.getName());
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(data.length);
            entry.setCrc(crc.getValue());
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(data);
            zip.closeEntry();
        }
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    public static Map<String, String> query(HttpExchange ex) throws JSONException {
        return form(ex.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(String s) throws JSONException {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        if (s.trim().startsWith("{")) {
            JSONObject o = new JSONObject(s);
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                out.put(key, o.optString(key));
            }
            return out;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
