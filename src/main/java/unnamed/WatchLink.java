/*
 * Opens the watch's Wi-Fi link once per process and returns what a watch needs to reach it: the
 * secret, the port and the id. The secret (32 random bytes) and the id (6 random bytes) are made
 * on first use and kept as unpadded URL-safe Base64 in the "pass_watch_link" preferences, along
 * with the last port. The first call starts a LinkServer on a daemon thread and advertises it over
 * DNS-SD, and later calls reuse it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlin.ResultKt;

import java.util.Base64;

/**
 * The watch Wi-Fi link (moved out of the R8-merged FitUtils, where it was startWatchLink, also
 * called initialize and lanInfo).
 */
public class WatchLink {
    /**
     * The open server, shared by every call and null until a first open succeeds; startWatchLink
     * is synchronized so two calls cannot both open one.
     */
    public static LinkServer linkServer;

    public static synchronized WatchLinkInfo startWatchLink(Context context) {
        Object result;
        try {

            SharedPreferences prefs = context.getSharedPreferences("pass_watch_link", Context.MODE_PRIVATE);
            Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
            String secretText = prefs.getString("secret", null);

            if (secretText == null) {
                byte[] secret = new byte[32];
                RandomSource.random.nextBytes(secret);

                secretText = enc.encodeToString(secret);
                prefs.edit().putString("secret", secretText).apply();
            }

            String nameText = prefs.getString("id", null);

            if (nameText == null) {
                byte[] bytes = new byte[6];
                RandomSource.random.nextBytes(bytes);

                nameText = enc.encodeToString(bytes);
                prefs.edit().putString("id", nameText).apply();
            }

            LinkServer server = linkServer;

            if (server == null) {
                Context appContext = context.getApplicationContext();
                byte[] keyBytes = Base64.getUrlDecoder().decode(secretText);

                Object t1;
                try {
                    // Tries the port saved by the last open; with none saved, 0 lets the system
                    // pick a free port.
                    int port = prefs.getInt("port", 0);
                    t1 = new LinkServer(keyBytes, port, new LinkConfig(appContext, (byte) 6));
                } catch (Throwable e) {
                    t1 = ResultKt.createFailure(e);
                }

                // If the saved port cannot be used, open on any free port instead
                if (t1 instanceof kotlin.Result.Failure) {
                    // A failure here is not caught locally: it reaches the outer catch, so the
                    // call returns null.
                    t1 = new LinkServer(keyBytes, 0, new LinkConfig(appContext, (byte) 6));
                }
                server = (LinkServer) t1;

                Thread thread = new Thread(server, "pass-link-accept");
                thread.setDaemon(true);
                thread.start();

                // Saves the port actually bound, so the next open tries the same one.
                prefs.edit().putInt("port", server.serverSocket.getLocalPort()).apply();
                linkServer = server;
                registerService(appContext, server.serverSocket.getLocalPort(), nameText);
                Log2.log("watch: Wi-Fi link open on port " + server.serverSocket.getLocalPort());
            }

            result = new WatchLinkInfo(secretText, server.serverSocket.getLocalPort(), nameText);
        } catch (Throwable t3) {
            result = ResultKt.createFailure(t3);
        }
        // Any failure is logged with its message and turns into a null result.
        Throwable t2 = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (t2 != null) {
            Log2.log("watch: Wi-Fi link not open (" + t2.getMessage() + ")");
        }
        return (WatchLinkInfo) (!(result instanceof kotlin.Result.Failure) ? result : null);
    }

    public static void registerService(Context context, int port, String serviceName) {
        try {
            NsdManager nsd = (NsdManager) context.getSystemService(NsdManager.class);

            if (nsd != null) {
                NsdServiceInfo service = new NsdServiceInfo();
                // The advertised name is "Revera-" followed by the stored id, so it stays the same
                // across opens.
                service.setServiceName("Revera-".concat(serviceName));
                service.setServiceType("_revera._tcp");
                service.setPort(port);

                nsd.registerService(service, NsdManager.PROTOCOL_DNS_SD, new ItemAdder());

            }

        } catch (Throwable t) {
            // A failed registration is dropped, and the link stays open without being advertised.
            ResultKt.createFailure(t);
        }
    }
}
