/*
 * Holds the arguments of one AnimatedVisibility call so the composition can run it again as a
 * two-argument function. The untyped invoke unboxes its flags argument, runs the typed invoke and
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class VisibilityContentLambda extends Lambda implements Function2 {

    /**
     * All fields are set at construction and passed unchanged on every call.
     */
    final VisibilityState visibleState;
    final Modifier modifier;
    final EnterTransition enter;
    final ExitTransition exit;
    final String label;
    final TriFunction content;
    final int changedFlags;
    final int defaultFlags;

    @Override
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public VisibilityContentLambda(VisibilityState visibleState, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, TriFunction content, int changedFlags, int defaultFlags) {
        super(2);
        this.visibleState = visibleState;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.label = label;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final void invoke(Composer composer, int flags) {
        // The incoming flags are ignored: the stored changedFlags, with bit 0 set, go through
        // spreadBits, and defaultFlags are passed as stored.
        AnimatedVisibilityHelper.AnimatedVisibility(this.visibleState, this.modifier, this.enter, this.exit, this.label, this.content, composer, AppHelpers.spreadBits(this.changedFlags | 1), this.defaultFlags);
    }
}
