/*
 * Function that ignores its input, apart from requiring a non-null Integer, and always returns the
 * value it was built with.
 */
package unnamed;


public final class ConstantFunction implements s13 {
    public final Object value;
    public final byte kind;

    public ConstantFunction(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object input) {
        Object constant = this.value;
        ((Integer) input).getClass();
        return constant;
    }
}
