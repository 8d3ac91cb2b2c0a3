/*
 * Captures every argument of a content composable and replays them in invoke, so the call can be
 * rerun with a new composer. The second invoke argument is only cast to Integer and null-checked.
 * The stored flags, each passed through AppHelpers.spreadBits, are used instead, with the lowest
 * bit of the first forced on.
 */
package unnamed;

public final class ModifierContent implements v13 {
    public final r13 source;
    public final o01 layoutInfo;
    public final kq5 style;
    public final long maxWidth;
    public final FlowScope padding;
    public final int flagsSecond;
    public final int flagsFirst;
    public final v13 leading;
    public final v13 trailing;
    public final v13 top;
    public final v13 bottom;
    public final ProgressState shape;
    public final long minWidth;
    public final long minHeight;
    public final long maxHeight;

    public ModifierContent(r13 source, o01 layoutInfo, kq5 style,
            v13 leading, v13 trailing, v13 top,
            v13 bottom, ProgressState shape, long minWidth, long maxWidth,
            long minHeight, long maxHeight, FlowScope padding,
            int flagsFirst, int flagsSecond) {
        this.source = source;
        this.layoutInfo = layoutInfo;
        this.style = style;
        this.leading = leading;
        this.trailing = trailing;
        this.top = top;
        this.bottom = bottom;
        this.shape = shape;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.padding = padding;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // flagsFirst | 1 sets the lowest bit before spreading; for flagsFirst 6 the value spread
        // is 7.
        int spreadBits = AppHelpers.spreadBits(this.flagsFirst | 1);
        int spreadBits2 = AppHelpers.spreadBits(this.flagsSecond);
        long minHeight = this.minHeight;
        ContentComposables.content(this.source, this.layoutInfo, this.style, this.leading, this.trailing, this.top, this.bottom, this.shape,
                this.minWidth, this.maxWidth, minHeight, this.maxHeight, this.padding, (i21) composer, spreadBits, spreadBits2);
        return cu9.a;
    }
}
