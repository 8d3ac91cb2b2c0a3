package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The immersive tab bar's expand slot: the control that shows the tabs, fading as they open. */
public final class ExpandSlotLambda implements Function2<Composer, Integer, Unit> {
    private final TabSelection tabState;
    private final TabBarState tabBar;
    private final State alpha;

    public ExpandSlotLambda(TabSelection tabState, TabBarState tabBar, State alpha, byte kind) {
        this.tabState = tabState;
        this.tabBar = tabBar;
        this.alpha = alpha;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ImmersiveTabs.ExpandControl(tabState, tabBar, (Float) alpha.getValue(), composer, 0);
        return Unit.INSTANCE;
    }
}
