/*
 * Adapts the boolean setter setBlackBackground into a one-argument function: invoke unboxes the
 * Boolean, stores it under "black_background" in AppSettings.preferences, then calls
 * AppSettings.notifyChanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.SharedPreferences;

public final class BlackBackgroundSetting extends FunctionReferenceImpl implements Function1 {

    public BlackBackgroundSetting(Object receiver) {
        super(1, receiver, AppSettings.class, "setBlackBackground", "setBlackBackground(Z)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        ((AppSettings) this.receiver).getClass();
        SharedPreferences preferences = AppSettings.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("black_background", enabled);
            editor.apply();
        }
        // notifyChanged runs even when preferences is null, so listeners are notified although
        // nothing was stored.
        AppSettings.notifyChanged();
    }
}
