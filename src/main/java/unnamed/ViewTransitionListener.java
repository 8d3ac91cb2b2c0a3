/*
 * Applies the visibility side effects of several view transitions, with kind choosing what happens
 * when an animation starts and when it ends. It changes views held by a shared
 * ViewTransitionHelper, skips any that are null, and switches them between VISIBLE (0) and
 * INVISIBLE (4). Kinds 0 and 1 hide or show the main views and scale the progress bar down or up.
 * Kinds 2 and 3 hide the views at start and show them again at end, and kinds 4 and 5 swap the
 * basic and extra views.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public final class ViewTransitionListener extends AnimatorListenerAdapter {
    /**
     * Values above 5 fall to the defaults: the adapter's no-op on end and showing basicView on
     * start.
     */
    public final byte kind;
    public final ViewTransitionHelper helper;

    public ViewTransitionListener(ViewTransitionHelper transitionHelper, byte b) {
        this.kind = b;
        this.helper = transitionHelper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            // Hides the three main views once the animation finishes. INVISIBLE keeps the space
            // they take in the layout.
            case 0:
                ViewTransitionHelper transitionHelper = this.helper;
                View view = transitionHelper.backgroundView;
                if (view != null) {
                    view.setVisibility(4);
                }
                View view2 = transitionHelper.centerView;
                if (view2 != null) {
                    view2.setVisibility(4);
                }
                View view3 = transitionHelper.minimalView;
                if (view3 != null) {
                    view3.setVisibility(4);
                    return;
                }
                return;
            // Kind 1 does all its work at start; at the end it only defers to the adapter.
            case 1:
            default:
                super.onAnimationEnd(animator);
                return;
            // Kinds 2 and 3 restore visibility once their animation is done.
            case 2:
                this.helper.setViewsVisibility(0);
                return;
            case 3:
                this.helper.setViewsVisibility(0);
                return;
            // Kind 4 ends with the basic view hidden; its start showed the extra view.
            case 4:
                View view4 = this.helper.basicView;
                if (view4 != null) {
                    view4.setVisibility(4);
                    return;
                }
                return;
            // Kind 5 mirrors kind 4: the extra view is hidden at the end, and the basic view is
            // shown at its start.
            case 5:
                View view5 = this.helper.extraView;
                if (view5 != null) {
                    view5.setVisibility(4);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                // Only an AnimatedProgressBar has a scale animator, so a null or other view is
                // skipped. In minimal mode the bar is left alone.
                View view = this.helper.progressView;
                if (view instanceof AnimatedProgressBar) {
                    AnimatedProgressBar progressBar = (AnimatedProgressBar) view;
                    if (!this.helper.minimalMode) {
                        ValueAnimator valueAnimator = progressBar.scaleAnimator;
                        // A running scale animation is cancelled so the new one starts cleanly
                        // from currentScale. For example, a bar at scale 0.6 shrinks from 0.6 to 0
                        // over 250 ms.
                        if (valueAnimator.isStarted()) {
                            valueAnimator.cancel();
                        }
                        valueAnimator.setFloatValues(new float[]{progressBar.currentScale, 0.0f});
                        valueAnimator.setDuration(250);
                        valueAnimator.start();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ViewTransitionHelper transitionHelper = this.helper;
                View view2 = transitionHelper.backgroundView;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                View view3 = transitionHelper.centerView;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                View view4 = transitionHelper.minimalView;
                if (view4 != null) {
                    // The minimal view is shown only in minimal mode and otherwise stays
                    // INVISIBLE.
                    view4.setVisibility(transitionHelper.minimalMode ? 0 : 4);
                }
                View view5 = transitionHelper.progressView;
                if (view5 instanceof AnimatedProgressBar) {
                    AnimatedProgressBar progressBar2 = (AnimatedProgressBar) view5;
                    if (!this.helper.minimalMode) {
                        ValueAnimator valueAnimator2 = progressBar2.scaleAnimator;
                        if (valueAnimator2.isStarted()) {
                            valueAnimator2.cancel();
                        }
                        // hidden is cleared before the bar grows from its current scale back to 1
                        // over 250 ms.
                        progressBar2.hidden = false;
                        valueAnimator2.setFloatValues(new float[]{progressBar2.currentScale, 1.0f});
                        valueAnimator2.setDuration(250);
                        valueAnimator2.start();
                        return;
                    }
                    return;
                }
                return;
            // The views stay hidden for the whole animation and are shown again in onAnimationEnd.
            case 2:
                this.helper.setViewsVisibility(4);
                return;
            case 3:
                this.helper.setViewsVisibility(4);
                return;
            case 4:
                View view6 = this.helper.extraView;
                if (view6 != null) {
                    view6.setVisibility(0);
                    // The extra view is shifted right by its own width and its content is scrolled
                    // by the same amount; for example, a view 300 pixels wide gets translationX
                    // 300 and scrollX 300.
                    view6.setTranslationX((float) view6.getWidth());
                    view6.scrollTo(view6.getWidth(), 0);
                    return;
                }
                return;
            default:
                View view7 = this.helper.basicView;
                if (view7 != null) {
                    view7.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
