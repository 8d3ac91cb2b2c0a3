/*
 * Composable label content for a setup continue button. It shows the text at 16 sp in semi-bold,
 * and skips the work when Compose reports nothing changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The label of a setup ContinueButton: the text at 16 sp, semi-bold, in the button's content colour. */
public final class sw2 implements Function3 {
    public final boolean glass;
    public final String text;

    public sw2(boolean glass, String text, byte kind) {
        this.glass = glass;
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // Masked with 0x11, a value of 16 means unchanged and not forced. For example, flags 16
        // give 16, so the test is false and a skippable composer jumps to the group end; flags 17
        // give 17, so the label is drawn.
        if (c.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            ComposeJava.text(text, null, 0L, null, TextUnitKt.getSp(16), null, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 0x3FFAE, c, 0, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
