package unnamed;

/** The watch Wi-Fi link's details: the shared secret, the port it listens on and its id. */
public class WatchLinkInfo {
    public final String secret;
    public final int port;
    public final String id;

    public WatchLinkInfo(String secret, int port, String id) {
        this.secret = secret;
        this.port = port;
        this.id = id;
    }
}
