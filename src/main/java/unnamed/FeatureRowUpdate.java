/*
 * Keeps one FeatureRow call's icon, title, detail, modifier and flags so the row can be drawn
 * again with the same arguments. Only the composer comes from the restart call itself.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.FeatureRow. */
public final class FeatureRowUpdate implements Function2 {
    public final ImageVector icon;
    public final String title;
    public final String detail;
    public final Modifier modifier;
    /**
     * The changed flags of the call being restarted.
     */
    public final int changed;

    public FeatureRowUpdate(ImageVector icon, String title, String detail, Modifier modifier, int changed, byte kind) {
        this.icon = icon;
        this.title = title;
        this.detail = detail;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The stored flags go through updateChangedFlags, with the lowest bit set, before the
        // call.
        SetupScreens.FeatureRow(icon, title, detail, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
