package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The row of one equalizer preset: chosen when state holds it; picking it applies it and sets state. */
public final class StateFactory implements Function2 {
    public final EqualizerPreset preset;
    public final MutableState state;
    public final Context context;

    public StateFactory(EqualizerPreset preset, MutableState state, Context context) {
        this.preset = preset;
        this.state = state;
        this.context = context;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SettingsPieces.presetRow(preset, state, context, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
