/*
 * A restart callback for SetupScreens.HeaderText: when Compose recomposes the scope, it calls
 * HeaderText again with the saved text and flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.HeaderText. */
public final class HeaderTextUpdate implements Function2 {
    public final String text;
    public final int changed;

    public HeaderTextUpdate(String text, int changed, byte kind) {
        this.text = text;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The low bit set by | 1 makes the restarted call recompose instead of skipping.
        SetupScreens.HeaderText(text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
