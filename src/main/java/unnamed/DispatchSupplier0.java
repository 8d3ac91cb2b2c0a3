/*
 * Supplies a value from its Animator2 owner, choosing by kind between the state's current value
 * and getCurrent().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DispatchSupplier0 implements Function0 {
    public final byte kind;
    public final Animator2 owner;

    public DispatchSupplier0(Animator2 animator2, byte b) {
        this.kind = b;
        owner = animator2;
    }

    @Override
    public final Object invoke() {
        Animator2 animator2 = owner;
        // Even kinds 0 to 10 read state.getValue(). Odd kinds, kinds above 10 and negative kinds
        // all reach getCurrent(). For example, kind 4 reads the state while kind 11 falls to the
        // default and calls getCurrent.
        switch (kind) {
            case 0:
                return animator2.state.getValue();
            case 1:
                return animator2.getCurrent();
            case 2:
                return animator2.state.getValue();
            case 3:
                return animator2.getCurrent();
            case 4:
                return animator2.state.getValue();
            case 5:
                return animator2.getCurrent();
            case 6:
                return animator2.state.getValue();
            case 7:
                return animator2.getCurrent();
            case 8:
                return animator2.state.getValue();
            case 9:
                return animator2.getCurrent();
            case 10:
                return animator2.state.getValue();
            default:
                return animator2.getCurrent();
        }
    }
}
