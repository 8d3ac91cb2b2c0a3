/*
 * Function reference to Int.plus, exposed as a two-argument function.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

public final class IntPlusFunction extends FunctionReferenceImpl implements Function2 {
    public static final IntPlusFunction INSTANCE = new IntPlusFunction();

    public IntPlusFunction() {
        super(2, int.class, "plus", "plus(I)I", 0);
    }

    public final Integer invoke(int p1, int p2) {
        return Integer.valueOf(p1 + p2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unboxes both arguments through Number.intValue, so any Number is accepted. The int sum
        // wraps on overflow, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return invoke(((Number) obj).intValue(), ((Number) obj2).intValue());
    }
}
