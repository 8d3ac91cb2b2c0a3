/*
 * Drives a window insets animation from a ValueAnimator. On each frame it stores the animator's
 * fraction in the controller's state and reads back the interpolated fraction. It then builds
 * insets from the start insets, moving the masked types by that fraction, and dispatches them as
 * progress to the view together with the one running animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationHandle controller;
    public final InsetsSnapshot endInsets;
    public final InsetsSnapshot startInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationListener(InsetsAnimationHandle controller, InsetsSnapshot startInsets, InsetsSnapshot endInsets, int typeMask, View view) {
        this.controller = controller;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animatedFraction = animator.getAnimatedFraction();
        InsetsAnimationHandle animation = this.controller;
        InsetsAnimationState state = animation.impl;
        state.setFraction(animatedFraction);
        float interpolatedFraction = state.interpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationCallbacks.interpolator;
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsSnapshot start = this.startInsets;
        // The builder class matches the platform level: one each for API 34, 31 and 30, and a base
        // builder below 30.
        InsetsBuilder builder = sdkInt >= 34 ? new InsetsBuilderApi34(start) : sdkInt >= 31 ? new InsetsBuilderApi31(start) : sdkInt >= 30 ? new InsetsBuilderApi30(start) : new InsetsBuilder(start);
        // Types in the mask move from the start insets towards the end insets; all others keep the start insets
        for (int type = 1; type <= 512; type <<= 1) {
            int mask = this.typeMask;
            InsetsImpl startImpl = start.impl;
            if ((mask & type) == 0) {
                builder.setInsets(type, startImpl.getInsets(type));
            } else {
                InsetValues from = startImpl.getInsets(type);
                InsetValues to = this.endInsets.impl.getInsets(type);
                float remaining = 1.0f - interpolatedFraction;
                // Each side is the start-minus-end difference times one minus the fraction, plus
                // 0.5, then truncated. A difference of 100 at fraction 0.25 gives 75, while a
                // difference of -100 gives -74.
                builder.setInsets(type, InsetsSnapshot.inset(from, (int) (((from.left - to.left) * remaining) + 0.5d), (int) (((from.top - to.top) * remaining) + 0.5d), (int) (((from.right - to.right) * remaining) + 0.5d), (int) (((from.bottom - to.bottom) * remaining) + 0.5d)));
            }
        }
        InsetsAnimationCallbacks.dispatchProgress(this.view, builder.build(), Collections.singletonList(animation));
    }
}
