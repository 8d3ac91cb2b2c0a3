/*
 * Composable row content for a list of selectable options, drawn as a MenuItemRow for kind 0 or an
 * OptionRow for any other kind. A row is selected when its key equals selectedKey, takes the
 * list's last-item shape when it is the final item, and fires a remembered SelectAction built from
 * the shared action and its key.
 */
package unnamed;

import java.util.List;

public final class ComposableContent implements TriFunction {
    public final String label;
    public final String selectedKey;
    public final String key;
    public final int index;
    public final List items;
    public final ValueAction action;
    public final byte kind;

    public ComposableContent(String str, String str2, String str3, int i, List list, ValueAction valueAction, byte b) {
        this.kind = b;
        this.label = str;
        this.selectedKey = str2;
        this.key = str3;
        this.index = i;
        this.items = list;
        this.action = valueAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                ItemScope scope = (ItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                scope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // S receives bit 0 of the int flags and whether the flags fail to be "bit 4 set
                // with bit 0 clear"; the row is drawn only when S returns true, otherwise V is
                // called and nothing is rendered.
                if (composerImpl.S(intValue & 1, (intValue & 17) != 16)) {
                    boolean selected = Intrinsics.m(this.selectedKey, this.key);
                    // Only index size - 1 gets the last-item shape and all others get 4-unit
                    // corners; with an empty list no index qualifies.
                    ItemShape shape = this.index == this.items.size() + (-1) ? MenuItemRow.lastItemShape : CornerSizeFactory.fromFloat(4.0F);
                    boolean changed = composerImpl.g(this.action) | composerImpl.g(this.key);
                    Object remembered = composerImpl.P();
                    // The SelectAction is rebuilt only when action or key changed or the slot
                    // still holds the empty marker, so recompositions with the same inputs reuse
                    // the stored instance.
                    if (changed || remembered == ComposerEmptyKey.marker) {
                        remembered = new SelectAction(this.action, this.key, (byte) 1);
                        composerImpl.l0(remembered);
                    }
                    MenuItemRow.render(this.label, selected, shape, (Function0) remembered, composerImpl, 0, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.a;
            default:
                ItemScope scope2 = (ItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                scope2.getClass();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.S(intValue2 & 1, (intValue2 & 17) != 16)) {
                    boolean selected2 = Intrinsics.m(this.selectedKey, this.key);
                    // Same flow as the menu branch, but lastIndex decides the final item and the
                    // action is built with kind 4 instead of 1.
                    ItemShape shape2 = this.index == CollectionUtils.lastIndex(this.items) ? OptionRow.lastItemShape : CornerSizeFactory.fromFloat(4.0F);
                    boolean changed2 = composerImpl2.g(this.action) | composerImpl2.g(this.key);
                    Object remembered2 = composerImpl2.P();
                    if (changed2 || remembered2 == ComposerEmptyKey.marker) {
                        remembered2 = new SelectAction(this.action, this.key, (byte) 4);
                        composerImpl2.l0(remembered2);
                    }
                    OptionRow.render(this.label, selected2, shape2, (Function0) remembered2, composerImpl2, 0, 0);
                } else {
                    composerImpl2.V();
                }
                return Unit.a;
        }
    }
}
