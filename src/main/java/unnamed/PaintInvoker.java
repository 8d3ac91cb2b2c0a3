package unnamed;

public final class PaintInvoker implements Function2 {
    public final Modifier stateHolder;
    public final MeasurePolicyHolder modifier;
    public final ComposeSettings settings;
    public final LayoutAlignment colors;
    public final int width;
    public final int height;
    public final ComposableLambda content;
    public final int flags;
    public final byte mask;

    public PaintInvoker(Modifier stateHolder, MeasurePolicyHolder modifier, ComposeSettings settings, LayoutAlignment colors, int width, int height, ComposableLambda content, int flags, int mask) {
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.settings = settings;
        this.colors = colors;
        this.width = width;
        this.height = height;
        this.content = content;
        this.flags = flags;
        // Stored as a byte, so values above 127 wrap: 300 becomes 44.
        this.mask = (byte) mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer0 = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is only null-checked. The stored flags, with bit 0 forced on,
        // are passed on instead.
        int changed = this.flags | 1;
        int sample = AppHelpers.updateChangedFlags(changed);
        Illuminant.render(this.stateHolder, this.modifier, this.settings, this.colors, this.width, this.height, this.content, composer0, sample, this.mask);
        return Unit.INSTANCE;
    }
}
