/*
 * Renders one row of a lazily composed track list. Given the list scope and a position, it reads
 * the track at that position and several shared states. From these it derives a subtitle, click
 * and load callbacks and a range flag, and hands all of them to ItemRenderer.render. Each callback
 * is built through the composer, so an existing instance is reused while its inputs report no
 * change. Every branch calls b0 and later a matching q(false), which keeps the composer calls
 * balanced whichever path a track takes.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Holds everything a row needs apart from its position. The states are read on each invoke, so a
 * row reflects their current values rather than the values present at construction.
 */
public final class ItemComposable implements ContentLambda {
    public final List items;
    public final boolean highlighted;
    public final int columns;
    public final SizeProvider palette;
    public final boolean expanded;
    public final MutablePosition layoutParams;
    public final Spacing spacing;
    public final List tags;
    public final boolean enabled;
    public final boolean visible;
    public final Map labels;
    public final ColorsHolder colors;
    public final Context context;
    public final MutableState loadingState;
    public final ScrollHolder scrollState;
    public final ExplicitState durationState;
    public final MutableState playingState;
    public final MutableState favoriteState;
    public final MutableState downloadState;
    public final ScreenOwner handler;
    public final ExplicitState progressState;

    public ItemComposable(List items, boolean highlighted, int columns, SizeProvider palette, boolean expanded, MutablePosition layoutParams, Spacing spacing, List tags, boolean enabled, boolean visible, Map labels, ColorsHolder colors, Context context, MutableState loadingState, ScrollHolder scrollState, ExplicitState durationState, MutableState playingState, MutableState favoriteState, MutableState downloadState, ScreenOwner handler, ExplicitState progressState) {
        this.items = items;
        this.highlighted = highlighted;
        this.columns = columns;
        this.palette = palette;
        this.expanded = expanded;
        this.layoutParams = layoutParams;
        this.spacing = spacing;
        this.tags = tags;
        this.enabled = enabled;
        this.visible = visible;
        this.labels = labels;
        this.colors = colors;
        this.context = context;
        this.loadingState = loadingState;
        this.scrollState = scrollState;
        this.durationState = durationState;
        this.playingState = playingState;
        this.favoriteState = favoriteState;
        this.downloadState = downloadState;
        this.handler = handler;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        ComposeScope scope1 = (ComposeScope) scope;
        int index1 = ((Number) index).intValue();
        Composer composer1 = (Composer) composer;
        int changed1 = ((Number) changed).intValue();
        int dirty;

        // Bits under mask 6 describe the scope and bits under mask 48 describe the index. When the
        // caller leaves them zero, they are filled from composer checks: 4 or 2 for the scope, and
        // 32 or 16 for the index.
        if ((changed1 & 6) == 0) {
            ComposerImpl cmp = (ComposerImpl) composer1;
            dirty = (cmp.g(scope1) ? 4 : 2) | changed1;
        } else {
            dirty = changed1;
        }
        if ((changed1 & 48) == 0) {
            ComposerImpl cmp2 = (ComposerImpl) composer1;
            dirty |= cmp2.e(index1) ? 32 : 16;
        }

        // Worked example: with changed 0, g(scope) false and e(index) true, dirty is 2 | 32 = 34.
        // Then 34 & 147 = 2, which is not 146, so needResult is true.
        boolean needResult = (dirty & 147) != 146;
        ComposerImpl composer3 = (ComposerImpl) composer1;
        // When S returns false the whole row is skipped and V is called in the else branch
        // instead.
        if (composer3.S(dirty & 1, needResult)) {
            // The position indexes items directly, so it must lie within the list or get throws.
            Object item = this.items.get(index1);
            int searchIndex = dirty & 126;
            ItemModel track = (ItemModel) item;
            composer3.b0(311020402);
            int length = ((Number) this.durationState.getValue()).intValue();
            Value value = (Value) this.playingState.getValue();
            boolean isFav = (Boolean) this.favoriteState.getValue();
            ExplicitState loading = this.loadingState;
            // The row counts as loading when either the favourite state or the loading state is
            // true.
            boolean isLoading = isFav || (Boolean) loading.getValue();
            List tagsList = this.tags;
            String subtitleObj = null;

            // The subtitle is the trimmed tag stored at the track's own index. It is dropped when
            // the tag list is null, has no entry there, is blank, or matches the trimmed track
            // text ignoring case; e.g. tag "  Live " against text "live" gives null.
            if (tagsList != null) {
                String tagItem = (String) ListUtils3.getOrNull(track.index, tagsList);
                if (tagItem == null) {
                    subtitleObj = null;
                } else {
                    String trimmed = StringsKt.trim(tagItem).toString();
                    if (trimmed == null) {
                        subtitleObj = null;
                    } else {
                        boolean hasContent = trimmed.length() > 0;
                        if (!hasContent) {
                            subtitleObj = null;
                        } else {
                            boolean sameAscii = trimmed.equalsIgnoreCase(StringsKt.trim(track.text).toString());
                            if (sameAscii) {
                                subtitleObj = null;
                            } else {
                                subtitleObj = trimmed;
                            }
                        }
                    }
                }
            }

            Integer integer = index1;
            Map labelsMap = this.labels;
            // Labels are keyed by the list position, not by track.index. A hit yields an
            // IndexClickAction taken from composer3.P(). A new one is made and passed to l0 if
            // g(downloads) or e(labelIndex) returns true or the value is the EMPTY marker.
            Number boxedIndex = (Integer) labelsMap.get(integer);
            MutableState downloads = this.downloadState;
            EmptyMarker empty = ComposerSlots.EMPTY;
            Function0 labelAction;
            if (boxedIndex == null) {
                composer3.b0(311735694);
                composer3.q(false);
                labelAction = null;
            } else {
                composer3.b0(311735695);
                int labelIndex = boxedIndex.intValue();
                boolean labelChanged = composer3.g(downloads) | composer3.e(labelIndex);
                Object cached = composer3.P();
                if (labelChanged || cached == empty) {
                    cached = new IndexClickAction(labelIndex, downloads);
                    composer3.l0(cached);
                }
                labelAction = (Function0) cached;
                composer3.q(false);
            }

            boolean loadingVal = (Boolean) loading.getValue();
            ColorsHolder colorsHolder = this.colors;
            Function0 playAction;
            // While loading, no play action is offered. Otherwise a labelled position gets an
            // ItemAction, and only if there is none does a non-gap track with index 0 or more get
            // an ItemIndexAction.
            if (loadingVal) {
                composer3.b0(311903559);
                composer3.q(false);
                playAction = null;
            } else {
                composer3.b0(311930034);
                Number boxedLabel = (Integer) labelsMap.get(index1);
                ScreenOwner handler = this.handler;
                if (boxedLabel == null) {
                    composer3.b0(311934311);
                    composer3.q(false);
                    playAction = null;
                } else {
                    composer3.b0(311934312);
                    int slot = boxedLabel.intValue();
                    boolean invalidateNeeded = composer3.i(handler) | composer3.g(downloads) | composer3.e(slot);
                    Object cached = composer3.P();
                    if (invalidateNeeded || cached == empty) {
                        cached = new ItemAction(handler, slot, downloads, (byte) 3);
                        composer3.l0(cached);
                    }
                    playAction = (Function0) cached;
                    composer3.q(false);
                }
                if (playAction == null) {
                    composer3.b0(312214490);
                    int f = track.index;
                    Number trackIndex = f;
                    // A negative index or a gap track yields no position, so such rows get no play
                    // action.
                    if (f < 0 || track.isGap) {
                        trackIndex = null;
                    }
                    if (trackIndex == null) {
                        composer3.b0(312214489);
                        composer3.q(false);
                        playAction = null;
                    } else {
                        composer3.b0(312214490);
                        int position = trackIndex.intValue();
                        boolean positionChanged = composer3.i(handler) | composer3.i(colorsHolder) | composer3.e(position);
                        Object cached = composer3.P();
                        if (positionChanged || cached == empty) {
                            cached = new ItemIndexAction(handler, colorsHolder, position, (byte) 0);
                            composer3.l0(cached);
                        }
                        playAction = (Function0) cached;
                        composer3.q(false);
                    }
                    composer3.q(false);
                } else {
                    composer3.b0(979893584);
                    composer3.q(false);
                }
                composer3.q(false);
            }

            // The range is inclusive at both ends: with first 3 and last 7, indexes 3 and 7 are in
            // range and 8 is not. A null range puts nothing in range.
            IndexProgression range = (IndexRange) this.progressState.getValue();
            boolean inRange;
            if (range != null) {
                int first = range.first;
                int last = range.last;
                int f = track.index;
                if (first <= f && f <= last) {
                    inRange = true;
                } else {
                    inRange = false;
                }
            } else {
                inRange = false;
            }

            Function0 loaderAction;
            // The loader callback exists only while loading and only for non-gap tracks with a
            // non-negative index. It is recreated when the colours, the track or the context
            // report a change.
            if ((Boolean) loading.getValue() && !track.isGap && track.index >= 0) {
                composer3.b0(312608004);
                boolean result = composer3.i(colorsHolder) | composer3.i(track);
                Context context = this.context;
                boolean foundSame = result | composer3.i(context);
                Object lambdaVal = composer3.P();
                if (foundSame || lambdaVal == empty) {
                    lambdaVal = new ItemLoader(colorsHolder, track, context, (byte) 3);
                    composer3.l0(lambdaVal);
                }
                loaderAction = (Function0) lambdaVal;
                composer3.q(false);
            } else {
                composer3.b0(312838023);
                composer3.q(false);
                loaderAction = null;
            }

            // Unlike the other callbacks, this scroll handler is built for every row, whatever the
            // loading state.
            boolean flag3 = composer3.g(loading);
            ScrollHolder scrollState = this.scrollState;
            boolean chainFlag = flag3 | composer3.i(scrollState);
            Object filterLambda = composer3.P();
            if (chainFlag || filterLambda == empty) {
                filterLambda = new ItemScroll(scrollState, loading, (byte) 11);
                composer3.l0(filterLambda);
            }
            ValueAction tailLambda = (ValueAction) filterLambda;
            // The last argument takes the index bits of dirty: dirty 34 masked with 126 stays 34,
            // shifted right by 3 gives 4, and masked with 14 stays 4, before the fixed constant is
            // ORed in. expanded fills two adjacent parameters.
            ItemRenderer.render(index1, track, highlighted, length, columns, value, palette, isLoading, expanded, expanded, layoutParams, spacing, subtitleObj, enabled, visible, labelAction, playAction, inRange, loaderAction, tailLambda, composer3, searchIndex >> 3 & 14 | 1572864);
            composer3.q(false);
        } else {
            composer3.V();
        }
        return Unit.INSTANCE;
    }
}
