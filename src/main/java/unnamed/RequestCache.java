package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Answers of the signed-in account's API requests, by request; guarded by {@link #lock}. */
public abstract class RequestCache {
    public static final Object lock = new Object();
    public static final Map<String, Object> entries = new HashMap<>();
}
