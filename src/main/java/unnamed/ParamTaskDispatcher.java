/*
 * A single Function1 whose invoke behavior is chosen by the kind byte, covering unrelated
 * callbacks: delegated calculations, graphics-layer transforms, a latched boolean check, list
 * content registration, and offset or size updates. Both constructors set the same three fields
 * and differ only in parameter order. The selected case casts target and the argument to the types
 * it expects, so a mismatched pairing throws ClassCastException. Most cases return Unit, while
 * kinds 0, 2, 4 and 8 return a computed value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParamTaskDispatcher implements Function1 {
    public final byte kind;
    public final float value;
    public final Object target;

    public ParamTaskDispatcher(Object target, float value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public ParamTaskDispatcher(float value, Object target, byte kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke(Object paramObj) {
        switch (kind) {
            case 0:
                return FloatMapper.apply((ScrollMomentumTracker) this.target, this.value, (Long) paramObj);
            case 1: {
                AnimState animState = (AnimState) this.target;
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                float nudge = animState.spring.anchor.get();
                // The height is the float in the low 32 bits of the size; a NaN anchor, or a NaN
                // or zero height, skips the update, which also avoids dividing by zero below.
                float size = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));

                if (!Float.isNaN(nudge) && !Float.isNaN(size) && size != 0.0f) {
                    scope.setScaleX(BackgroundModifier.scaleX(scope, this.value));
                    scope.setScaleY(BackgroundModifier.scaleY(scope, this.value));
                    // The ratio is (anchor + height) / height, e.g. an anchor of 10 with a height
                    // of 100 gives 1.1 before MathOps.scale combines it with 0.5.
                    scope.setPivotFraction(MathOps.scale(0.5f, (nudge + size) / size));
                }
                break;
            }
            case 2: {
                BooleanBox boxed = (BooleanBox) this.target;
                StateProvider provider = (StateProvider) paramObj;

                boolean waiting = StringUtils3.matches(provider.getStatus(), "waiting");

                boolean pageIndex;
                if (provider.getState() != null) {
                    Orientation orientation = provider.getState();
                    orientation.getClass();
                    GestureConfig config = GestureDefaults.DEFAULT;

                    // Horizontal requires value ≤ 30, and any other orientation requires 30 <
                    // value ≤ 90, so a value of 45 passes only when not horizontal.
                    pageIndex = orientation == Orientation.Horizontal ? value <= 30.0f : value > 30.0f && value <= 90.0f;
                } else {
                    pageIndex = false;
                }
                boolean result = false;
                // Once boxed.element is true it stays true on later calls, because the result is
                // ORed with it and written back.
                if (boxed.element || (waiting && pageIndex)) {
                    result = true;
                }

                boxed.element = result;
                // Returns the negation, so the callback answers true until the condition has held
                // once and false from then on.
                return !result;
            }
            case 3: {
                ItemRenderer renderer = (ItemRenderer) paramObj;
                renderer.getClass();
                // The header content captures the target, which must be a String, together with
                // value.
                ComposableLambda description = new ComposableLambda(-1741967120, true, new HeaderContent(((String) this.target), this.value, (byte) 0));
                ItemRenderer.addGroup(renderer, "header", description, 2);
                ComposeUtils.register(renderer, true);
                break;
            }
            case 4: {
                AnimatedItem animatedItem = (AnimatedItem) this.target;
                ((Density) paramObj).getClass();

                // When anim.start reads 0 the result is the negated anim.end value; otherwise it
                // is value doubled and negated, e.g. value 8 gives -16.
                float maxSafeScore = animatedItem.anim.start.get() == 0 ? -(float) animatedItem.anim.end.get() : -value * 2f;
                // Only the low 32 bits carry the float's raw bits; the high half stays zero.
                long margin = FloatUtils.toRawBits(maxSafeScore) & 0xFFFFFFFFL;

                OffsetValue val = new OffsetValue(margin);
                return val;
            }
            case 5: {
                ScaleState scaleState = (ScaleState) this.target;
                // The width is the high 32-bit int of the packed size; only a positive width
                // updates the offset, e.g. value 4 and width 100 store 104.
                int distance = (int) (((IntSize) paramObj).packedValue >> 32);
                if (distance > 0) {
                    scaleState.offset = value + distance;
                }
                break;
            }
            case 6: {
                ProgressState progressState = (ProgressState) this.target;
                ItemRenderer renderer1 = (ItemRenderer) paramObj;
                renderer1.getClass();
                LoadingIndicatorContent indicator = new LoadingIndicatorContent(value, progressState);
                ItemRenderer.addChild(renderer1, 3, null, new ComposableLambda(-297889088, true, indicator), 6);
                break;
            }
            case 7: {
                Function0 function0 = (Function0) this.target;
                GraphicsLayerScope scope = (GraphicsLayerScope) paramObj;
                scope.getClass();

                float pos = ((Number) function0.invoke()).floatValue();
                float offsetValue = value;
                scope.setAlpha(pos);
                // Alpha follows the supplied fraction, and the translation shrinks to zero as it
                // reaches 1, e.g. fraction 0.25 with value 40 gives alpha 0.25 and translation 30.
                scope.setTranslationX((1.0f - pos) * offsetValue);
                break;
            }
            case 8:
                return AnimationFactory.create((Animator2) this.target, this.value, (Long) paramObj);
            // Handles every kind other than 0 through 8.
            default: {
                MutableState expression = (MutableState) this.target;
                GraphicsLayerScope scope2 = (GraphicsLayerScope) paramObj;
                scope2.getClass();

                boolean visible = ((Boolean) expression.getValue()).booleanValue();
                float front = this.value;

                // Alpha is value while the state holds true, and fully opaque otherwise.
                scope2.setAlpha(visible ? front : 1.0f);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
