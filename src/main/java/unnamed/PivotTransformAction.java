package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PivotTransformAction implements Function1 {
    public final FadeController animation;
    public final boolean rotateEnabled;
    public final float pivotX;
    public final float pivotY;
    public final b78 transform;

    public PivotTransformAction(FadeController fadeController, boolean z, float f, float f2, b78 shape) {
        this.animation = fadeController;
        this.rotateEnabled = z;
        this.pivotX = f;
        this.pivotY = f2;
        this.transform = shape;
    }

    @Override
    public final Object invoke(Object p0) {
        u63 graphicsLayer = (u63) p0;
        FadeController fadeController = this.animation;
        // True while the animated value is above zero or rotateEnabled is set; when false, p
        // receives 0.
        boolean z = ((Number) fadeController.animatable.d()).floatValue() > 0.0f || this.rotateEnabled;
        // The low 32 bits of a() are read as a float and subtracted from the animated value times
        // the converted pivotX.
        graphicsLayer.x(((Number) fadeController.animatable.d()).floatValue() * graphicsLayer.J0(this.pivotX) - Float.intBitsToFloat((int) (graphicsLayer.a() & 0xffffffffL)));
        graphicsLayer.p(z ? graphicsLayer.b() * this.pivotY : 0.0f);
        graphicsLayer.q0(this.transform);
        graphicsLayer.F0(true);
        return Unit.INSTANCE;
    }
}
