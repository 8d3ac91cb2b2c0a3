/*
 * Abstract base that passes null to its parent and shares one default key.
 */
package unnamed;

public abstract class EmptyBase extends n0 {
    public static final EmptyComposerKey DEFAULT_INSTANCE = new EmptyComposerKey((byte) 16);

    protected EmptyBase() {
        super(null);
    }
}
