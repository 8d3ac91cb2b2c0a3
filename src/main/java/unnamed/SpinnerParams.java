/*
 * Holds the arguments for one linearProgressIndicator call so it can be replayed with a composer;
 * the second invoke argument is ignored.
 */
package unnamed;


/** Re-invokes the indeterminate LinearProgressIndicator with its captured arguments. */
public final class SpinnerParams implements BiValueAction {
    public final UiModifier spec;
    public final long first;
    public final long second;
    public final int fillMax;
    public final float progress;
    public final byte flags;
    public final byte count;

    /**
     * flags and count are narrowed to bytes, so only their low eight bits survive; for example,
     * 257 becomes 1.
     */
    public SpinnerParams(UiModifier modifier, long first, long second, int fillMax, float progress, int flags, int count) {
        this.spec = modifier;
        this.first = first;
        this.second = second;
        this.fillMax = fillMax;
        this.progress = progress;
        this.flags = (byte) flags;
        this.count = (byte) count;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        UiComposer composer2 = (UiComposer) composer;
        // Bit 0 of flags is forced on before BitFlags.spreadBits, whatever value was captured.
        int updatedFlags = BitFlags.spreadBits(this.flags | 1);
        ComposeJava.linearProgressIndicator(this.spec, this.first, this.second, this.fillMax, this.progress, this.count, composer2, updatedFlags);
        return UnitResult.INSTANCE;
    }
}
