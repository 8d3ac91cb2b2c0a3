/*
 * Composable content lambda that captures a list item's state, navigator, text style, expanded,
 * selected, visible and checked flags and modifier. On each invoke it passes them with the
 * composer to ListItemComposables.ListItem, using AppHelpers.spreadBits(1) as the changed mask,
 * and returns Unit.
 */
package unnamed;

public final class ListItemLambda implements Function2 {
    public final boolean expanded, selected, visible;
    public final Boolean checked;
    public final Modifier modifier;
    public final ItemState state;
    public final MutablePosition navigator;
    public final TextStyle scope;

    public ListItemLambda(ItemState state, MutablePosition navigator, TextStyle scope, boolean expanded, boolean selected, boolean visible, Boolean checked, Modifier modifier, int c) {
        this.state = state;
        this.navigator = navigator;
        this.scope = scope;
        this.expanded = expanded;
        this.selected = selected;
        this.visible = visible;
        this.checked = checked;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        Composer composer2 = (Composer) composer;
        ((Integer) flag).intValue();
        int changed = AppHelpers.spreadBits(1);
        ListItemComposables.ListItem(this.state, navigator, scope, expanded, selected, visible, checked, modifier, composer2, changed);
        return Unit.INSTANCE;
    }
}
