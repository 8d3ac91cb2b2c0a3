package unnamed;

import android.content.Context;

/** What the watch Wi-Fi link's server is opened with (WatchLink passes the application context). */
public class LinkConfig {
    public final Context context;
    public final byte kind;

    public LinkConfig(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
