/*
 * Every getter returns a literal, so all instances report packed min 300, packed max 400, default
 * size 0 and aspect 16.
 */
package unnamed;

public final class DefaultTimings implements SizeSpec {

    @Override
    public final long getPackedMin() {
        return 300;
    }

    @Override
    public final long getPackedMax() {
        return 400;
    }

    @Override
    public final long getDefaultSize() {
        return 0;
    }

    @Override
    public final float getAspect() {
        return 16.0f;
    }
}
