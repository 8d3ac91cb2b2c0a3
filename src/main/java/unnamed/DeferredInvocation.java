/*
 * Captures the arguments of one of two composable calls and replays them when invoke receives the
 * composer and an Integer. The variant byte set by the constructor chooses md1.j for the String
 * and jh9 form (0) or MarkerComposables.marker for the LifecycleMarker and MarkerStyle form (1).
 * Because target and style hold different types in each variant, the casts in invoke rely on that
 * pairing.
 */
package unnamed;

public final class DeferredInvocation implements v13 {
    public final byte variant;
    public final Object target;
    public final kq5 modifier;
    public final Object style;
    public final boolean flag;
    public final long packedValue;
    public final int changed;

    public DeferredInvocation(String text, boolean flag, jh9 textStyle, long packedValue, kq5 modifier, int changed) {
        this.variant = 0;
        this.target = text;
        this.flag = flag;
        this.style = textStyle;
        this.packedValue = packedValue;
        this.modifier = modifier;
        this.changed = changed;
    }

    public DeferredInvocation(LifecycleMarker lifecycleMarker, kq5 modifier, MarkerStyle markerStyle, boolean flag, long packedValue, int changed) {
        this.variant = 1;
        this.target = lifecycleMarker;
        this.modifier = modifier;
        this.style = markerStyle;
        this.flag = flag;
        this.packedValue = packedValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        cu9 unit = cu9.a;
        int changed = this.changed;
        Object style = this.style;
        Object target = this.target;
        switch (variant) {
            case 0: {
                String str = (String) target;
                jh9 textStyle = (jh9) style;
                i21 composer = (i21) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is checked but unused; the lowest bit of the stored changed
                // is set before uh4.J.
                int updatedChanged = uh4.J(changed | 1);
                md1.j(str, this.flag, textStyle, this.packedValue, this.modifier, composer, updatedChanged);
                return unit;
            }
            default: {
                LifecycleMarker lifecycleMarker = (LifecycleMarker) target;
                MarkerStyle markerStyle = (MarkerStyle) style;
                i21 composer = (i21) obj;
                ((Integer) obj2).getClass();
                int updatedChanged = uh4.J(changed | 1);
                // The same stored values go out in a different order than in variant 0: modifier
                // second, then style, flag and packedValue.
                MarkerComposables.marker(lifecycleMarker, this.modifier, markerStyle, this.flag, this.packedValue, composer, updatedChanged);
                return unit;
            }
        }
    }
}
