/*
 * Zero-argument callback whose variant byte picks one fixed action on a single MutableState: most
 * variants store null, false, true or an empty string, some toggle or increment the current value,
 * and a few return a value instead of the unit. The one-argument constructor fixes variant 23 for
 * the YtMusicManager toggle. Any variant outside 0 to 28 falls to the default and stores false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class StateResetAction implements Function0 {
    public final byte variant;
    public final MutableState state;

    public StateResetAction(MutableState state, byte variant) {
        this.variant = variant;
        this.state = state;
    }

    public StateResetAction(MutableState state) {
        this.variant = 23;
        // Reading INSTANCE makes sure YtMusicManager is initialised by the time the action is
        // built.
        YtMusicManager instance = YtMusicManager.INSTANCE;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                state.setValue(null);
                break;
            case 1:
                state.setValue(null);
                break;
            case 2:
                state.setValue(Boolean.FALSE);
                break;
            case 3:
                state.setValue(null);
                break;
            case 4:
                state.setValue(null);
                break;
            case 5:
                state.setValue(Boolean.FALSE);
                break;
            case 6:
                state.setValue(Boolean.TRUE);
                break;
            case 7:
                // Requires a Number in the state; Integer.MAX_VALUE plus 1 wraps to
                // Integer.MIN_VALUE.
                state.setValue(Integer.valueOf(((Number) state.getValue()).intValue() + 1));
                break;
            case 8:
                state.setValue("");
                break;
            case 9:
                // Variants 9 and 19 return the stored rk4 instead of the unit; a null value goes
                // to ErrorHelpers.throwIllegalState with the message below.
                rk4 value = (rk4) state.getValue();
                if (value != null) {
                    return value;
                }
                ErrorHelpers.throwIllegalState("Required value was null.");
                NothingHelpers.throwNothingValue();
                return null;
            case 10:
                state.setValue(Boolean.TRUE);
                break;
            case 11:
                state.setValue(Boolean.FALSE);
                break;
            case 12:
                // Toggles a filter key: from albums it goes to the empty string, and from anything
                // else, singles included, it goes to albums. Variants 13 and 14 do the same for
                // singles and featured.
                state.setValue(!Intrinsics.areEqual((String) state.getValue(), "albums") ? "albums" : "");
                break;
            case 13:
                state.setValue(!Intrinsics.areEqual((String) state.getValue(), "singles") ? "singles" : "");
                break;
            case 14:
                state.setValue(!Intrinsics.areEqual((String) state.getValue(), "featured") ? "featured" : "");
                break;
            case 15:
                state.setValue(null);
                break;
            case 16:
                state.setValue(Boolean.FALSE);
                break;
            case 17:
                // Unboxing means a null or non-Boolean state fails here; variant 22 repeats this
                // toggle.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            case 18:
                state.setValue(Boolean.TRUE);
                break;
            case 19:
                rk4 value2 = (rk4) state.getValue();
                if (value2 != null) {
                    return value2;
                }
                ErrorHelpers.throwIllegalState("Required value was null.");
                NothingHelpers.throwNothingValue();
                return null;
            case 20:
                // Only this variant checks for a null state, returning null; every other branch
                // calls the state directly.
                return state != null ? (List) state.getValue() : null;
            case 21:
                state.setValue(Boolean.FALSE);
                break;
            case 22:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                break;
            case 23:
                YtMusicManager ytMusicManager = YtMusicManager.INSTANCE;
                // If the manager is active it is deactivated and the state is left untouched;
                // otherwise the state is set to true.
                if (YtMusicManager.isActive()) {
                    YtMusicManager.deactivate();
                    break;
                } else {
                    state.setValue(Boolean.TRUE);
                    break;
                }
            case 24:
                state.setValue(Boolean.FALSE);
                break;
            case 25:
                state.setValue(Boolean.TRUE);
                break;
            case 26:
                state.setValue(Boolean.FALSE);
                break;
            case 27:
                state.setValue(null);
                break;
            case 28:
                state.setValue(null);
                break;
            default:
                state.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
