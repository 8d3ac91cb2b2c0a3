package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A metadata source row's move buttons (NowPlayingUtils.drawMetadata): kind 9 moves the source up, kind 10 down. */
public final class ItemClickAction implements Function0 {
    private final Context context;
    private final String engine;
    private final byte kind;

    public ItemClickAction(Context context, String engine, byte kind, boolean unused) {
        this.context = context;
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ProviderOrder.move(engine, kind == 9 ? -1 : 1);
        return Unit.INSTANCE;
    }
}
