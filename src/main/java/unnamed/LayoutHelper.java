package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A metadata source row's switch (NowPlayingUtils.drawMetadata, kind 4): switches the source on or off. */
public final class LayoutHelper implements Function1 {
    private final Context context;
    private final String engine;
    private final byte kind;

    public LayoutHelper(Context context, String engine, byte kind) {
        this.context = context;
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object on) {
        ProviderOrder.setOn(engine, (Boolean) on);
        return Unit.INSTANCE;
    }
}
