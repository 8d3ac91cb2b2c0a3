/*
 * Shared function-reference object for integer max of two arguments, exposed through the INSTANCE
 * singleton.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

public final class MaxFunction extends FunctionReferenceImpl implements Function2 {
    public static final MaxFunction INSTANCE = new MaxFunction();

    public MaxFunction() {
        super(2, kotlin.math.MathKt.class, "max", "max(II)I", 1);
    }

    public final Integer invoke(int i, int i2) {
        return Integer.valueOf(Math.max(i, i2));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Boxed arguments are narrowed with intValue, so a Long or Double is truncated before the
        // comparison.
        return invoke(((Number) obj).intValue(), ((Number) obj2).intValue());
    }
}
