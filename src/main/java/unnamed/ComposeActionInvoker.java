/*
 * Stores the arguments of one action button so the call can be replayed. invoke casts its first
 * argument to i21 and calls ActionButtons.ActionButton with the stored fields, that composer, a
 * value derived from the flags and the mode.
 */
package unnamed;

public final class ComposeActionInvoker implements v13 {
    public final String label;
    public final AnimatedItem icon;
    public final LockHolder shape;
    public final r13 onClick;
    public final kq5 tint;
    public final float elevation;
    public final y13 colors;
    /**
     * Narrowed to a byte, so bits above the low eight are lost here; changedFlags keeps the full
     * int for invoke.
     */
    public final byte flags;
    public final byte mode;
    private final int changedFlags;

    /**
     * The vector argument is stored in icon and painter in tint.
     */
    public ComposeActionInvoker(String label, AnimatedItem vector, kq5 painter, r13 onClick, LockHolder shape, float elevation, y13 colors, int flags, int mode) {
        this.label = label;
        this.icon = vector;
        this.tint = painter;
        this.onClick = onClick;
        this.shape = shape;
        this.elevation = elevation;
        this.colors = colors;
        this.flags = (byte) flags;
        this.changedFlags = flags;
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object composerArgument, Object changedArgument) {
        i21 composer = (i21) composerArgument;
        ((Integer) changedArgument).intValue();
        // Sets the low bit before uh4.J; flags 6 becomes 7.
        int spread = uh4.J(changedFlags | 1);
        ActionButtons.ActionButton(label, icon, tint, onClick, shape, elevation, colors, composer, spread, mode);
        return cu9.a;
    }
}
