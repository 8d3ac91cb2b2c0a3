package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PivotTransformAction implements Function1 {
    public final FadeController animation;
    public final boolean rotateEnabled;
    public final float pivotX;
    public final float pivotY;
    public final Shape transform;

    public PivotTransformAction(FadeController fadeController, boolean z, float f, float f2, Shape shape) {
        this.animation = fadeController;
        this.rotateEnabled = z;
        this.pivotX = f;
        this.pivotY = f2;
        this.transform = shape;
    }

    @Override
    public final Object invoke(Object p0) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) p0;
        FadeController fadeController = this.animation;
        // True while the animated value is above zero or rotateEnabled is set; when false, p
        // receives 0.
        boolean z = ((Number) fadeController.getAnimatable().getValue()).floatValue() > 0.0f || this.rotateEnabled;
        // The low 32 bits of a() are read as a float and subtracted from the animated value times
        // the converted pivotX.
        graphicsLayer.setTranslationY(((Number) fadeController.getAnimatable().getValue()).floatValue() * ComposeJava.toPx(graphicsLayer, this.pivotX) - Float.intBitsToFloat((int) (UiJava.layerSize(graphicsLayer) & 0xffffffffL)));
        graphicsLayer.setShadowElevation(z ? graphicsLayer.getDensity() * this.pivotY : 0.0f);
        graphicsLayer.setShape(this.transform);
        graphicsLayer.setClip(true);
        return Unit.INSTANCE;
    }
}
