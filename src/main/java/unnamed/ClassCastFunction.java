/*
 * A Function that casts its input to a fixed target class; when kind is 0 it first requires a
 * ValueHolder, and for any other kind it casts directly.
 */
package unnamed;

import java.util.function.Function;

public final class ClassCastFunction implements Function {
    public final byte kind;
    public final Class type;

    public ClassCastFunction(Class targetType, byte mode) {
        this.kind = mode;
        this.type = targetType;
    }

    @Override
    public final Object apply(Object input) {
        byte byteMode = this.kind;
        Class target = this.type;
        Object result;
        switch (byteMode) {
            case 0: {
                // A non-ValueHolder input throws ClassCastException here before the target check
                // is reached; null passes both casts and yields null.
                result = target.cast((ValueHolder) input);
                break;
            }

            default: {
                result = target.cast(input);
                break;
            }
        }

        return result;
    }
}
