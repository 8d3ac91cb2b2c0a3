// Stand-in for Spotify Connect speakers on the LAN (Sonos: ZeroConf and UPnP AVTransport), not the app's code.
package stubs.lan;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;
import stubs.Stubs;
import stubs.spotify.SpotifyStub;

/**
 * The speakers of stubs/lan/data.json, each a small HTTP server on port 1400 of its own loopback
 * address (127.x.y.z, made up at install): ZeroConf under /spotifyzc (getInfo; addUser keeps the
 * user and readies the speaker, refused while it follows a group) and the AVTransport control
 * (GetTransportInfo, Play, Pause) on the state the speaker keeps.
 */
public final class SpeakerStub {
    /** One speaker: what data.json says, where it listens and what it holds. */
    public static final class Speaker {
        public final JSONObject data;
        public final InetAddress address;
        public final int port;
        public volatile String user = "";
        public volatile String transport = "STOPPED";
        volatile HttpServer server;

        Speaker(JSONObject data, InetAddress address, int port) {
            this.data = data;
            this.address = address;
            this.port = port;
        }
    }

    public static final List<Speaker> SPEAKERS = Collections.synchronizedList(new ArrayList<>());

    private SpeakerStub() {
    }

    public static void install() throws Exception {
        JSONArray speakers = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/lan/data.json")), StandardCharsets.UTF_8)).getJSONArray("speakers");
        for (int i = 0; i < speakers.length(); i++) {
            HttpServer server = bind();
            Speaker speaker = new Speaker(speakers.getJSONObject(i), server.getAddress().getAddress(), server.getAddress().getPort());
            serve(speaker, server);
            SPEAKERS.add(speaker);
            // Where the speaker answers, for a discovery asked from another class loader (the start's app).
            found.put(new JSONObject().put("remoteName", speaker.data.getString("remoteName"))
                    .put("address", speaker.address.getHostAddress()).put("port", speaker.port));
        }
        System.setProperty("stubs.lan.speakers", found.toString());
    }

    private static void serve(Speaker speaker, HttpServer server) {
        server.createContext("/", ex -> {
            try {
                handle(speaker, ex);
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            } finally {
                ex.close();
            }
        });
        server.start();
        speaker.server = server;
    }

    /**
     * The speaker named name is switched off (or leaves the network): it stops answering, answers
     * no discovery, forgets its account and leaves the account's Connect devices; switched on again,
     * it answers on its address as before. False: no such speaker here.
     */
    public static synchronized boolean power(String name, boolean on) throws Exception {
        for (Speaker s : SPEAKERS) {
            if (!s.data.getString("remoteName").equals(name)) continue;
            JSONArray announced = new JSONArray(System.getProperty("stubs.lan.speakers", "[]"));
            for (int i = announced.length() - 1; i >= 0; i--) if (announced.getJSONObject(i).getString("remoteName").equals(name)) announced.remove(i);
            if (on && s.server == null) {
                serve(s, HttpServer.create(new InetSocketAddress(s.address, s.port), 0));
                announced.put(new JSONObject().put("remoteName", name).put("address", s.address.getHostAddress()).put("port", s.port));
            } else if (!on && s.server != null) {
                s.server.stop(0);
                s.server = null;
                s.user = "";
                s.transport = "STOPPED";
                SpotifyStub.removeDevice(s.data.getString("deviceID"));
            }
            System.setProperty("stubs.lan.speakers", announced.toString());
            System.out.println("speaker stand-in " + name + ": switched " + (on ? "on" : "off"));
            return true;
        }
        return false;
    }

    private static final JSONArray found = new JSONArray();
    /** The discoveries already answered. */
    private static final Set<Object> ANSWERED = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * What the speakers do when the app looks for them on the LAN: each answers the app's mDNS
     * discovery of "_spotify-connect._tcp" (found by its name, then resolved to its address, port and
     * TXT record CPath=/spotifyzc), through Robolectric's NsdManager; each discovery once. The
     * addresses come from what install() published, since the start's app runs in another class loader.
     */
    public static void announce(Context context) throws Exception {
        JSONArray speakers = new JSONArray(System.getProperty("stubs.lan.speakers", "[]"));
        ShadowNsdManager nsd = Shadow.extract(context.getSystemService(NsdManager.class));
        java.util.List<NsdManager.DiscoveryListener> listeners = nsd.getDiscoveryListeners("_spotify-connect._tcp");
        if (listeners == null) return;
        for (NsdManager.DiscoveryListener listener : listeners) {
            if (!ANSWERED.add(listener)) continue;
            for (int i = 0; i < speakers.length(); i++) {
                JSONObject s = speakers.getJSONObject(i);
                NsdServiceInfo found = new NsdServiceInfo();
                found.setServiceName(s.getString("remoteName"));
                found.setServiceType("_spotify-connect._tcp");
                listener.onServiceFound(found);
                for (NsdManager.ResolveListener resolve : nsd.getResolveListeners(found)) {
                    NsdServiceInfo resolved = new NsdServiceInfo();
                    resolved.setServiceName(found.getServiceName());
                    resolved.setServiceType(found.getServiceType());
                    resolved.setHost(InetAddress.getByName(s.getString("address")));
                    resolved.setPort(s.getInt("port"));
                    resolved.setAttribute("CPath", "/spotifyzc");
                    resolve.onServiceResolved(resolved);
                }
            }
        }
    }

