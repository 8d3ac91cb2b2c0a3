package unnamed;

// Applies the stored flag to the given FlagHolder; kind 1 uses applyFlag,
// every other kind uses setEnabled.
public final class FlagConsumer implements jz4 {

    public final byte kind;
    public final boolean enabled;

    public FlagConsumer(byte kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object value) {
        // Any value other than a FlagHolder throws ClassCastException.
        FlagHolder holder = (FlagHolder) value;
        switch (this.kind) {
            case 0:
                holder.setEnabled(this.enabled);
                return;
            case 1:
                holder.applyFlag(this.enabled);
                return;
            // Kinds above 1 act like kind 0 and pass enabled to setEnabled unchanged.
            default:
                holder.setEnabled(this.enabled);
                return;
        }
    }
}
