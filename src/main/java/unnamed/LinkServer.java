package unnamed;

import kotlin.ResultKt;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The watch Wi-Fi link's server (WatchLink): listens on the given port (0 for any free port) and,
 * run on its accept thread, hands each connection to a ClientTask on the executor.
 */
public class LinkServer implements Runnable {
    public final byte[] key;
    public final LinkConfig config;
    public final ServerSocket serverSocket;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public volatile boolean stopped;

    public LinkServer(byte[] key, int port, LinkConfig config) throws IOException {
        this.key = key;
        this.config = config;
        this.serverSocket = new ServerSocket(port);
    }

    @Override
    public void run() {
        LinkServer proxyServer = this;
        // Accepts until stopped. A failed accept counts as no connection and the loop
        // tries again. Each client runs on the executor so accepting never waits on a
        // client.
        while (!proxyServer.stopped) {
            Object result;
            try {
                result = proxyServer.serverSocket.accept();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            if (result instanceof kotlin.Result.Failure) {
                result = null;
            }
            Socket socket = (Socket) result;
            if (socket == null) {
                continue;
            }
            proxyServer.executor.execute(new ClientTask(socket, proxyServer, (byte) 11));
        }
    }
}
