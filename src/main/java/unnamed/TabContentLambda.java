package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The immersive tab bar on a wide window: the whole strip in its capsule. */
public final class TabContentLambda implements Function3<BoxScope, Composer, Integer, Unit> {
    private final TabSelection tabState;

    public TabContentLambda(TabSelection tabState, byte kind) {
        this.tabState = tabState;
    }

    @Override
    public Unit invoke(BoxScope scope, Composer composer, Integer changed) {
        ImmersiveTabs.WideTabs(tabState, composer, 0);
        return Unit.INSTANCE;
    }
}
