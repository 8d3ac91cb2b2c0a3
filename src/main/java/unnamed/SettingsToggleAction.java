package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The equalizer rows' value callbacks (SettingsCardFactory kinds 0-6), chosen by kind: 20 speed
 * preset index, 21 skip silences, 22 preamp (dB), 23 equalizer on, 24 spatial width slider
 * position, 25 spatial audio on. Each acts on the playing player at once: the speed as the player's
 * speed menu sets it, the effects as its equalizer dialog applies them.
 */
public final class SettingsToggleAction implements Function1 {
    public final Context context;
    public final byte kind;

    public SettingsToggleAction(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 20:
                AudioEffects.setLevel(context, AudioEffects.speeds.get(((Number) value).intValue()));
                break;
            case 21:
                AudioEffects.setSkipSilence(context, (Boolean) value);
                break;
            case 22:
                AudioEffects.setPreamp(context, ((Number) value).floatValue());
                break;
            case 23:
                AudioEffects.setEnabled(context, (Boolean) value);
                break;
            case 24:
                // The row shows (width - 1.1) / 1.4 as the slider position; this is its inverse.
                AudioEffects.setSpatialWidth(context, 1.1f + ((Number) value).floatValue() * 1.4f);
                break;
            default:
                AudioEffects.setSpatialEnabled(context, (Boolean) value);
                break;
        }
        if (kind >= 22) {
            AudioEffects.applyProfile(context, AudioEffects.defaultProfile(), false);
        }
        return Unit.INSTANCE;
    }
}
