/*
 * Adapts TLS sockets to the Conscrypt library when it is present and supported, enabling session
 * tickets and ALPN protocols and reading back the protocol that was negotiated.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptProvider implements TlsSocketAdapter {
    public static final ConscryptFactory instance = new ConscryptFactory();
    public static final boolean conscryptAvailable;

    static {
        boolean available;
        // The class is looked up without being initialised. A missing library raises
        // ClassNotFoundException or NoClassDefFoundError, and both leave availability false
        // instead of failing class loading.
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
            available = Conscrypt.isAvailable() && ConscryptSupport.isSupportedVersion();
        } catch (ClassNotFoundException unused) {
            available = false;
        } catch (NoClassDefFoundError unused2) {
            available = false;
        }
        conscryptAvailable = available;
    }

    @Override
    public final void configureProtocols(SSLSocket socket, String hostname, List list, SocketConfig options) {
        // Sockets that Conscrypt does not own are left untouched; on its own sockets the protocol
        // list is converted to ALPN names and set on the socket.
        if (isConscrypt(socket)) {
            Conscrypt.setUseSessionTickets(socket, true);
            PlatformCompanion companion = Platforms.companion;
            Object[] array = Alpn.protocolNames(list).toArray(new String[0]);
            Conscrypt.setApplicationProtocols(socket, (String[]) array);
        }
    }

    @Override
    public final boolean isSupported() {
        return conscryptAvailable;
    }

    @Override
    public final boolean isConscrypt(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        // Gives null for sockets that Conscrypt does not own, the same as when no protocol was
        // agreed.
        if (isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        }
        return null;
    }
}
