package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A settings item row picked by kind; kind 5 (the only one built) is the app language row. */
public final class SettingsItemFactory implements Function2 {
    public final Context context;
    public final byte kind;

    public SettingsItemFactory(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SettingsPieces.appLanguageRow(context, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