    /** Port 1400 (the code's UPnP port) on a loopback address of its own; else any loopback port. */
    private static HttpServer bind() throws IOException {
        for (int tries = 0; tries < 5; tries++) {
            ThreadLocalRandom r = ThreadLocalRandom.current();
            InetAddress address = InetAddress.getByAddress(new byte[] {127, (byte) r.nextInt(1, 255), (byte) r.nextInt(1, 255), (byte) r.nextInt(2, 255)});
            try {
                return HttpServer.create(new InetSocketAddress(address, 1400), 0);
            } catch (IOException e) {
                // this loopback address is not usable here, or the port is taken
            }
        }
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    }

    private static void handle(Speaker s, HttpExchange ex) throws IOException, org.json.JSONException {
        String path = ex.getRequestURI().getPath();
        String query = String.valueOf(ex.getRequestURI().getQuery());
        Stubs.REQUESTS.add(ex.getRequestMethod() + " " + s.address.getHostAddress() + " " + path + "?" + query);
        if (path.equals("/spotifyzc")) {
            JSONObject answer = new JSONObject().put("status", 101).put("statusString", "OK").put("spotifyError", 0);
            if (query.equals("action=getInfo")) {
                for (String key : new String[] {"deviceID", "remoteName", "deviceType", "groupStatus"}) answer.put(key, s.data.getString(key));
                answer.put("brandDisplayName", s.data.getString("manufacturer")).put("activeUser", s.user).put("version", "2.7.1");
            } else if (query.equals("action=addUser") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = form(Stubs.body(ex));
                if (s.data.getString("groupStatus").equals("GROUP") || form.getOrDefault("blob", "").isEmpty()) {
                    answer.put("status", 203).put("statusString", "ERROR-INVALID-ARGUMENTS").put("spotifyError", -119);
                } else {
                    s.user = form.getOrDefault("userName", "");
                    s.transport = "PAUSED_PLAYBACK";
                    System.out.println("speaker stand-in " + s.data.getString("remoteName") + ": account " + s.user + " logged in");
                    // The account's devices now list the speaker (Spotify's stand-in, when it runs).
                    SpotifyStub.addDevice(s.data.getString("deviceID"), s.data.getString("remoteName"), s.data.getString("deviceType"));
                }
            } else {
                answer.put("status", 301).put("statusString", "ERROR-UNKNOWN-METHOD");
            }
            Stubs.send(ex, 200, "application/json", answer.toString());
            return;
        }
        String soap = Stubs.body(ex);
        Matcher action = Pattern.compile("<u:(\\w+) ").matcher(soap);
        if (!path.equals("/MediaRenderer/AVTransport/Control") || !action.find()) {
            Stubs.send(ex, 404, "text/plain", "not here");
            return;
        }
        String inner;
        switch (action.group(1)) {
            case "GetTransportInfo":
                inner = "<CurrentTransportState>" + s.transport + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus>";
                break;
            case "Play":
            case "Pause":
                if (s.user.isEmpty()) {
                    // nothing to play before an account is on the speaker: UPnP 701, transition not available
                    Stubs.send(ex, 500, "text/xml", envelope("<s:Fault><detail><UPnPError><errorCode>701</errorCode></UPnPError></detail></s:Fault>"));
                    return;
                }
                s.transport = action.group(1).equals("Play") ? "PLAYING" : "PAUSED_PLAYBACK";
                System.out.println("speaker stand-in " + s.data.getString("remoteName") + ": " + s.transport);
                inner = "";
                break;
            default:
                Stubs.send(ex, 500, "text/xml", envelope("<s:Fault><detail><UPnPError><errorCode>401</errorCode></UPnPError></detail></s:Fault>"));
                return;
        }
        Stubs.send(ex, 200, "text/xml", envelope("<u:" + action.group(1) + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">" + inner + "</u:" + action.group(1) + "Response>"));
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
