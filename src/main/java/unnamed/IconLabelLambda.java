/*
 * Holds the arguments of one drawIconLabelCard call so that Compose can rerun it when it restarts
 * that scope. Each invoke passes the same icon, label, onClick and changed flags back in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawIconLabelCard: recomposes it with the arguments it was called with. */
public final class IconLabelLambda implements Function2 {
    private final ImageVector icon;
    private final String label;
    private final Function0 onClick;
    private final int changed;
    private final byte kind;

    public IconLabelLambda(ImageVector icon, String label, Function0 onClick, int changed, byte kind) {
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * The second argument is not read, because forcing comes from the flag set below.
     */
    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // The low bit of changed is Compose's force flag. ORing it in makes the rerun recompose
        // instead of skipping.
        SpotifyUiUtils.drawIconLabelCard(icon, label, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
