/*
 * Compose calls invoke to redraw drawEmptyStateButton. It passes the stored onDismiss, the stored
 * changed flags and the composer it is handed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawEmptyStateButton: recomposes it with the arguments it was called with. */
public final class EmptyStateButtonLambda implements Function2 {
    private final byte kind;
    private final int changed;
    private final Function0 onDismiss;

    public EmptyStateButtonLambda(byte kind, int changed, Function0 onDismiss) {
        this.kind = kind;
        this.changed = changed;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // changed | 1 sets the force bit, and updateChangedFlags turns the stored flags into those
        // a forced recomposition expects. As a result, the button is drawn again rather than
        // skipped.
        SpotifyUiUtils.drawEmptyStateButton(onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
