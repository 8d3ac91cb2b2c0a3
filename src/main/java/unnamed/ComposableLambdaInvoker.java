/*
 * Replays a call to ItemContent.render with every argument captured at construction, so a composer
 * can re-run it later by supplying only its own instance and an int.
 */
package unnamed;

public final class ComposableLambdaInvoker implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final Function2 callback;
    public final TriFunction content;
    public final boolean enabled;
    public final float paddingEnd;
    public final float paddingStart;
    public final ItemOptions options;
    public final ItemState input;
    public final ItemContent target;
    public final Modifier modifier;

    public ComposableLambdaInvoker(ItemContent itemContent, ItemState itemState, Modifier modifier, boolean z, ItemOptions itemOptions, Function2 function2, TriFunction triFunction, float f, float f2, int changedFlags, int changedFlags2) {
        this.target = itemContent;
        this.input = itemState;
        this.modifier = modifier;
        this.enabled = z;
        this.options = itemOptions;
        this.callback = function2;
        this.content = triFunction;
        this.paddingStart = f;
        this.paddingEnd = f2;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on in the first flag word before spreadBits, while the second word is
        // spread unchanged.
        int changedFlags = AppHelpers.spreadBits(this.changedFlags | 1);
        int spreadBits = AppHelpers.spreadBits(this.changedFlags2);
        this.target.render(this.input, this.modifier, this.enabled, this.options, this.callback, this.content, this.paddingStart, this.paddingEnd, composer, changedFlags, spreadBits);
        return Unit.a;
    }
}
