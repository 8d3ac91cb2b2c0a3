/*
 * Binds a receiver and two ints so that a Function can call HashSlotMap.a later.
 */
package unnamed;

import java.util.function.Function;

import org.mozilla.javascript.HashSlotMap;

public final class HashSlotMapApplier implements Function {
    public final int hashCode;
    public final int length;
    public final Object receiver;

    public HashSlotMapApplier(Object obj, int i, int i2) {
        this.receiver = obj;
        this.hashCode = i;
        this.length = i2;
    }

    @Override
    public final Object apply(Object obj) {
        // Passes the stored hash code first, then the receiver, the argument and the stored
        // length.
        return HashSlotMap.a(this.hashCode, this.receiver, obj, this.length);
    }
}
