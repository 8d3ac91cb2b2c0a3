/*
 * Runs two actions in a fixed order as one action and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequencedAction implements Function0 {
    /**
     * Picks a branch in invoke, but every branch, default included, does the same, so this value
     * never changes the result.
     */
    public final byte caseIndex;
    public final Function0 first;
    public final Function0 second;

    /**
     * Both actions are stored without checks, and neither is called until invoke.
     */
    public SequencedAction(Function0 first, Function0 second, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        byte b = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        Function0 second = this.second;
        Function0 first = this.first;
        // second starts only after first returns; if first throws, second is skipped and the
        // exception leaves invoke. A null action fails with NullPointerException at its own call,
        // so a null second still lets first run.
        switch (b) {
            case 0:
                first.invoke();
                second.invoke();
                return unit;
            case 1:
                first.invoke();
                second.invoke();
                return unit;
            case 2:
                first.invoke();
                second.invoke();
                return unit;
            case 3:
                first.invoke();
                second.invoke();
                return unit;
            case 4:
                first.invoke();
                second.invoke();
                return unit;
            case 5:
                first.invoke();
                second.invoke();
                return unit;
            case 6:
                first.invoke();
                second.invoke();
                return unit;
            case 7:
                first.invoke();
                second.invoke();
                return unit;
            case 8:
                first.invoke();
                second.invoke();
                return unit;
            case 9:
                first.invoke();
                second.invoke();
                return unit;
            case 10:
                first.invoke();
                second.invoke();
                return unit;
            // Covers caseIndex values outside 0 to 10, including negatives, with the same order.
            default:
                first.invoke();
                second.invoke();
                return unit;
        }
    }
}
