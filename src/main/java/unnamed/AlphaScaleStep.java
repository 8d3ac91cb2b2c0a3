package unnamed;

import androidx.compose.animation.core.Animatable;
import java.util.List;

/** Fades a layer in by the selected segment's value while sliding it up into place. */
public final class AlphaScaleStep implements ValueAction {
    public final byte flag;
    public final List segments;

    public AlphaScaleStep(int i, List list) {
        this.segments = list;
        this.flag = (byte) i;
    }

    @Override
    public final Object invoke(Object obj) {
        LayerScope layerScope = (LayerScope) obj;
        // flag selects which segment's value drives this layer.
        float floatValue = ((Number) ((Animatable) this.segments.get(this.flag)).getValue()).floatValue();
        layerScope.setAlpha(floatValue);
        // The offset shrinks as alpha grows. With size 2 and value 0.5 it is 2 × 24 × 0.5 = 24. At
        // value 1 it is 0.
        layerScope.setTranslationY(layerScope.getDensity() * 24.0f * (1.0f - floatValue));
        return UnitResult.INSTANCE;
    }
}
