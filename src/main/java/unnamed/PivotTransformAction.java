/*
 * A graphics-layer block that sets a layer's vertical translation from a fade progress, sets a
 * value through p, applies the b78 transform and turns on clipping.
 */
package unnamed;


public final class PivotTransformAction implements s13 {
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
        boolean z = ((Number) fadeController.getAnimatable().getValue()).floatValue() > 0.0f || this.rotateEnabled;
        // The translation is the progress times pivotX in pixels, minus the low 32 bits of the
        // packed layer size read as a float. Progress 0.5, 100 px and 40 give 10.
        graphicsLayer.setTranslationY(((Number) fadeController.getAnimatable().getValue()).floatValue() * ComposeJava.toPx(graphicsLayer, this.pivotX) - Float.intBitsToFloat((int) (UiJava.layerSize(graphicsLayer) & 0xffffffffL)));
        // Zero unless the progress is above 0 or rotateEnabled is set.
        graphicsLayer.p(z ? graphicsLayer.b() * this.pivotY : 0.0f);
        graphicsLayer.q0(this.transform);
        graphicsLayer.setClip(true);
        return cu9.a;
    }
}
