/*
 * Holds one mutable value and returns it from both value() and get(). The no-argument constructor
 * stores a fresh Object. handle only insists that the request payload is non-null, and reset does
 * nothing.
 */
package unnamed;

import java.util.HashMap;

public final class ValueHolder implements ValueSupplier, ActionHandler, ValueProvider {
    public Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    public static DrmSession createState(ComposeDimens composeDimens) {
        new SessionListener2((byte) 17);
        composeDimens.getClass();
        new HashMap<>();
        throw null;
    }

    @Override
    public Outcome handle(ActionRequest actionRequest) {
        // getClass throws NullPointerException on a null payload, so the check fails before
        // SUCCESS is returned.
        actionRequest.payload.getClass();
        actionRequest.payload.getClass();
        return Outcome.SUCCESS;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object value() {
        return this.value;
    }

    public ValueHolder() {
        this.value = new Object();
    }

    @Override
    public Object get() {
        return this.value;
    }
}
