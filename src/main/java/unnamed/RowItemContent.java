/*
 * Composes one row: an animated row with a click action, an end-aligned indicator, and a title
 * with a navigate action. Its captured values are cached as remembered actions across
 * recompositions.
 */
package unnamed;

public final class RowItemContent implements TriFunction {
    public final AnimatedItem item;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final MutableState2 firstState;
    public final ActionHost host;
    public final MutableState2 secondState;
    public final Navigator navigator;

    public RowItemContent(AnimatedItem item, String title, String subtitle, boolean enabled, MutableState2 firstState, ActionHost host, MutableState2 secondState, Navigator navigator) {
        this.item = item;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.firstState = firstState;
        this.host = host;
        this.secondState = secondState;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AlignScope scope = (AlignScope) obj;
        ComposerApi composer = (ComposerApi) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        // When bits 1 and 2 are both clear, the change state of the scope is unknown, so it is
        // asked for: 4 if the scope changed, 2 if it did not.
        if ((iIntValue & 6) == 0) {
            iIntValue |= ((ComposerEngine) composer).changed(scope) ? 4 : 2;
        }
        // The flags equal 18 only when the scope is reported unchanged, bit 16 is set and bit 0 is
        // clear; only then may the composer skip this content.
        boolean shouldRun = (iIntValue & 19) != 18;
        int i2 = iIntValue & 1;
        ComposerEngine composerImpl = (ComposerEngine) composer;
        if (composerImpl.shouldCompose(i2, shouldRun)) {
            InsetsModifier insets = PaddingModifiers.padded(RowWidgets.rowInsets(composerImpl), Edges.TOP, 5);
            ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
            UiModifier modifier = ComposedModifiers.compose(composerImpl, SizeModifiers.fillMaxWidth(modifierDefaults, 1.0f));
            String title = this.title;
            String subtitle = this.subtitle;
            boolean enabled = this.enabled;
            // The non-short-circuit | makes every changed call run, which the composer needs
            // because each call reads its own slot.
            boolean changed = composerImpl.changed(title) | composerImpl.changed(subtitle) | composerImpl.changedFlag(enabled);
            MutableState2 firstState = this.firstState;
            boolean changed2 = changed | composerImpl.changed(firstState);
            ActionHost host = this.host;
            boolean changed3 = changed2 | composerImpl.changedInstance(host);
            MutableState2 secondState = this.secondState;
            boolean changed4 = changed3 | composerImpl.changed(secondState);
            Navigator navigator = this.navigator;
            boolean changed5 = changed4 | composerImpl.changedInstance(navigator);
            Object clickAction = composerImpl.rememberedValue();
            // The click action is rebuilt when any captured value changed or no value has been
            // stored yet; otherwise the stored one is reused.
            if (changed5 || clickAction == Composer2.EMPTY) {
                clickAction = new RowClickAction(title, subtitle, enabled, host, navigator, firstState, secondState);
                composerImpl.updateRememberedValue(clickAction);
            }
            AnimatedItem animatedItem = this.item;
            Metrics.animatedRow(modifier, animatedItem, insets, null, null, null, false, null, (ValueAction) clickAction, composerImpl, 0, 504);
            ColorValues.indicator(animatedItem, scope.align(modifierDefaults, ComposeKeys.endAlignment), 0, composerImpl, 0);
            boolean navigatorChanged = composerImpl.changedInstance(navigator);
            // The remembered values are read in slot order, so the two remember blocks must keep
            // their order and run on every composition.
            Object navigateAction = composerImpl.rememberedValue();
            if (navigatorChanged || navigateAction == Composer2.EMPTY) {
                navigateAction = new NavigateAction(navigator, (byte) 2);
                composerImpl.updateRememberedValue(navigateAction);
            }
            RowWidgets.titleText(title, animatedItem, null, (NoArgAction) navigateAction, null, 0.0f, null, composerImpl, 0, 116);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
