/*
 * Captures the arguments of one of two composable calls so they can be replayed later through
 * invoke, which receives the composer and an Integer. The variant byte, fixed by whichever
 * constructor ran, picks the target: 0 calls q53.a and 1 calls ItemComposables.item. Several
 * Object fields are shared by both variants and hold different types in each, so the casts in
 * invoke only hold for values stored by the matching constructor.
 */
package unnamed;

public final class DeferredCompose implements v13 {
    public final byte variant;
    public final Object content;
    public final String label;
    public final kq5 modifier;
    /**
     * Holds the og0 option in variant 0 and the String option in variant 1; decoration, slot and
     * fallback are reused across the variants the same way.
     */
    public final Object option;
    public final float alpha;
    public final Object decoration;
    public final Object slot;
    public final Object fallback;
    public final s13 callback;
    public final int changed;
    /**
     * Stored as a short, so defaults above 32767 lose their high bits; for example 0x18000 keeps
     * only 0x8000 and comes back as -32768 when passed on as an int.
     */
    public final short defaults;

    public DeferredCompose(String label, r13 onClick, kq5 modifier, String option, AnimatedItem animatedItem, y13 slot, float alpha, NestedScrollParticipant nestedScrollParticipant, s13 callback, int changed, int defaults) {
        this.variant = 1;
        this.label = label;
        this.content = onClick;
        this.modifier = modifier;
        this.option = option;
        this.decoration = animatedItem;
        this.slot = slot;
        this.alpha = alpha;
        this.fallback = nestedScrollParticipant;
        this.callback = callback;
        this.changed = changed;
        this.defaults = (short) defaults;
    }

    public DeferredCompose(Object content, String label, kq5 modifier, og0 option, float alpha, uw0 decoration, ro6 loading, ro6 failure, s13 callback, int changed, int defaults) {
        this.variant = 0;
        this.content = content;
        this.label = label;
        this.modifier = modifier;
        this.option = option;
        this.alpha = alpha;
        this.decoration = decoration;
        this.slot = loading;
        this.fallback = failure;
        this.callback = callback;
        this.changed = changed;
        this.defaults = (short) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        cu9 unit = cu9.a;
        int changed = this.changed;
        Object fallback = this.fallback;
        Object slot = this.slot;
        Object decoration = this.decoration;
        Object option = this.option;
        switch (variant) {
            case 0: {
                // Variant 0 supplies the alignment a02.u itself, because its constructor takes no
                // alignment argument.
                wa0 alignment = a02.u;
                og0 contentOption = (og0) option;
                uw0 contentDecoration = (uw0) decoration;
                ro6 loading = (ro6) slot;
                ro6 failure = (ro6) fallback;
                i21 composer = (i21) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only checked on the line above: a null fails there and
                // any other type fails the cast, and its value is never used. The lowest bit is
                // then set on the stored changed before it goes through uh4.J.
                int updatedChanged = uh4.J(changed | 1);
                q53.a(this.content, this.label, this.modifier, alignment, contentOption, this.alpha, contentDecoration, loading, failure, this.callback, composer, updatedChanged, this.defaults);
                return unit;
            }
            default: {
                // content holds the r13 that the first constructor received as onClick.
                r13 onClick = (r13) this.content;
                String str = (String) option;
                AnimatedItem animatedItem = (AnimatedItem) decoration;
                y13 slotContent = (y13) slot;
                NestedScrollParticipant nestedScrollParticipant = (NestedScrollParticipant) fallback;
                i21 composer = (i21) obj;
                ((Integer) obj2).getClass();
                int updatedChanged = uh4.J(changed | 1);
                ItemComposables.item(this.label, onClick, this.modifier, str, animatedItem, slotContent, this.alpha, nestedScrollParticipant, this.callback, composer, updatedChanged, this.defaults);
                return unit;
            }
        }
    }
}
