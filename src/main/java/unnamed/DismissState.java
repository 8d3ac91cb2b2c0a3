/*
 * Holds a SwipeAnchorState set up with the given initial value, confirm callback and positional
 * threshold, plus the shared default animation and decay specs and a layout-based threshold; the
 * dismiss direction is read from that state's offset.
 */
package unnamed;

public final class DismissState {
    public final SwipeAnchorState state;

    public DismissState(
            MenuState initialValue,
            LayoutContext layout,
            Function1 confirmStateChange,
            Function1 positionalThreshold
    ) {
        AnimationConfig animationSpec = SwipeDefaults.animationSpec;
        DecayConfig reconciler = SwipeDefaults.decaySpec;
        LayoutLambda snackbarPositionalThreshold = new LayoutLambda(layout, (byte) 3);

        SwipeAnchorState swipeableState = new SwipeAnchorState(initialValue, confirmStateChange);

        swipeableState.positionalThreshold = positionalThreshold;
        swipeableState.layoutThreshold = snackbarPositionalThreshold;
        swipeableState.animationSpec = animationSpec;
        swipeableState.decaySpec = reconciler;

        this.state = swipeableState;
    }

    /**
     * A zero or NaN offset gives Settled, a positive one gives StartToEnd and a negative one gives
     * EndToStart; for example, 12.5 gives StartToEnd and -3 gives EndToStart.
     */
    public final MenuState getDismissDirection() {
        SizeValue offset = this.state.offset;
        if (offset.floatValue() != 0.0F && !Float.isNaN(offset.floatValue())) {
            return (offset.floatValue() > 0.0F)
                    ? MenuState.StartToEnd
                    : MenuState.EndToStart;
        }
        return MenuState.Settled;
    }
}
