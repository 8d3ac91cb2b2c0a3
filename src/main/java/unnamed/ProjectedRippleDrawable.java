/*
 * RippleDrawable subclass whose projection flag is switched on and off around getDirtyBounds
 * instead of being fixed.
 */
package unnamed;


import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class ProjectedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public boolean projected;
    public ColorAlpha tint;

    public ProjectedRippleDrawable(boolean bounded) {
        // A bounded ripple gets a ColorDrawable as its mask layer; an unbounded one passes a null
        // mask. No content drawable is passed in either case.
        super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
        this.bounded = bounded;
    }

    // Unbounded ripples report themselves as projected only while their dirty bounds are computed.
    @Override
    public final Rect getDirtyBounds() {
        if (!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        // Cleared after the superclass call on both paths, so isProjected returns false at all
        // other times.
        this.projected = false;
        return dirtyBounds;
    }

    @Override
    public final boolean isProjected() {
        return this.projected;
    }
}
