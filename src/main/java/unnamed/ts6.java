/*
 * Label content for accent-coloured text buttons. It reads a string resource chosen by kind and
 * draws it semi-bold in the given accent, skipping when nothing changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import app.revera.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A text button's label in the accent colour: kind 4 "Sign in" (YouTube Music card), 5 "Allow" (permission rows). */
public final class ts6 implements Function3 {
    public final long accent;
    /**
     * A value of 4 picks the sign-in string; any other value picks the Allow string.
     */
    public final byte kind;

    public ts6(long accent, byte kind) {
        this.accent = accent;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // A masked value of 16 means unchanged and not forced; that is the only case where the
        // composer may skip and keep its previous output.
        if (c.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            String text = StringResources_androidKt.stringResource(kind == 4 ? R.string.setup_ytm_sign_in : R.string.setup_allow, c, 0);
            ComposeJava.text(text, null, accent, null, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 0x3FFBA, c, 0, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
