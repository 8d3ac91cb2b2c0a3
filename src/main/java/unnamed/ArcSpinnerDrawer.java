/*
 * Applies a graphics-layer transform each time it is invoked. It reads a bounds object and a
 * progress value from the two suppliers, then translates, scales and clips the layer so the
 * content grows from the centre of those bounds. The transform origin is the top-left corner, so
 * the translation alone decides where the scaled content sits.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArcSpinnerDrawer implements ValueAction {
  public final Function0 startContent;
  public final Function0 endContent;
  public final float maxSize;
  public final ClipShape brush;
  public final boolean withEdge;

  public ArcSpinnerDrawer(
      Function0 startContent,
      Function0 endContent,
      float maxSize,
      ClipShape brush,
      boolean withEdge) {
    this.startContent = startContent;
    this.endContent = endContent;
    this.maxSize = maxSize;
    this.brush = brush;
    this.withEdge = withEdge;
  }

  @Override
  public final Object invoke(Object p1) {
    final GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) p1;
    graphicsLayerScope.getClass();
    final ArcBounds startState = (ArcBounds) startContent.invoke();
    final float progress = ((Number) endContent.invoke()).floatValue();
    // The scale is the bounds size over maxSize, times progress. For example, size 40, maxSize 80
    // and progress 0.5 give a scale of 0.25.
    final float scale = startState.size / this.maxSize * progress;
    UiJava.setTransformOrigin(graphicsLayerScope, 0.0f, 0.0f);
    // An offset of (1 - progress) * size / 2 is added to the bounds corner and multiplied by the
    // scope's b() value, which keeps the scaled content centred in the bounds. At progress 1 the
    // offset is zero.
    graphicsLayerScope.setTranslationX(
        graphicsLayerScope.b() * (startState.left + (1.0f - progress) * startState.size / 2.0f));
    graphicsLayerScope.x(
        graphicsLayerScope.b() * ((1.0f - progress) * startState.size / 2.0f + startState.top));
    graphicsLayerScope.setScaleX(scale);
    graphicsLayerScope.setScaleY(scale);
    graphicsLayerScope.q0(brush);
    graphicsLayerScope.setClip(true);
    // Only when withEdge is set does p() receive 20 times b().
    if (withEdge) {
      graphicsLayerScope.p(graphicsLayerScope.b() * 20.0f);
    }
    return Unit.INSTANCE;
  }
}
