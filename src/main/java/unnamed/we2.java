/*
 * Label content for a secondary setup button. It draws the text in AppColors.textSecondary at the
 * default size and weight, or skips when Compose reports no change.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The label of a setup SecondaryButton, in the secondary text colour. */
public final class we2 implements Function3 {
    public final String text;

    public we2(String text, byte kind) {
        this.text = text;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;
        // Uses the same skip test as the other labels: flags masked with 0x11 equal to 16 allow
        // skipping.
        if (c.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            ComposeJava.text(text, null, AppColors.textSecondary, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, 0x3FFFA, c, 0, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
