/*
 * Holds the values one colored chip's bottom sheet needs. When Compose calls it as the sheet's
 * three-argument content lambda, it draws the share sheet body with the current composer and
 * returns Unit.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/** drawColoredChip's sheet content: LibraryBodies.shareSheetContent in the sheet's color and text color. */
public final class ChipLabelLambda implements Function3 {
    private final ShareTarget target;
    private final Context context;
    private final MutableState color;
    private final long textColor;
    private final String textTone;
    private final Function0 onDismiss;
    private final CoroutineScope scope;

    public ChipLabelLambda(ShareTarget target, Context context, MutableState color, long textColor, String textTone, Function0 onDismiss,
            CoroutineScope scope) {
        this.target = target;
        this.context = context;
        this.color = color;
        this.textColor = textColor;
        this.textTone = textTone;
        this.onDismiss = onDismiss;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changed) {
        // The column scope and the incoming changed mask are not forwarded. The changed flags are
        // passed as 0, so shareSheetContent gets no hint from this caller about which arguments
        // are unchanged.
        LibraryBodies.shareSheetContent(target, context, color, textColor, onDismiss, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
