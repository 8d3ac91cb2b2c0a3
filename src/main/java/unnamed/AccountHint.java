package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows or hides a setup dialog: kind 1 opens the YouTube Music sign-in, 2 closes it, 3 opens the
 * "receive from another device" help, 4 closes it.
 */
public final class AccountHint implements Function0 {
    public final MutableState shown;
    public final byte kind;

    public AccountHint(MutableState shown, byte kind) {
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        shown.setValue(kind == 1 || kind == 3);
        return Unit.INSTANCE;
    }
}
