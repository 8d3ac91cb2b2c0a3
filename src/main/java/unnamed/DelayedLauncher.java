package unnamed;

import android.content.Context;
import android.content.Intent;

/** Starts intent from context when run (posted with a delay); a null intent starts nothing. */
public final class DelayedLauncher implements Runnable {
    public final Intent intent;
    public final Context context;

    public DelayedLauncher(Intent intent, Context context, byte kind) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
