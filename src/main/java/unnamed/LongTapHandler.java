package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * NowPlayingUtils.drawLyrics' draw block (kind 3): fills the share of the row's width that the
 * value read at draw time gives (0 to 1) in the row's colour.
 */
public final class LongTapHandler implements Function1 {
    private final long color;
    private final Function0 value;

    public LongTapHandler(long color, Function0 value, byte kind) {
        this.color = color;
        this.value = value;
    }

    @Override
    public Object invoke(Object scope) {
        DrawScope draw = (DrawScope) scope;
        float share = Math.max(0f, Math.min(1f, ((Number) value.invoke()).floatValue()));
        NowPlayingParts.fillShare(draw, color, share);
        return Unit.INSTANCE;
    }
}
