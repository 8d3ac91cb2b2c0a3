package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The immersive tab bar's static slot: the bar's capsule. */
public final class StaticSlotLambda implements Function2<Composer, Integer, Unit> {
    public StaticSlotLambda(byte kind) {
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ImmersiveTabs.Capsule(composer, 0);
        return Unit.INSTANCE;
    }
}
