// Stand-in for a Google Cast device on the LAN (Cast v2 over TLS), not the app's code.
package stubs.cast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.CastChannel;

/**
 * The Cast device of stubs/cast/data.json on a loopback port, with a certificate of its own: it
 * answers the Cast v2 channel (CastMessage frames, coded as the app's CastChannel codes them):
 * heartbeat PING/PONG; on the receiver namespace GET_STATUS, LAUNCH (one app, its transport
 * "web-1") and SET_VOLUME; on the media namespace LOAD, PLAY, PAUSE, SEEK and GET_STATUS, each
 * answered with the status it keeps.
 */
public final class CastStub {
    private static final String PASSWORD = "stubs-only";
    public static JSONObject device;
    public static int port;
    /** The launched app (null before LAUNCH) and the media it plays (null before LOAD). */
    public static volatile JSONObject app;
    public static volatile JSONObject media;

    private CastStub() {
    }

    public static void install() throws Exception {
        device = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/cast/data.json")), StandardCharsets.UTF_8)).getJSONArray("devices").getJSONObject(0);
        SSLServerSocket listening = (SSLServerSocket) tls().getServerSocketFactory().createServerSocket(0, 10, InetAddress.getLoopbackAddress());
        server = listening;
        port = listening.getLocalPort();
        // Where the device answers, for a discovery asked from another class loader (the start's app).
        System.setProperty("stubs.cast.device", new JSONObject(device.toString()).put("port", port).toString());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = listening.accept();
                    CLIENTS.add(client);
                    Thread t = new Thread(() -> serve(client), "cast-stub");
                    t.setDaemon(true);
                    t.start();
                } catch (Exception e) {
                    return;
                }
            }
        }, "cast-stub");
        accept.setDaemon(true);
        accept.start();
    }

    private static SSLServerSocket server;
    private static final Set<Socket> CLIENTS = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    /**
     * The device named name is switched off (or leaves the network): its Cast port closes with
     * every channel on it, and it answers no discovery from then on; switched on again, it listens
     * on a new port, which it announces to the discoveries that follow. False: no such device here.
     */
    public static synchronized boolean power(String name, boolean on) throws Exception {
        if (!device.getString("name").equals(name)) return false;
        if (on) {
            if (System.getProperty("stubs.cast.device") == null) install();
        } else {
            System.clearProperty("stubs.cast.device");
            server.close();
            for (Socket client : CLIENTS) client.close();
            app = null;
            media = null;
        }
        System.out.println("cast stand-in " + name + ": switched " + (on ? "on" : "off"));
        return true;
    }

    private static void serve(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            DataOutputStream out = new DataOutputStream(c.getOutputStream());
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                Map<Integer, String> m = CastChannel.decode(frame);
                JSONObject payload = new JSONObject(m.get(6));
                JSONObject answer = answer(m.get(4), payload);
                if (answer != null) {
                    if (payload.has("requestId")) answer.put("requestId", payload.getInt("requestId"));
                    byte[] reply = CastChannel.encode(m.get(3), m.get(2), m.get(4), answer.toString());
                    synchronized (out) {
                        out.writeInt(reply.length);
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (Exception e) {
            // the sender closed the channel
        }
        CLIENTS.remove(client);
    }

    /** The discoveries already answered. */
    private static final Set<Object> ANSWERED = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * What the device does when the app looks for Cast devices on the LAN: it answers each mDNS
     * discovery of "_googlecast._tcp" once (found by its name, then resolved to its address, port and
     * TXT record id, fn, md), through Robolectric's NsdManager.
     */
    public static void announce(Context context) throws Exception {
        String published = System.getProperty("stubs.cast.device");
        if (published == null) return;
        JSONObject d = new JSONObject(published);
        ShadowNsdManager nsd = Shadow.extract(context.getSystemService(NsdManager.class));
        java.util.List<NsdManager.DiscoveryListener> listeners = nsd.getDiscoveryListeners("_googlecast._tcp");
        if (listeners == null) return;
        for (NsdManager.DiscoveryListener listener : listeners) {
            if (!ANSWERED.add(listener)) continue;
            NsdServiceInfo found = new NsdServiceInfo();
            found.setServiceName("Chromecast-" + d.getString("id"));
            found.setServiceType("_googlecast._tcp");
            listener.onServiceFound(found);
            for (NsdManager.ResolveListener resolve : nsd.getResolveListeners(found)) {
                NsdServiceInfo resolved = new NsdServiceInfo();
                resolved.setServiceName(found.getServiceName());
                resolved.setServiceType(found.getServiceType());
                resolved.setHost(InetAddress.getLoopbackAddress());
                resolved.setPort(d.getInt("port"));
                resolved.setAttribute("id", d.getString("id"));
                resolved.setAttribute("fn", d.getString("name"));
                resolved.setAttribute("md", d.getString("model"));
                resolve.onServiceResolved(resolved);
            }
        }
    }

    /** How many bytes the address gives, -1 when it cannot be fetched. */
    private static long fetch(String address) {
        try (InputStream in = new java.net.URL(address).openStream()) {
            return in.transferTo(java.io.OutputStream.nullOutputStream());
        } catch (Exception e) {
            return -1;
        }
    }

    private static synchronized JSONObject answer(String namespace, JSONObject p) throws Exception {
        switch (p.optString("type")) {
            case "PING":
                return new JSONObject().put("type", "PONG");
            case "LAUNCH":
                app = new JSONObject().put("appId", p.getString("appId")).put("displayName", "Default Media Receiver")
                        .put("sessionId", "session-1").put("transportId", "web-1");
                return receiverStatus();
            case "SET_VOLUME":
                device.put("volume", p.getJSONObject("volume").getDouble("level"));
                return receiverStatus();
            case "GET_STATUS":
                return namespace.equals(CastChannel.MEDIA) ? mediaStatus() : receiverStatus();
            case "LOAD":
                media = new JSONObject().put("mediaSessionId", 1).put("media", p.getJSONObject("media"))
                        .put("playerState", p.optBoolean("autoplay", true) ? "PLAYING" : "PAUSED").put("currentTime", 0.0);
                // The device fetches what it is handed, as a receiver does: the bytes it got are kept
                // (-1 when it could not); https addresses are left alone, this device has no internet.
                String contentId = p.getJSONObject("media").getString("contentId");
                if (!contentId.startsWith("https://")) media.put("fetchedBytes", fetch(contentId));
                System.out.println("cast stand-in " + device.getString("name") + ": " + media.getString("playerState") + " " + contentId
                        + (media.has("fetchedBytes") ? " (fetched " + media.getLong("fetchedBytes") + " bytes)" : ""));
                return mediaStatus();
            case "PLAY":
            case "PAUSE":
            case "SEEK":
                if (media == null || media.getInt("mediaSessionId") != p.optInt("mediaSessionId")) {
                    return new JSONObject().put("type", "INVALID_REQUEST").put("reason", "INVALID_MEDIA_SESSION_ID");
                }
                if (p.has("currentTime")) media.put("currentTime", p.getDouble("currentTime"));
                else media.put("playerState", p.getString("type").equals("PLAY") ? "PLAYING" : "PAUSED");
                return mediaStatus();
            default:
                return null;
        }
    }

    private static JSONObject receiverStatus() throws Exception {
        JSONObject status = new JSONObject().put("volume", new JSONObject().put("level", device.getDouble("volume")).put("muted", false));
        if (app != null) status.put("applications", new JSONArray().put(app));
        return new JSONObject().put("type", "RECEIVER_STATUS").put("status", status);
    }

    private static JSONObject mediaStatus() throws Exception {
        return new JSONObject().put("type", "MEDIA_STATUS").put("status", media == null ? new JSONArray() : new JSONArray().put(media));
    }

    /** A key and a self-signed certificate for the device, made once with the JDK's keytool. */
    private static SSLContext tls() throws Exception {
        File keys = new File(System.getProperty("java.io.tmpdir"), "revera-stubs-cast.p12");
        if (!keys.exists()) {
            File part = new File(keys.getPath() + ".part");
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-alias", "cast", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + device.getString("id"),
                    "-keystore", part.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
            part.renameTo(keys);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
