/*
 * Sets the vertical offset of a draggable row's graphics layer from the drag state the rows share.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A draggable row's layer (NowPlayingUtils.buildLyricLineBrush, kind 4): the dragged row follows the drag. */
public final class LyricsBrushAction implements Function1 {
    private final boolean dragged;
    private final LyricsState state;

    public LyricsBrushAction(boolean dragged, LyricsState state, byte kind) {
        this.dragged = dragged;
        this.state = state;
    }

    @Override
    public Object invoke(Object layer) {
        ((GraphicsLayerScope) layer).setTranslationY(dragged ? state.getDragOffset() : 0f);
        return Unit.INSTANCE;
    }
}
