/*
 * Runs one of two actions on the value passed in, chosen by mode. Mode 0 animates a graphics layer
 * from two progress suppliers, and any other mode runs an action and then conditionally closes a
 * resource.
 */
package unnamed;


public final class ModeLambda implements ValueAction {

    public final byte mode;

    public final NoArgAction first;

    public final NoArgAction second;

    public ModeLambda(NoArgAction first, NoArgAction second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        NoArgAction second = this.second;
        NoArgAction first = this.first;
        switch (mode) {
            case 0:
                LayerScope layer = (LayerScope) obj;
                // At progress 1 the translation, shrink and corner radius all reach zero. With
                // density 2, width 1000 and progress 0.5, the inset is 32 and scaleX is (1000 -
                // 32) / 1000 = 0.968.
                float progress = ((Number) first.invoke()).floatValue();
                float inset = layer.getDensity() * 16.0f;
                float remaining = 1.0f - progress;
                float secondRemaining = 1.0f - ((Number) second.invoke()).floatValue();
                // The packed layer size holds two floats; the low 32 bits are read here as the
                // height and the high 32 bits as the width used for scaleX.
                float heightShift = Float.intBitsToFloat((int) (UiJava.layerSize(layer) & 4294967295L)) * secondRemaining;
                layer.setTranslationY(layer.getDensity() * (688.0f * remaining) + heightShift);
                layer.setScaleX((Float.intBitsToFloat((int) (UiJava.layerSize(layer) >> 32)) - inset * remaining * 2.0f)
                        / Float.intBitsToFloat((int) (UiJava.layerSize(layer) >> 32)));
                // The pivot at the top centre keeps the shrink symmetric and the top edge in
                // place.
                UiJava.setTransformOrigin(layer, 0.5f, 0.0f);
                layer.setShape(CornerSizeFactory.roundedCorners(remaining * 12.0f));
                layer.setClip(true);
                return unit;
            case 1:
            default:
                ClosableResource resource = (ClosableResource) obj;
                first.invoke();
                // A null second supplier means the resource is always closed; otherwise it is
                // closed only when the supplier returns true.
                if (second == null || ((Boolean) second.invoke()).booleanValue()) {
                    resource.close();
                }
                return unit;
        }
    }
}
