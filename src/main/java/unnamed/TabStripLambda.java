package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The immersive tab bar's tab strip slot: the tabs at the scale the bar's expansion gives them. */
public final class TabStripLambda implements Function2<Composer, Integer, Unit> {
    private final TabSelection tabState;
    private final State tabScale;

    public TabStripLambda(TabSelection tabState, State tabScale, byte kind) {
        this.tabState = tabState;
        this.tabScale = tabScale;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ImmersiveTabs.TabStrip(tabState, (Float) tabScale.getValue(), composer, 0);
        return Unit.INSTANCE;
    }
}
