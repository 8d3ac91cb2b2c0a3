/*
 * Holds a mutable three-component float vector whose fields can also be read and written by index
 * 0, 1 and 2 through the base-class accessors. d() zeroes the vector in place, and c() returns a
 * new zeroed instance.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVectorBase {
    public float a;
    public float b;
    public float c;

    public AnimationVector3D(float v1, float v2, float v3) {
        this.a = v1;
        this.b = v2;
        this.c = v3;
    }

    @Override
    public final int b() {
        // Component count: callers can loop i from 0 up to this value with a(i) and e(i, value).
        return 3;
    }

    @Override
    public final float a(int i) {
        // An index outside 0 to 2 reads as 0.0f, so a(3) or a(-1) returns zero and does not throw.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return 0.0f;
                }
                return this.c;
            }
            return this.b;
        }
        return this.a;
    }

    @Override
    public final void e(int i, float value) {
        // A write to any index outside 0 to 2 is ignored without error.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    this.c = value;
                    return;
                }
                return;
            }
            this.b = value;
            return;
        }
        this.a = value;
    }

    @Override
    public final void d() {
        this.a = 0.0f;
        this.b = 0.0f;
        this.c = 0.0f;
    }

    @Override
    public final AnimationVectorBase c() {
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AnimationVector3D) && ((AnimationVector3D) obj).a == this.a && ((AnimationVector3D) obj).b == this.b && ((AnimationVector3D) obj).c == this.c;
    }

    @Override
    public final int hashCode() {
        int partial = CrashReporter.hashStep(this.b, Float.hashCode(this.a) * 31, 31);
        return Float.hashCode(this.c) + partial;
    }

    @Override
    public final String toString() {
        return CrashReporter.startBuilder("AnimationVector3D: v1 = ", this.a, ", v2 = ", this.b, ", v3 = ").append(this.c).toString();
    }
}
