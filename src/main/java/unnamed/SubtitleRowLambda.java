/*
 * Keeps the text, click callback and changed flags of one drawSubtitleRow call, so Compose can run
 * that call again when its scope is invalidated.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of SpotifyUiUtils.drawSubtitleRow: recomposes it with the arguments it was called with. */
public final class SubtitleRowLambda implements Function2 {
    private final String text;
    private final Function0 onClick;
    private final int changed;
    private final byte kind;

    public SubtitleRowLambda(String text, Function0 onClick, int changed, byte kind) {
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object force) {
        Composer composer = (Composer) composerArg;
        // ORing in 1 marks the rerun as forced, and updateChangedFlags adjusts the saved flags
        // before they are passed back to drawSubtitleRow.
        SpotifyUiUtils.drawSubtitleRow(text, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
