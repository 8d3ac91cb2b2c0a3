package unnamed;

/**
 * NONE is always 0. Loading this class also loads CornerSizeFactory.
 */
public abstract class Defaults {
    public static final int NONE;
    static {
        NONE = 0;
        // reading the field makes sure the factory is initialized
        CornerSpec defaultRadius = CornerSizeFactory.DEFAULT_RADIUS;
    }
}
