/*
 * Captures the arguments of SurfaceEffect.render and replays them on invoke with the composer,
 * passing a changed value from AppHelpers.spreadBits(flags | 1); the second argument must be a
 * non-null Integer but is otherwise ignored.
 */
package unnamed;

public final class SurfaceEffectLambda implements v13 {

    public final long startTimeMs;

    public final byte mode;

    public final kq5 state;

    public final r13 block;

    public final float speed;

    public final int flags;

    public SurfaceEffectLambda(r13 block, kq5 state, long startTimeMs, float speed, int flags, int mode) {
        this.block = block;
        this.state = state;
        this.startTimeMs = startTimeMs;
        this.speed = speed;
        this.flags = flags;
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i21 composer = (i21) obj;
        ((Integer) obj2).getClass();
        int changed = AppHelpers.spreadBits(this.flags | 1);
        SurfaceEffect.render(this.block, this.state, this.startTimeMs, this.speed, composer, changed, this.mode);
        return cu9.a;
    }
}
