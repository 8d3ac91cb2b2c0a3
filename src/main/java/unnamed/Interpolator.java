package unnamed;

import androidx.compose.animation.core.AnimationVector;

public interface Interpolator {
    AnimationVector valueAt(long time, AnimationVector lower, AnimationVector upper, AnimationVector other);

    long computeKey(AnimationVector other, AnimationVector x, AnimationVector y);

    AnimationVector blendByKey(long key, AnimationVector amount, AnimationVector x, AnimationVector y);

    /**
     * Shorthand for {@link #blendByKey} with the key from {@link #computeKey}.
     */
    default AnimationVector blendVectors(AnimationVector lower, AnimationVector upper, AnimationVector other) {
        // The lower vector is passed as the amount argument of blendByKey, and upper and other are
        // passed as x and y.
        return this.blendByKey(this.computeKey(lower, upper, other), lower, upper, other);
    }

    boolean isReady();
}
