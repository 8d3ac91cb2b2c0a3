package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The signed-in account's requests still waiting for their answer, by request; dropped at sign-out. */
public abstract class PendingRequests {
    public static final Map<String, Object> requests = new ConcurrentHashMap<>();
}
