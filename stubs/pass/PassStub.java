// Stand-in for the other phone of a pass (its PassServer on the LAN), not the app's code.
package stubs.pass;

import com.sun.net.httpserver.HttpExchange;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlinx.serialization.KSerializer;
import org.json.JSONObject;
import stubs.Stubs;
import unnamed.PassCrypto;
import unnamed.PassInfo;
import unnamed.PassPayload;
import unnamed.PassSend;
import unnamed.PassUriParser;

/**
 * The receiving phone of a pass: it holds a P-256 key pair and a 16-byte token made at install,
 * shows them as a pass link (printed at the start, {@link #link()}) on a private LAN address made
 * up at random and reached through the stand-ins' proxy, and takes POST /pass as PassServer does:
 * ECDH + HKDF (PassCrypto) to the AES-GCM key, the token as associated data, the payload decoded
 * with PassPayload.JSON. It keeps what it received.
 */
public final class PassStub {
    /** Every payload this phone took, oldest first. */
    public static final List<PassPayload> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static KeyPair keys;
    private static final byte[] TOKEN = new byte[16];
    private static String address;
    private static String name;

    private PassStub() {
    }

    public static void install() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/pass/data.json")), StandardCharsets.UTF_8));
        name = data.getString("name");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"), PassCrypto.random);
        keys = generator.generateKeyPair();
        PassCrypto.random.nextBytes(TOKEN);
        byte[] octets = new byte[3];
        PassCrypto.random.nextBytes(octets);
        String host = "10." + (octets[0] & 0xff) + "." + (octets[1] & 0xff) + "." + (1 + (octets[2] & 0xff) % 254);
        address = host + ":" + data.getInt("port");
        Stubs.serve(host, PassStub::handle);
        System.out.println("pass stand-in: the other phone shows " + link());
    }

    /** The link the receiving phone shows (orpheon-pass:1?v a k t n). */
    public static String link() {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return "orpheon-pass:1?v=1&a=" + address + "&k=" + b64.encodeToString(keys.getPublic().getEncoded())
                + "&t=" + b64.encodeToString(TOKEN) + "&n=" + URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    /** The setup this phone sends when it moves to another (data.json's "sends"). */
    @SuppressWarnings("unchecked")
    public static PassPayload sends() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/pass/data.json")), StandardCharsets.UTF_8));
        return PassPayload.JSON.decodeFromString((KSerializer<PassPayload>) PassPayload.Companion.serializer(), data.getJSONObject("sends").toString());
    }

    /**
     * This phone opens the pass link another phone shows (its Move to a new device) and sends its
     * setup there, sealed for that phone's key; the receiver's answer code (200: it took it).
     */
    public static int send(String link) throws Exception {
        PassInfo invite = PassUriParser.parsePass(link);
        if (invite == null) {
            throw new IllegalArgumentException("not a pass link: " + link);
        }
        byte[] body = PassSend.seal(invite, sends().toBytes()).getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL("http", invite.host, invite.port, "/pass").openConnection(Proxy.NO_PROXY);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private static void handle(HttpExchange ex) throws java.io.IOException {
        if (!ex.getRequestMethod().equals("POST") || !ex.getRequestURI().getPath().equals("/pass")) {
            Stubs.send(ex, 404, "text/plain", "not here");
            return;
        }
        PassPayload payload;
        try {
            String[] parts = Stubs.body(ex).split("\\.");
            Base64.Decoder b64 = Base64.getUrlDecoder();
            byte[] key = PassCrypto.deriveKey(keys, PassCrypto.decodePublicKey(b64.decode(parts[0])), TOKEN);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, b64.decode(parts[1])));
            cipher.updateAAD(TOKEN);
            String json = new String(cipher.doFinal(b64.decode(parts[2])), StandardCharsets.UTF_8);
            payload = PassPayload.JSON.decodeFromString((KSerializer<PassPayload>) PassPayload.Companion.serializer(), json);
        } catch (Exception e) {
            Stubs.send(ex, 403, "text/plain", "refused");
            return;
        }
        RECEIVED.add(payload);
        Stubs.send(ex, 200, "text/plain", "ok");
    }
}
