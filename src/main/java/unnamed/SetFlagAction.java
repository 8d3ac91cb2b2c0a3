/*
 * Zero-argument action that writes a fixed value, chosen by caseIndex, into one MutableState and
 * returns Unit.INSTANCE. Most cases store Boolean.TRUE or Boolean.FALSE, two store null, and two
 * increment an integer held in the state. Each instance carries one state and one branch, so
 * invoking it repeatedly repeats the same write, except for the increment cases, which add one per
 * call.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {

    public final MutableState2 state;
    /**
     * Selects the branch in invoke. As a byte it ranges from -128 to 127, and any value not listed
     * in the switch, including negatives, falls to the default branch.
     */
    public final byte caseIndex;

    public SetFlagAction(MutableState2 state, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every branch targets the state captured at construction; nothing else is read except in
        // the increment cases.
        switch (caseIndex) {
            // Case 0 stores TRUE.
            case 0: {
                MutableState2 state = this.state;
                Unit unit = Unit.INSTANCE;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            // Cases 1 through 4 all store FALSE; the different local names do not change the
            // write.
            case 1: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 2: {
                MutableState2 state = this.state;
                Boolean isMenuExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isMenuExpanded);
                return unit;
            }
            case 3: {
                MutableState2 state = this.state;
                Boolean isMenuExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isMenuExpanded);
                return unit;
            }
            case 4: {
                MutableState2 state = this.state;
                Boolean isInfoDialogVisible = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isInfoDialogVisible);
                return unit;
            }
            // Cases 5, 7, 9 and 11 store TRUE, while 6, 8, 10 and 12 store FALSE, each as a single
            // unconditional write.
            case 5: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 6: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 7: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 8: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 9: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 10: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 11: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 12: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            // Stores null, so the state must accept a null value; case 25 does the same.
            case 13: {
                MutableState2 state = this.state;
                String newValue = null;
                Unit unit = Unit.INSTANCE;
                state.setValue(newValue);
                return unit;
            }
            // Reads the current value as a Number and writes its int value plus one, so a state
            // holding 3 becomes 4. Integer.MAX_VALUE wraps to Integer.MIN_VALUE, a null value
            // throws NullPointerException, and a non-Number value throws ClassCastException.
            case 14: {
                MutableState2 state = this.state;
                int intValue = ((Number) state.getValue()).intValue();
                Integer newValue = Integer.valueOf(intValue + 1);
                Unit unit = Unit.INSTANCE;
                state.setValue(newValue);
                return unit;
            }
            // Cases 15 through 18 store FALSE.
            case 15: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 16: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 17: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 18: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            // Case 19 is the only TRUE write in the run from 15 to 24, apart from case 22.
            case 19: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 20: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            // Same increment as case 14, with the same overflow and type rules.
            case 21: {
                MutableState2 state = this.state;
                int intValue = ((Number) state.getValue()).intValue();
                Integer newValue = Integer.valueOf(intValue + 1);
                Unit unit = Unit.INSTANCE;
                state.setValue(newValue);
                return unit;
            }
            // Case 22 stores TRUE.
            case 22: {
                MutableState2 state = this.state;
                Boolean isLoading = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isLoading);
                return unit;
            }
            case 23: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 24: {
                MutableState2 state = this.state;
                Boolean isExpanded = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isExpanded);
                return unit;
            }
            case 25: {
                MutableState2 state = this.state;
                String newValue = null;
                Unit unit = Unit.INSTANCE;
                state.setValue(newValue);
                return unit;
            }
            // Cases 26, 27 and 28 all store TRUE; only the local names differ.
            case 26: {
                MutableState2 state = this.state;
                Boolean isVisible = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isVisible);
                return unit;
            }
            case 27: {
                MutableState2 state = this.state;
                Boolean showSpeedDialog = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(showSpeedDialog);
                return unit;
            }
            case 28: {
                MutableState2 state = this.state;
                Boolean isVisible = Boolean.TRUE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isVisible);
                return unit;
            }
            // Covers caseIndex 29 and above and every negative byte, storing FALSE.
            default: {
                MutableState2 state = this.state;
                Boolean isVisible = Boolean.FALSE;
                Unit unit = Unit.INSTANCE;
                state.setValue(isVisible);
                return unit;
            }
        }
    }
}
