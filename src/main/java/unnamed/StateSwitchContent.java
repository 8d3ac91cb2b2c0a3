package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Under the equalizer switch: the preset now chosen (state), its label switching with it. */
public final class StateSwitchContent implements Function2 {
    public final MutableState state;

    public StateSwitchContent(MutableState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SettingsPieces.presetLabel(state, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
