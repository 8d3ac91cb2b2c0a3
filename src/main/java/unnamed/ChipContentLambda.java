/*
 * Wraps a chip's label, selection state, click action and two flag values, and when invoked with a
 * composer renders them through ChipComposables.Chip, returning Unit.
 */
package unnamed;

public final class ChipContentLambda implements Function2 {
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final short changedFlags;
    public final byte defaultFlags;

    public ChipContentLambda(int changedFlags, int defaultFlags, Function0 onClick, String label, boolean selected) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = (short) changedFlags;
        this.defaultFlags = (byte) defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 1 is ORed into changedFlags before spreadBits, so that bit is always set in what
        // Chip receives.
        ChipComposables.Chip(AppHelpers.spreadBits(changedFlags | 1), defaultFlags, composer, this.onClick,
                this.label, selected);
        return Unit.INSTANCE;
    }
}
