/*
 * Wraps another BringIntoViewSpec and shifts its inputs by an integer offset that offsetProvider
 * supplies fresh on each call.
 */
package unnamed;

import androidx.compose.foundation.gestures.BringIntoViewSpec;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.LayoutDirection;

public final class RtlOffsetEasing implements BringIntoViewSpec {
    public final Function0 offsetProvider;
    public final LayoutDirection layoutDirection;
    public final boolean reversed;
    public final BringIntoViewSpec delegate;

    public RtlOffsetEasing(Function0 offset, LayoutDirection dir, boolean reversed, BringIntoViewSpec delegate) {
        this.offsetProvider = offset;
        this.layoutDirection = dir;
        this.reversed = reversed;
        this.delegate = delegate;
    }

    @Override
    public final float calculateScrollDistance(float fraction, float scale, float offset) {
        Number number = (Number) this.offsetProvider.invoke();
        // The provider's value is truncated to an int first, so 10.7 becomes 10.
        float offsetVal = (float) number.intValue();

        LayoutDirection dir = this.layoutDirection;

        boolean isRtl = (dir == LayoutDirection.Rtl);
        boolean reverse = this.reversed;
        float x;

        // The first argument is shifted unless the layout is right-to-left and not reversed, and
        // the third argument is always shifted. Example with offset 10, fraction 50 and offset
        // argument 30: left-to-right passes 40 and 20, and right-to-left unreversed passes 50 and
        // 20.
        if (reverse || !isRtl) {
            x = fraction - offsetVal;
        } else {
            x = fraction;
        }

        BringIntoViewSpec delegate = this.delegate;
        float y = offset - offsetVal;
        return delegate.calculateScrollDistance(x, scale, y);
    }
}
