/*
 * Replays a SetupScreens.SubtitleText call with its saved text and line height when Compose
 * restarts that composable's scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts SetupScreens.SubtitleText. */
public final class k68 implements Function2 {
    public final int changed;
    public final int defaults;
    /**
     * Packed TextUnit value, handed back as SubtitleText's second argument.
     */
    public final long lineHeight;
    public final String text;

    public k68(int changed, int defaults, long lineHeight, String text) {
        this.changed = changed;
        this.defaults = defaults;
        this.lineHeight = lineHeight;
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The constructor takes (changed, defaults, lineHeight, text), but SubtitleText wants text
        // first, so the order is rearranged here.
        SetupScreens.SubtitleText(text, lineHeight, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
