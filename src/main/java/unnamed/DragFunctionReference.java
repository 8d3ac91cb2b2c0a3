/*
 * Function reference to drag(F)V on a DragTarget: the boxed invoke unboxes any Number to float,
 * and the typed invoke sets dragging to true and then stores the amount as the offset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragFunctionReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object r) {
        float f = ((Number) r).floatValue();
        this.invoke(f);
        return Unit.INSTANCE;
    }

    public DragFunctionReference(Object target) {
        super(1, target, DragTarget.class, "drag", "drag(F)V", 0);
    }

    public final void invoke(float amount) {
        DragTarget obj = (DragTarget) this.receiver;
        obj.dragging.setValue(Boolean.TRUE);
        obj.offset.setFloat(amount);
    }
}
