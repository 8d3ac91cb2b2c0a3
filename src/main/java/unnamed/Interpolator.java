/*
 * Declares interpolation over Vector1D values: a time-based lookup, a key computed from three
 * vectors, and a blend chosen by that key, with blendVectors chaining the last two.
 */
package unnamed;


public interface Interpolator {
    Vector1D valueAt(long time, Vector1D lower, Vector1D upper, Vector1D other);

    long computeKey(Vector1D other, Vector1D x, Vector1D y);

    Vector1D blendByKey(long key, Vector1D amount, Vector1D x, Vector1D y);

    /**
     * Shorthand for {@link #blendByKey} with the key from {@link #computeKey}.
     */
    default Vector1D blendVectors(Vector1D lower, Vector1D upper, Vector1D other) {
        return this.blendByKey(this.computeKey(lower, upper, other), lower, upper, other);
    }

    boolean isReady();
}
