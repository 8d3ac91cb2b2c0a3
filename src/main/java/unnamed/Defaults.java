package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

/**
 * NONE is always 0. Loading this class also loads CornerSizeFactory.
 */
public abstract class Defaults {
    public static final int NONE;
    static {
        NONE = 0;
        // reading the field makes sure the factory is initialized
        RoundedCornerShape defaultRadius = CornerSizeFactory.FULLY_ROUNDED;
    }
}
