/*
 * Wraps a platform WindowInsets, held in c, to expose its display cutout and to consume it,
 * producing compat insets through s7a.c.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends j7a {
    public DisplayCutoutWindowInsets(s7a insetsCompat, DisplayCutoutWindowInsets other) {
        super(insetsCompat, other);
    }

    public DisplayCutoutWindowInsets(s7a insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    @Override
    public s7a a() {
        // consumeDisplayCutout yields new platform insets, which s7a.c wraps with a null second
        // argument.
        return s7a.c(this.c.consumeDisplayCutout(), null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        DisplayCutoutWindowInsets other = (DisplayCutoutWindowInsets) obj;
        // Equality covers c, g and h, the last compared through i7a.B. hashCode uses only c, so
        // equal objects still hash alike.
        return Objects.equals(this.c, other.c) && Objects.equals(this.g, other.g) && i7a.B(this.h, other.h);
    }

    @Override
    public cs1 f() {
        DisplayCutout displayCutout = this.c.getDisplayCutout();
        if (displayCutout == null) {
            // When there is no cutout, the result is null rather than an empty wrapper.
            return null;
        }
        return new cs1(displayCutout);
    }

    @Override
    public int hashCode() {
        return this.c.hashCode();
    }
}
