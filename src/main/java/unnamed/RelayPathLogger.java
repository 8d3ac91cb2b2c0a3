/*
 * Records which local and remote address pair each relay connection uses. For every event it reads
 * the socket, tags the session's RelayAddressInfo with the IP version, and logs a one-line path
 * description when it differs from the last one logged. The latest path is shared between all
 * callers through a single static field.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.Socket;

public final class RelayPathLogger extends RelayListener {
    public static final RelayPathLogger instance = new RelayPathLogger();
    /**
     * Volatile so that every thread sees the most recently logged path.
     */
    public static volatile String lastPath;

    @Override
    public final void onEvent(Session session, Event event) {
        event.getClass();
        Object obj;
        // Reading the socket is wrapped so that a throwing getter is treated as no socket, not as
        // an error.
        try {
            obj = Result.constructor_impl(event.socket);
        } catch (Throwable th) {
            obj = ResultFailure.create(th);
        }
        boolean failed = Result.isFailure_impl(obj);
        AddressVersion addressVersion = null;
        // A failed result is treated the same as a null socket, and nothing is logged.
        Socket socket = (Socket) (failed ? null : obj);
        if (socket != null) {
            InetAddress inetAddress = socket.getInetAddress();
            AttributeBag attributes = ((LazyProvider) session).attributes;
            attributes.getClass();
            TypeKey key = TypeKeys.of(RelayAddressInfo.class);
            // A session without a RelayAddressInfo attribute gets no version tag but is still
            // logged.
            RelayAddressInfo addressInfo = (RelayAddressInfo) TypeClasses.javaClassOf(key).cast(attributes.values.lookup(key));
            if (addressInfo != null) {
                AddressVersion.Companion.getClass();
                if (inetAddress instanceof Inet6Address) {
                    addressVersion = AddressVersion.V6;
                } else if (inetAddress instanceof Inet4Address) {
                    addressVersion = AddressVersion.V4;
                }
                // Stays null when the remote address is neither IPv4 nor IPv6.
                addressInfo.addressVersion = addressVersion;
            }
            String local = AddressText.format(socket.getLocalAddress());
            String remote = AddressText.format(inetAddress);
            Route route = event.route;
            // Takes the form local -> remote (route).
            String str = new StringBuilder(local).append(" -> ").append(remote).append(" (").append(route).append(")").toString();
            // Suppresses repeats, so a path is logged only when it differs from the previous one.
            if (!str.equals(lastPath)) {
                lastPath = str;
                Log log = Log.INSTANCE;
                Log.e("relay path: ".concat(str));
            }
        }
    }
}
