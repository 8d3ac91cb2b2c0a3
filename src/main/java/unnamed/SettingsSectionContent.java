/*
 * Adds the rows of one equalizer-screen section to the ContentBuilder it is given. invoke maps the
 * section kind to a fixed list of row kinds, then wraps each row in a composable lambda over a
 * SettingsCardFactory that holds the same context.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The rows of one equalizer-screen section, taken from SettingsCardFactory: 26 bands (preamp
 * slider, reset), 17 spatial (switch, width), 18 speed (chips), 19 silences (skip switch).
 */
public final class SettingsSectionContent implements Function1 {
    public final Context context;
    public final byte kind;

    public SettingsSectionContent(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        ContentBuilder builder = (ContentBuilder) obj;
        byte[] rows;
        switch (kind) {
            case 26: rows = new byte[]{2, 3}; break;
            case 17: rows = new byte[]{4, 5}; break;
            case 18: rows = new byte[]{0}; break;
            // Kinds other than 26, 17 and 18 all fall here, so an unknown kind still adds one row,
            // 6.
            default: rows = new byte[]{6}; break;
        }
        for (byte row : rows) {
            // Rows are appended after what the builder already holds, in array order, with the row
            // kind also serving as the lambda's key.
            builder.items.add(ComposableLambdaKt.composableLambdaInstance(row, true, new SettingsCardFactory(context, row)));
        }
        return Unit.INSTANCE;
    }
}
