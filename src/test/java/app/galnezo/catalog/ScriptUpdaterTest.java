/*
 * Checks that the script updater stores a downloaded set only if its manifest signature verifies,
 * each script matches its listed SHA-256 and the version does not go back. setUp makes a fresh EC
 * key pair, a ManifestVerifier for its public key and a SnapshotStore in a new temporary
 * directory. It also builds an OkHttp client whose interceptor answers from the served map.
 * serve() fills that map with a manifest, its Base64 signature and the script body, so each test
 * controls exactly what the updater downloads. update() runs the suspend update from Java and
 * returns its UpdateOutcome.
 */
package app.galnezo.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;

import stubs.Stubs;
import stubs.catalog.CatalogStub;

import unnamed.HttpFetcher;
import unnamed.ManifestVerifier;
import unnamed.ScriptUpdater;
import unnamed.SnapshotStore;
import unnamed.UpdateOutcome;

/** The daily catalog script update stores only a signed, hash-checked, newer set. */
public class ScriptUpdaterTest {
    /**
     * Every served URL is this prefix plus manifest.json, manifest.json.sig or scripts/deezer.
     */
    private static final String BASE = "https://scripts.example/metadata/main/";
    private static final String SCRIPT = "function search(q) { return q; }";

    /**
     * URL to body. The interceptor answers 404 with an empty body for any URL not in here, and 200
     * with the stored body otherwise.
     */
    private final Map<String, String> served = new HashMap<>();
    private KeyPair keys;
    private SnapshotStore store;
    private ScriptUpdater updater;

    @Before
    public void setUp() throws Exception {
        // A 256-bit EC key, matching the SHA256withECDSA signatures that serve() makes.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        keys = generator.generateKeyPair();
        ManifestVerifier verifier = new ManifestVerifier(keys.getPublic());
        // A new temporary directory per test, so no stored set carries over from one test to the
        // next.
        store = new SnapshotStore(Files.createTempDirectory("scripts").toFile(), verifier);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String body = served.get(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(body == null ? 404 : 200).message("")
                    .body(ResponseBody.create(body == null ? "" : body, MediaType.get("text/plain"))).build();
        }).build();
        updater = new ScriptUpdater(new HttpFetcher(client, 0L), store, verifier);
    }

    /**
     * Signing with a private key other than keys' gives a manifest that fails verification.
     */
    private void serve(int version, String script, PrivateKey signer) throws Exception {
        byte[] bytes = script.getBytes(StandardCharsets.UTF_8);
        StringBuilder hash = new StringBuilder();
        // The listed hash is always that of SCRIPT, while the listed size is that of the served
        // bytes. A same-length altered script therefore differs from its listing only in the hash.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(SCRIPT.getBytes(StandardCharsets.UTF_8))) {
            hash.append(String.format("%02x", b));
        }
        // Each byte is written as two lowercase hex digits, so the 32-byte digest becomes 64
        // characters.
        String manifest = "{\"manifest\":1,\"version\":" + version + ",\"minApi\":1,\"scripts\":[{\"name\":\"deezer\",\"sha256\":\""
                + hash + "\",\"size\":" + bytes.length + "}]}";
        // The signature covers exactly the UTF-8 bytes of the manifest text served; any change to
        // that text after signing breaks verification.
        Signature ecdsa = Signature.getInstance("SHA256withECDSA");
        ecdsa.initSign(signer);
        ecdsa.update(manifest.getBytes(StandardCharsets.UTF_8));
        served.put(BASE + "manifest.json", manifest);
        served.put(BASE + "manifest.json.sig", Base64.getEncoder().encodeToString(ecdsa.sign()));
        served.put(BASE + "scripts/deezer", script);
    }

    private UpdateOutcome update() throws Exception {
        return (UpdateOutcome) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> updater.update(continuation));
    }

    @Test
    public void updateStoresTheVerifiedSetTheScriptServerSigned() throws Exception {
        Stubs.start();
        // This test replaces setUp's store and updater with ones that trust the stub server's key
        // and fetch through a plain client, so the set really comes from the running stubs.
        ManifestVerifier verifier = new ManifestVerifier(CatalogStub.scriptsKey());
        store = new SnapshotStore(Files.createTempDirectory("scripts").toFile(), verifier);
        updater = new ScriptUpdater(new HttpFetcher(new OkHttpClient(), 0L), store, verifier);
        assertEquals(new UpdateOutcome.Success(2), update());
        // The stored script must equal the stub's file byte for byte, decoded as UTF-8.
        assertEquals(new String(Files.readAllBytes(new File("stubs/catalog/scripts/deezer.js").toPath()), StandardCharsets.UTF_8),
                store.readCurrent().scripts.get("deezer.js"));
    }

    @Test
    public void aSetThatFailsVerificationIsNotStored() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        // The manifest is signed by a newly generated key that the verifier does not know.
        serve(2, SCRIPT, generator.generateKeyPair().getPrivate());
        assertEquals(new UpdateOutcome.Rejected("bad signature"), update());

        // Same length as the listed script, other bytes.
        serve(2, SCRIPT.replace('q', 'x'), keys.getPrivate());
        // This time the signature is good, so only the hash check is left to reject the set.
        assertEquals(new UpdateOutcome.Rejected("deezer: hash differs"), update());
        // Neither rejected set was stored, and setUp left the store empty.
        assertNull(store.readCurrent());
    }

    @Test
    public void theStoredVersionNeverStepsBack() throws Exception {
        serve(3, SCRIPT, keys.getPrivate());
        // Stores version 3. The second update of the same set reports Current rather than storing
        // it again.
        update();
        assertEquals(new UpdateOutcome.Current(3), update());
        serve(2, SCRIPT, keys.getPrivate());
        assertEquals(new UpdateOutcome.Rejected("older than version 3"), update());
        // The stored set is still version 3 after the older one was refused.
        assertEquals(3, store.readCurrent().version);
    }
}
