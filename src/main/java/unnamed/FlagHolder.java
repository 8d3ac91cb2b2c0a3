/*
 * Stores whether the given int is nonzero. getDefaultValue returns 0 unless a subclass overrides
 * it.
 */
package unnamed;

public abstract class FlagHolder {
    public final boolean $flags;

    public FlagHolder(int flags) {
        this.$flags = flags != 0;
    }

    public int getDefaultValue() {
        return 0;
    }
}
