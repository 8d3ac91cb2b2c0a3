/*
 * Keeps the six arguments of one drawLyrics call so Compose can call it again later; invoke uses
 * the Composer it is given and ignores its second argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** NowPlayingUtils.drawLyrics' restart: draws the row again with the same arguments. */
public final class LyricsBlockWrapper implements Function2 {
    private final String title;
    private final Modifier modifier;
    private final Function0 onLongClick;
    private final Function0 value;
    private final long color;
    /**
     * The caller's change flags for these arguments, passed back in on every rerun.
     */
    private final int changed;

    public LyricsBlockWrapper(String title, Modifier modifier, Function0 onLongClick, Function0 value, long color, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.value = value;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Setting the low bit before updateChangedFlags makes drawLyrics run its body rather than
        // skip it.
        NowPlayingUtils.drawLyrics(title, modifier, onLongClick, value, color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
