/*
 * Runs a local-network HTTP endpoint that accepts one encrypted payload. The constructor creates a
 * P-256 key pair and a random 16-byte aad, then binds to the LAN address on a free port. It
 * exposes the address, port, public key, aad and password through session. handle serves one
 * client: it decrypts a POST /pass body with a key derived from the sender's public key, passes
 * the result to passHandler, and answers with a status code. The closed flag, shared by stop and a
 * successful handle, makes closeHandler run at most once.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Result;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PassServer {

    public final ServerSocket serverSocket;

    public final KeyPair keyPair;

    public final byte[] aad;

    public final PassSession session;

    public final ContextDispatcher passHandler;

    public final ValueAction closeHandler;

    public final AtomicBoolean closed;

    public PassServer(String password, ContextDispatcher onPass, CloseCallback onClose) {
        try {
            String lan = PassUriParser.getLocalIpAddress();
            this.passHandler = onPass;
            this.closeHandler = onClose;
            SecureRandom random = PassCrypto.random;
            KeyPairGenerator eccGen = KeyPairGenerator.getInstance("EC");
            eccGen.initialize(new ECGenParameterSpec("secp256r1"), random);
            KeyPair pair = eccGen.generateKeyPair();
            this.keyPair = pair;
            // These bytes are passed to key derivation and also used as GCM additional data, so a
            // sender needs the aad published in session.
            this.aad = new byte[16];
            random.nextBytes(this.aad);
            if (lan == null) {
                Preconditions.fail("no local network");
                throw null;
            }
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            // accept on this socket gives up after 1000 ms with SocketTimeoutException and does
            // not block indefinitely.
            socket.setSoTimeout(1000);
            // Port 0 lets the system pick a free port, which getLocalPort reads back for the
            // session.
            socket.bind(new InetSocketAddress(InetAddress.getByName(lan), 0));
            this.serverSocket = socket;
            this.closed = new AtomicBoolean(false);
            this.session = new PassSession(lan, this.serverSocket.getLocalPort(), Objects.requireNonNull(this.keyPair.getPublic().getEncoded()), this.aad, password);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void stop() {
        // Only the first of stop or a successful handle closes the socket and calls closeHandler;
        // later calls do nothing. Here closeHandler gets null.
        if (this.closed.compareAndSet(false, true)) {
            try {
                this.serverSocket.close();
            } catch (Throwable e) {
                CrashReporter.recordFailure(e);
            }
            this.closeHandler.invoke(null);
        }
    }

    public final void handle(Socket client) throws IOException {
        // Each read from this client blocks at most 30 s before SocketTimeoutException.
        client.setSoTimeout(30000);
        BufferedInputStream inFrom = new BufferedInputStream(client.getInputStream());
        OutputStream out = client.getOutputStream();
        String request = readLine(inFrom);
        if (request == null) {
            return;
        }
        // Header lines are read until a blank line or end of input. All headers are consumed
        // before the request line is checked.
        Sequence<String> headerLines = SequencesKt.takeWhile(SequencesKt.generateSequence(() -> readLine(inFrom)), line -> !line.isEmpty());
        LinkedHashMap headers = new LinkedHashMap<>();
        Iterator iter = headerLines.iterator();
        while (iter.hasNext()) {
            String line = (String) iter.next();
            // Names are trimmed and lower-cased so the content-length lookup ignores case. A line
            // without ':' yields the whole line as both name and value, and a repeated name keeps
            // its last value.
            String name = StringsKt.trim((CharSequence) StringsKt.substringBefore(line, ':', line)).toString().toLowerCase(Locale.ROOT);
            String value = StringsKt.trim((CharSequence) StringsKt.substringAfter(line, ':', line)).toString();
            Pair header = new Pair(name, value);
            headers.put(header.getFirst(), header.getSecond());
        }
        if (!StringUtils.startsWith(request, "POST /pass ", false)) {
            writeResponse(out, 404, "not here");
            return;
        }
        String contentLength = (String) headers.get("content-length");
        if (contentLength != null) {
            Integer length = StringsKt.toIntOrNull(contentLength, 10);
            if (length != null) {
                int intValue = length.intValue();
                // Only lengths from 1 to 50331648 are accepted. A missing, non-numeric, zero,
                // negative or larger length falls through to the 413 response at the end.
                if (1 > intValue || intValue >= 50331649) {
                    length = null;
                }
                if (length != null) {
                    int size = length;
                    byte[] body = new byte[size];
                    int read;
                    // read may return fewer bytes than asked, so i advances by each count until
                    // size bytes arrive. End of stream before that drops the request without any
                    // response.
                    for (int i = 0; i < size; i += read) {
                        read = inFrom.read(body, i, size - i);
                        if (read < 0) {
                            return;
                        }
                    }
                    // body: base64url(peer public key) "." base64url(iv) "." base64url(ciphertext)
                    Object decoded;
                    try {
                        // Fewer than three parts, bad base64, a wrong key, a different aad or a
                        // failed GCM tag all throw inside this try and end as a 403.
                        List parts = StringsKt.split(StringsKt.decodeToString(body), new char[]{'.'}, false, 0);
                        Base64.Decoder urlDecoder = Base64.getUrlDecoder();
                        PassPayload.Companion companion = PassPayload.Companion;
                        byte[] peerKey = urlDecoder.decode((String) parts.get(0));
                        byte[] iv = urlDecoder.decode((String) parts.get(1));
                        byte[] cipherText = urlDecoder.decode((String) parts.get(2));
                        byte[] key = PassCrypto.deriveKey(this.keyPair, PassCrypto.decodePublicKey(peerKey), this.aad);
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // Mode 2 is Cipher.DECRYPT_MODE with a 128-bit tag; doFinal verifies the
                        // tag over the ciphertext and the aad.
                        cipher.init(2, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
                        cipher.updateAAD(this.aad);
                        byte[] plain = cipher.doFinal(cipherText);
                        decoded = (PassPayload) PassPayload.JSON.decodeFromString((KSerializer) companion.serializer(), StringsKt.decodeToString(plain));
                    } catch (Throwable e) {
                        decoded = Helpers.createFailure(e);
                    }
                    PassPayload payload = (PassPayload) (!(decoded instanceof Result.Failure) ? decoded : null);
                    if (payload == null) {
                        writeResponse(out, 403, "refused");
                        return;
                    }
                    Object applied;
                    try {
                        this.passHandler.invoke(payload);
                        applied = Boolean.TRUE;
                    } catch (Throwable e) {
                        applied = Helpers.createFailure(e);
                    }
                    // Any exception from passHandler becomes a 500 "not applied" response and
                    // leaves the server open.
                    boolean success = (Boolean) ((applied instanceof Result.Failure) ? Boolean.FALSE : applied);
                    writeResponse(out, success ? 200 : 500, success ? "ok" : "not applied");
                    // The response is written before the socket closes, and closeHandler gets the
                    // applied payload here, unlike the null from stop.
                    if (success && this.closed.compareAndSet(false, true)) {
                        try {
                            this.serverSocket.close();
                        } catch (Throwable e) {
                            CrashReporter.recordFailure(e);
                        }
                        this.closeHandler.invoke(payload);
                    }
                    return;
                }
            }
        }
        writeResponse(out, 413, "too large");
    }

    // Reads one line without its line break; null at end of input or when the line grows too long.
    public static String readLine(BufferedInputStream in) {
        try {
            StringBuilder line = new StringBuilder();
            while (true) {
                int read = in.read();
                if (read < 0) {
                    if (line.length() != 0) {
                        return line.toString();
                    }
                    return null;
                }
                if (read == 10) {
                    return StringsKt.trimEnd(line.toString(), new char[]{'\r'});
                }
                // The length check runs before appending, so a line can hold 8193 characters; one
                // more byte returns null.
                if (line.length() > 8192) {
                    break;
                }
                // Each byte becomes one char, so bytes above 127 land in the Latin-1 range and are
                // not decoded as UTF-8.
                line.append((char) read);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void writeResponse(OutputStream out, int code, final String body) throws IOException {
        byte[] bytes = StringUtils.encodeToBytes(body);
        // The status text is OK only for 200 and Error otherwise. Content-Length counts encoded
        // bytes, not characters.
        out.write(StringUtils.encodeToBytes("HTTP/1.1 " + code + " " + (code == 200 ? "OK" : "Error")
                + "\r\nContent-Type: text/plain\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n"));
        out.write(bytes);
        out.flush();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T, which call sites infer as RuntimeException, lets checked
        // throwables escape. The return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
