/*
 * Composes the scrolling body of a context page inside a column scope. It builds the content
 * padding and a full-size modifier, then caches a ContextPageBody built from every field except
 * listState. That cached body is passed as the content lambda to Metrics.h together with
 * listState. The body is rebuilt only when some captured input compares as changed or the slot is
 * empty; otherwise the stored instance is reused.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.ContextPageModel;

import java.util.List;

public final class ContextPageContent implements TriFunction {
    /**
     * Not part of the change check. It goes straight to Metrics.h on every run, so a new list
     * state never forces a new body.
     */
    public final AnimatedItem listState;
    public final Navigator navigator;
    public final ContextPageModel contextPage;
    public final ExplicitState palette;
    public final float topPadding;
    public final boolean showHeader;
    public final boolean showArtwork;
    public final boolean showDescription;
    public final MutableState onPlayClick;
    public final boolean showFollow;
    public final boolean showShuffle;
    public final PlaylistViewModel colors;
    public final MutableState onMoreClick;
    public final MenuState menuState;
    public final int columnCount;
    public final Context context;
    public final List items;
    public final MutableState onItemClick;
    public final boolean isCompact;
    public final MutableState onLongClick;
    public final boolean isLoading;
    public final MutableState onRetry;
    public final List badges;
    public final boolean hasMore;
    public final LyricsState layout;
    public final ExplicitState accent;
    public final MutableState onSave;
    public final Function0 onEmpty;
    public final MessageList messages;
    public final MutableStateHolder sortOrder;
    public final MutableState onSortChange;
    public final MutableState sortState;
    public final Sheet sheet;
    public final MutableState onDismiss;

    /**
     * Only stores its arguments. onPlayClick, onSave and sortOrder arrive as MutableStateHolder
     * and are kept in fields of the declared field types.
     */
    public ContextPageContent(AnimatedItem listState, Navigator navigator, ContextPageModel contextPage, ExplicitState palette, float topPadding,
                               boolean showHeader, boolean showArtwork, boolean showDescription, MutableStateHolder onPlayClick,
                               boolean showFollow, boolean showShuffle, PlaylistViewModel colors, MutableState onMoreClick,
                               MenuState menuState, int columnCount, Context context, List items, MutableState onItemClick,
                               boolean isCompact, MutableState onLongClick, boolean isLoading, MutableState onRetry,
                               List badges, boolean hasMore, LyricsState layout, ExplicitState accent, MutableStateHolder onSave,
                               Function0 onEmpty, MessageList messages, MutableStateHolder sortOrder, MutableState onSortChange,
                               MutableState sortState, Sheet sheet, MutableState onDismiss) {
        this.listState = listState;
        this.navigator = navigator;
        this.contextPage = contextPage;
        this.palette = palette;
        this.topPadding = topPadding;
        this.showHeader = showHeader;
        this.showArtwork = showArtwork;
        this.showDescription = showDescription;
        this.onPlayClick = onPlayClick;
        this.showFollow = showFollow;
        this.showShuffle = showShuffle;
        this.colors = colors;
        this.onMoreClick = onMoreClick;
        this.menuState = menuState;
        this.columnCount = columnCount;
        this.context = context;
        this.items = items;
        this.onItemClick = onItemClick;
        this.isCompact = isCompact;
        this.onLongClick = onLongClick;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.badges = badges;
        this.hasMore = hasMore;
        this.layout = layout;
        this.accent = accent;
        this.onSave = onSave;
        this.onEmpty = onEmpty;
        this.messages = messages;
        this.sortOrder = sortOrder;
        this.onSortChange = onSortChange;
        this.sortState = sortState;
        this.sheet = sheet;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2) {
        final ColumnScope $this$SharedElement = (ColumnScope)p0;
        final Composer composer = (Composer)p1;
        final int $changed = (Integer)p2;
        // Calling getClass on a null scope throws NullPointerException, so a null receiver fails
        // here before any composition work.
        $this$SharedElement.getClass();
        // The run is skipped only when bit 16 is set and bit 1 is clear. For example, a $changed
        // of 0x10 gives shouldRun false, while 0x11 or 0 gives true.
        final boolean shouldRun = ($changed & 0x11) != 0x10;
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        // On the skip path nothing is built. The method calls V() and returns Unit right away.
        if (!composerImpl.shouldCompute($changed & 0x1, shouldRun)) {
            composerImpl.V();
            return Unit.a;
        }
        final PaddingValues contentPadding = PaddingModifiers.u(0.0f, Dimens.contextMessageSpacing, 7);
        Modifier modifier = ComposedModifiers.c(composerImpl, Composables.c(composerImpl, SizeModifiers.d(ModifierDefaults.a, 1f)));

        // Every input captured by the body is part of its change check
        final boolean changed = composerImpl.i(this.navigator)
                | composerImpl.i(this.contextPage)
                | composerImpl.g(this.palette)
                | composerImpl.d(this.topPadding)
                | composerImpl.h(this.showHeader)
                | composerImpl.h(this.showArtwork)
                | composerImpl.h(this.showDescription)
                | composerImpl.g(this.onPlayClick)
                | composerImpl.h(this.showFollow)
                | composerImpl.h(this.showShuffle)
                | composerImpl.i(this.colors)
                | composerImpl.g(this.onMoreClick)
                | composerImpl.i(this.menuState)
                | composerImpl.e(this.columnCount)
                | composerImpl.i(this.context)
                | composerImpl.i(this.items)
                | composerImpl.g(this.onItemClick)
                | composerImpl.h(this.isCompact)
                | composerImpl.g(this.onLongClick)
                | composerImpl.h(this.isLoading)
                | composerImpl.g(this.onRetry)
                | composerImpl.i(this.badges)
                | composerImpl.h(this.hasMore)
                | composerImpl.i(this.layout)
                | composerImpl.g(this.accent)
                | composerImpl.g(this.onSave)
                | composerImpl.g(this.onEmpty)
                | composerImpl.i(this.messages)
                | composerImpl.g(this.sortOrder)
                | composerImpl.g(this.onSortChange)
                | composerImpl.g(this.sortState)
                | composerImpl.i(this.sheet)
                | composerImpl.g(this.onDismiss);
        Object o4 = composerImpl.P();
        // onSortChange, sortState, sheet and onDismiss reach the body and are compared too. A new
        // value for any of those rebuilds the body.
        if (changed || o4 == ComposerEmptyKey.a) {
            // The argument order here differs from the field order. Any new input must be added
            // both to the change check above and to this call; otherwise a change to it alone
            // would leave a stale cached body.
            final ContextPageBody body = new ContextPageBody(this.colors, this.isLoading, this.badges, this.hasMore, this.contextPage, this.layout, this.context, this.columnCount, this.navigator, this.topPadding, this.showHeader, this.showArtwork, this.showDescription, this.showFollow, this.showShuffle, this.onMoreClick, this.menuState, this.items, this.onItemClick, this.palette, this.onPlayClick, this.onSortChange, this.sortState, this.isCompact, this.onLongClick, this.onRetry, this.sheet, this.accent, this.onEmpty, this.messages, this.onSave, this.onDismiss, this.sortOrder);
            composerImpl.l0(body);
            o4 = body;
        }

        // The cached or fresh body is cast to ValueAction and handed over as the content, with
        // listState and the padding built above.
        Metrics.h(modifier, this.listState, contentPadding, null, null, null, false, null, (ValueAction)o4, composerImpl, 0, 504);
        return Unit.a;
    }
}
