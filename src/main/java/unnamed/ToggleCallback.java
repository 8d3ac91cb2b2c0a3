/*
 * Turns a boolean callback into a call to onToggle with the extension's id and the received value,
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleCallback implements ValueAction {
    public final byte classId;
    public final Function2 onToggle;
    public final Extension extension;

    public ToggleCallback(Function2 onToggle, Extension extension, byte classId) {
        this.classId = classId;
        this.onToggle = onToggle;
        this.extension = extension;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches behave the same, so classId does not change the result. obj must be a
        // Boolean or the cast fails.
        switch (this.classId) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Unit unit = Unit.INSTANCE;
                this.onToggle.invoke(this.extension.getId(), booleanValue);
                return unit;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Unit unit2 = Unit.INSTANCE;
                this.onToggle.invoke(this.extension.getId(), booleanValue2);
                return unit2;
        }
    }
}
