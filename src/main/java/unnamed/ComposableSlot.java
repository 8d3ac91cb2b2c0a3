/*
 * Holds the arguments of one composable call and replays it when invoked with a Composer and a
 * change mask, forwarding everything to QueueSection or to CollapsibleSection.render. The
 * constructor used fixes kind, and invoke picks the target from kind. Every field is final, so
 * each instance always replays the same call with the same arguments.
 */
package unnamed;

public final class ComposableSlot implements Function2 {
    /**
     * 0 when built by the constructor taking a Function2 content, 1 when built by the one taking a
     * TriFunction; invoke casts content back to the matching type.
     */
    public final byte kind;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final String title;
    public final String subtitle;
    public final String contentDescription;
    public final Modifier modifier;
    public final LambdaBase content;
    public final int flags;
    public final short layoutIndex;

    public ComposableSlot(String title, String subtitle, String contentDescription, boolean enabled, boolean selected, Function0 onClick, Modifier modifier, Function2 content, int flags, int layoutIndex) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        // Narrowing keeps only the low 16 bits, so an index such as 40000 is stored as -25536.
        this.layoutIndex = (short) layoutIndex;
    }

    public ComposableSlot(String title, String subtitle, String contentDescription, Function0 onClick, Modifier modifier, boolean enabled, boolean selected, TriFunction content, int flags, int layoutIndex) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
        this.flags = flags;
        this.layoutIndex = (short) layoutIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming change mask is unboxed but not used; the stored flags, with the
                // lowest bit set, go through AppHelpers.spreadBits instead.
                ImmersiveQueueKt.QueueSection(this.title, this.subtitle, this.contentDescription, this.enabled, this.selected, this.onClick, this.modifier, (Function2) this.content, composer, AppHelpers.spreadBits(this.flags | 1), this.layoutIndex);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CollapsibleSection.render(this.title, this.subtitle, this.contentDescription, this.onClick, this.modifier, this.enabled, this.selected, (TriFunction) this.content, composer2, AppHelpers.spreadBits(this.flags | 1), this.layoutIndex);
                return Unit.INSTANCE;
        }
    }
}
