package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The HTTP statuses of the API's failed requests; those set aside wait for the next log line. */
public final class HttpStatusLogger {
    public static final HttpStatusLogger INSTANCE = new HttpStatusLogger();
    public static final List<String> aside = Collections.synchronizedList(new ArrayList<>());

    private HttpStatusLogger() {
    }

    /** Drops the statuses set aside (sign-out). */
    public static void clearAside() {
        aside.clear();
    }
}
