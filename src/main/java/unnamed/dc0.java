package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Selects an account provider card of the setup account step ("spotify", "ytmusic" or "none"). */
public final class dc0 implements Function0 {
    public final Context context;
    public final String provider;

    public dc0(Context context, String provider, byte kind) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        PlayerChannel.set(context, provider);
        return Unit.INSTANCE;
    }
}
