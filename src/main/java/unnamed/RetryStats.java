package unnamed;

import java.util.TreeMap;

/** How the web player's playback retries went, by retry label: [0] retries, [1] those after which audio played. */
public abstract class RetryStats {
    public static final Object lock = new Object();
    /** Guarded by {@link #lock}. */
    public static final TreeMap<String, int[]> outcomes = new TreeMap<>();
}
