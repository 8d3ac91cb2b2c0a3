package unnamed;

public interface SizeSpec {
    long primaryTimeout();

    long secondaryTimeout();

    default float minimumSpacing() {
        return 2.0f;
    }

    /**
     * Default minimum target is 48 by 48, packed into one long.
     */
    default long minimumTargetSize() {
        return PaddingModifiers.sizeOf(48.0f, 48.0f);
    }

    default float maximumVelocity() {
        return Float.MAX_VALUE;
    }

    float slop();

    default float lineMargin() {
        return 16.0f;
    }
}
