/*
 * Callback that writes the source's id into a FlagTarget with flag value 1 or 0.
 */
package unnamed;

public final class FlagWriter implements ObjectCallback {
    public final FlagSource source;
    public final boolean enabled;

    public FlagWriter(FlagSource flagSource, int i) {
        this.source = flagSource;
        // Any non-zero int counts as enabled.
        this.enabled = i != 0;
    }

    @Override
    public final void invoke(Object obj) {
        ((FlagTarget) obj).putFlag(this.source.id, this.enabled ? 1 : 0);
    }
}
