/*
 * Renders one of three views, chosen by kind, from the three strings and the action captured at
 * construction, and returns UnitResult.INSTANCE. The first argument must be a ComposeContext. The
 * second must be an Integer, so a null or another type throws before anything is drawn. All three
 * branches derive the final int argument the same way, from the stored changed value.
 */
package unnamed;

/**
 * Two-argument callback that renders one of three views, picked by {@code kind}.
 */
public final class DispatchFunction3
implements BiValueAction {
    public final byte kind;
    public final String first;
    public final String second;
    public final String third;
    public final NoArgAction action;
    public final short changed;

    public DispatchFunction3(String background, String bottom, String height, NoArgAction modifier, int key, byte surface) {
        this.kind = surface;
        this.first = background;
        this.second = bottom;
        this.third = height;
        this.action = modifier;
        // The key is narrowed to a short, so only its low 16 bits are kept; for example, 0x12345
        // becomes 0x2345.
        this.changed = (short) key;
    }

    @Override
    public final Object invoke(Object v, Object key) {
        byte surface = this.kind;
        int repeat = 1;
        short duration = this.changed;
        UnitResult modifier = UnitResult.INSTANCE;
        switch (surface) {
            case 0: {
                ComposeContext composer = (ComposeContext) v;
                ((Integer) key).intValue();
                // OR-ing with 1 always sets the lowest bit before spreadBits; a changed value of 6
                // gives an input of 7.
                int color = AppHelpers.spreadBits(duration | repeat);
                TextPromptViews.show(this.first, this.second, this.third, this.action, composer, color);
                break;
            }
            case 1: {
                ComposeContext composer = (ComposeContext) v;
                ((Integer) key).intValue();
                int color = AppHelpers.spreadBits(duration | repeat);
                ArtistLookup.show(this.first, this.second, this.third, this.action, composer, color);
                break;
            }
            default: {
                ComposeContext composer = (ComposeContext) v;
                ((Integer) key).intValue();
                int color = AppHelpers.spreadBits(duration | repeat);
                ScreenParts.show(this.first, this.second, this.third, this.action, composer, color);
            }
        }
        return modifier;
    }
}
