package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in front door (not the app's code): one HTTP proxy on loopback for every outside server the
 * app calls. {@link #start()} is the setting that the start command and the tests set: it points
 * the JVM's proxy settings (http.proxyHost / https.proxyHost) at this proxy and its trust store at
 * a certificate made here for the stand-ins' hosts, so the app's own URLs reach the stand-ins
 * unchanged. Without it the code's own hosts stay. Each stand-in registers its hosts with
 * {@link #serve} and answers with a plain {@link HttpHandler}; a host with no stand-in gets 502.
 */
public final class Stubs {
    /** The stand-ins; each has a static install() that calls {@link #serve} for its hosts. */
    private static final String[] STAND_INS = {
        "stubs.lyrics.LyricsStub",
        "stubs.radio.RadioStub",
        "stubs.pass.PassStub",
        "stubs.lan.SpeakerStub",
        "stubs.cast.CastStub",
        "stubs.appapi.AppApiStub",
        "stubs.spotify.SpotifyStub",
        "stubs.github.GitHubStub",
        "stubs.catalog.CatalogStub",
        "stubs.ytmusic.YtMusicStub",
    };

    private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
    /** "METHOD host path?query" of every request the stand-ins received, oldest first (a test may read it while they answer). */
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static final String PASSWORD = "stubs-only";
    private static HttpServer inner;
    private static SSLContext tls;

    private Stubs() {
    }

    /** Serves requests for host (exact, or "*.suffix" for every host under suffix). */
    public static void serve(String host, HttpHandler handler) {
        HOSTS.put(host, handler);
    }

    /** Starts the stand-ins once a process and points the JVM's requests at them. */
    public static synchronized void start() {
        if (inner != null) return;
        try {
            for (String standIn : STAND_INS) Class.forName(standIn).getMethod("install").invoke(null);
            InetAddress loopback = InetAddress.getLoopbackAddress();
            inner = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            inner.createContext("/", Stubs::route);
            inner.setExecutor(Executors.newCachedThreadPool(Stubs::daemon));
            inner.start();
            tls = tlsFor(new TreeSet<>(HOSTS.keySet()));
            // The JDK's TLS classes load now: loaded after Robolectric puts Conscrypt first (the
            // start), their static set-up fails and no tunnel can end TLS.
            tls.createSSLEngine();
            ServerSocket front = new ServerSocket(0, 50, loopback);
            daemon(() -> {
                while (true) {
                    try {
                        Socket client = front.accept();
                        daemon(() -> tunnel(client)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }).start();
            String port = String.valueOf(front.getLocalPort());
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", loopback.getHostAddress());
                System.setProperty(scheme + ".proxyPort", port);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-ins did not start", e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stubs");
        t.setDaemon(true);
        return t;
    }

    /**
     * While the system property stubs.offline is true the device has no network (the start's
     * `network off`; a property, since the start's Robolectric sandbox loads its own copy of this class).
     */
    private static void route(HttpExchange ex) throws IOException {
        if (Boolean.getBoolean("stubs.offline")) {
            ex.close();
            return;
        }
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String query = ex.getRequestURI().getRawQuery();
        REQUESTS.add(ex.getRequestMethod() + " " + host + " " + ex.getRequestURI().getRawPath()
                + (query == null ? "" : "?" + query));
        HttpHandler handler = HOSTS.get(host);
        for (String suffix = host; handler == null && suffix.contains("."); ) {
            suffix = suffix.substring(suffix.indexOf('.') + 1);
            handler = HOSTS.get("*." + suffix);
        }
        try {
            if (handler != null) {
                handler.handle(ex);
                return;
            }
            send(ex, 502, "text/plain", "no stand-in for " + host);
        } finally {
            ex.close();
        }
    }

    /** Writes a whole answer. */
    public static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Reads a request's body as text. */
    public static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * One proxied connection: a CONNECT is answered and its TLS ended here with the stand-ins'
     * certificate; either way the bytes then flow to the inner server, which routes by Host.
     */
    private static void tunnel(Socket client) {
        try (Socket c = client; Socket server = new Socket(inner.getAddress().getAddress(), inner.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            byte[] head = readHead(in);
            String first = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            InputStream from = in;
            OutputStream to = c.getOutputStream();
            if (first.startsWith("CONNECT ")) {
                to.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                to.flush();
                String host = first.split(" ")[1].replaceFirst(":\\d+$", "");
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(c, host, c.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                from = ssl.getInputStream();
                to = ssl.getOutputStream();
            } else {
                server.getOutputStream().write(head);
            }
            InputStream back = server.getInputStream();
            OutputStream toClient = to;
            Thread down = daemon(() -> copy(back, toClient));
            down.start();
            copy(from, server.getOutputStream());
            down.join();
        } catch (Exception e) {
            // the client or the stand-in closed the connection
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = in.read()) != -1; ) {
            head.write(b);
            matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            out.close();
        } catch (IOException e) {
            // one side closed
        }
    }

    /**
     * A key and a certificate for the hosts (made once with the JDK's keytool, kept in the temp
     * folder); the JVM's trust store becomes that certificate alone.
     */
    private static SSLContext tlsFor(TreeSet<String> hosts) throws Exception {
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String h : hosts) san.append(",dns:").append(h);
        File dir = new File(System.getProperty("java.io.tmpdir"), "revera-stubs-" + Integer.toHexString(san.toString().hashCode()));
        File keys = new File(dir, "keys.p12"), trust = new File(dir, "trust.p12"), cert = new File(dir, "cert.pem");
        if (!trust.exists()) {
            dir.mkdirs();
            keytool("-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stubs", "-ext", san.toString(), "-keystore", keys.getPath());
            keytool("-exportcert", "-rfc", "-alias", "stubs", "-file", cert.getPath(), "-keystore", keys.getPath());
            keytool("-importcert", "-noprompt", "-alias", "stubs", "-file", cert.getPath(), "-keystore", trust.getPath() + ".part");
            new File(trust.getPath() + ".part").renameTo(trust);
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        // Robolectric puts Conscrypt first among the security providers for each test; the JDK's
        // own TLS classes fail to initialise (for the whole JVM) once it is there, so the
        // stand-ins' side takes Conscrypt then, and else initialises the JDK's classes now.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        context.createSSLEngine().getSession();
        return context;
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        Collections.addAll(command, args);
        Collections.addAll(command, "-storetype", "PKCS12", "-storepass", PASSWORD);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool: " + out);
    }
}
