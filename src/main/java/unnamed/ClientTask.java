package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * One connection to the watch Wi-Fi link (LinkServer). The link's protocol is not in the tree, so
 * this is a plain stand-in: it closes the connection.
 */
public class ClientTask implements Runnable {
    public final Socket socket;
    public final LinkServer server;
    public final byte kind;

    public ClientTask(Socket socket, LinkServer server, byte kind) {
        this.socket = socket;
        this.server = server;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
