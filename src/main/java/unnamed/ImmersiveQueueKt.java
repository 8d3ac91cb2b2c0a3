/*
 * Draws a full-screen play queue with Jetpack Compose and lets the user reorder and swipe away its
 * rows. ImmersiveQueue reads the playback queue, or a pending reorder diff when one is set, and
 * turns it into keyed rows. It drops rows whose keys the remembered registry holds, splits the
 * keys around a "heading-next" marker and hands everything to a lazy column through a content
 * callback. Drag reordering runs through moveItem, which writes a new key order into shared
 * mutable state, and dropItem discards a pending diff. The other composables here build the rows,
 * title, section header and shuffle/repeat buttons; QueueControls draws its two buttons with
 * QueueActionButton.
 */
package unnamed;

import kotlin.text.StringsKt;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ImmersiveQueueKt {
    /**
     * Spec object built once when the class loads from two floats and an offset value;
     * resolveColor passes it to every item animation it requests.
     */
    public static final ColorSpec ACCENT_COLOR;
    /**
     * Color the top queue row fades toward in QueueItemRow; other rows fade to a clear color
     * instead.
     */
    public static final long HIGHLIGHT_COLOR;

    static {
        Map gainMap = DefaultGainMap.DEFAULT_GAINS;
        OffsetValue threshold = new OffsetValue(4294967297L);
        ACCENT_COLOR = new ColorSpec(0.72f, 260.0f, threshold);
        HIGHLIGHT_COLOR = ColorValues.ofLong(4029689395L);
    }

    /**
     * Composes the whole queue screen: derives the row list from playback state, keeps the
     * reorder, drag and scroll state in remembered slots, and emits one lazy column;
     * screenDimensions supplies the top, bottom and side insets the list pads itself by.
     */
    public static final void ImmersiveQueue(final Modifier modifier, final ViewBounds screenDimensions, Composer composer, final int i) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-1351764557);
        int i2;
        // Each parameter has its own bit slot in the flags. When the caller left the slot empty,
        // the composer compares the argument with its remembered value and stores 4 for changed or
        // 2 for unchanged (32 or 16 for the second parameter).
        if ((i & 6) == 0) {
            i2 = i | (c.changed(modifier) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= c.changed(screenDimensions) ? 32 : 16;
        }
        // The second argument is false only when both parameters are marked unchanged and bit 1 is
        // clear, since 2 | 16 gives 18; in that case the group can be skipped and the else branch
        // runs.
        if (c.S(i2 & 1, (i2 & 19) != 18)) {
            // Snapshot values read during composition: the queue flow, the play/pause state, the
            // repeat mode as an int and the URI of the current item. All of them feed the content
            // callback further down.
            ValueState queueState = PlaybackController.queueStateFlow;
            PlayerHost2 playerHost = ServiceLocator.playerHost();
            boolean isPlaying = (Boolean) playerHost.playingState.getValue();
            int repeatModeInt = ((Number) PlaybackController.repeatModeFlow.getValue()).intValue();
            String uri = ((LinkState) PlaybackController.currentItemFlow.getValue()).uri;
            Object nextSlot = c.rememberedValue();
            EmptyComposerKey composerKey = ComposerEmptyKey.EMPTY;
            // Created only on the first composition (the slot still holds the empty marker) and
            // reused afterwards, so the row filter, the sync effect and the content callback all
            // see the same registry.
            if (nextSlot == composerKey) {
                nextSlot = new DeviceRegistry2();
                c.updateRememberedValue(nextSlot);
            }
            DeviceRegistry2 deviceRegistry2 = (DeviceRegistry2) nextSlot;
            PlayerStateCopy playerStateCopy = (PlayerStateCopy) queueState.getValue();
            Object nextSlot2 = c.rememberedValue();
            if (nextSlot2 == composerKey) {
                // Sync effect built once around the registry; it gets the current queue state as
                // its key, so it runs again whenever that state value changes.
                nextSlot2 = new RegistrySyncLambda(deviceRegistry2, null);
                c.updateRememberedValue(nextSlot2);
            }
            Function2 registrySync = (Function2) nextSlot2;
            int playerStateStability = PlayerStateCopy.STABILITY;
            CoroutineUtils.effect(c, registrySync, playerStateCopy);
            Object nextSlot3 = c.rememberedValue();
            if (nextSlot3 == composerKey) {
                // Pending queue diff, null when no local reorder is in progress. While it is set,
                // the row list below comes from the diff rather than from the player state.
                nextSlot3 = LazyInit.stateOf(null);
                c.updateRememberedValue(nextSlot3);
            }
            MutableState2 mutableState2 = (MutableState2) nextSlot3;
            Object nextSlot4 = c.rememberedValue();
            if (nextSlot4 == composerKey) {
                // Boolean flag that starts false; dropItem resets it to false when it clears the
                // diff, and the delete, drop and order-task code all receive it.
                nextSlot4 = LazyInit.stateOf(Boolean.FALSE);
                c.updateRememberedValue(nextSlot4);
            }
            MutableState2 mutableState22 = (MutableState2) nextSlot4;
            PlayerStateCopy playerStateCopy2 = (PlayerStateCopy) queueState.getValue();
            QueueDiff queueDiff = (QueueDiff) mutableState2.getValue();
            boolean changed = c.changed(queueState);
            Object nextSlot5 = c.rememberedValue();
            // Rebuilt when the queue flow object itself changes, so the effect never holds on to
            // an old flow.
            if (changed || nextSlot5 == composerKey) {
                nextSlot5 = new DeleteLambda(mutableState2, queueState, mutableState22, null);
                c.updateRememberedValue(nextSlot5);
            }
            Function2 deleteEffect = (Function2) nextSlot5;
            int trackStability = TrackItem.STABILITY;
            // Effect keyed on both the current queue state and the pending diff, so it starts over
            // when either one changes.
            CoroutineUtils.effectTwoKeys(playerStateCopy2, queueDiff, deleteEffect, c);
            QueueDiff queueDiff2 = (QueueDiff) mutableState2.getValue();
            Object nextSlot6 = c.rememberedValue();
            if (nextSlot6 == composerKey) {
                // Second effect over the same diff state, keyed on the diff alone.
                nextSlot6 = new DropLambda(mutableState2, mutableState22, null);
                c.updateRememberedValue(nextSlot6);
            }
            CoroutineUtils.effect(c, (Function2) nextSlot6, queueDiff2);
            PlayerStateCopy playerStateCopy3 = (PlayerStateCopy) queueState.getValue();
            QueueDiff queueDiff3 = (QueueDiff) mutableState2.getValue();
            deviceRegistry2.getClass();
            SetSnapshot registrySnapshot = RegistryRecords.current(deviceRegistry2).contents;
            // The row list is recomputed only when the player state, the pending diff or the
            // registry's current contents change; otherwise the remembered list is reused.
            boolean changed2 = c.changed(playerStateCopy3) | c.changed(queueDiff3) | c.changed(registrySnapshot);
            Object nextSlot7 = c.rememberedValue();
            if (changed2 || nextSlot7 == composerKey) {
                PlayerStateCopy playerStateCopy4 = (PlayerStateCopy) queueState.getValue();
                QueueDiff queueDiff4 = (QueueDiff) mutableState2.getValue();
                ArrayList orderedUpcoming;
                // With a pending diff, rows come from its head followed by its tail, each keeping
                // its own fromPlayOrder flag.
                if (queueDiff4 != null) {
                    ArrayList diffUpcoming = queueDiff4.tail;
                    ArrayList localUpcoming = ListUtils3.plus(queueDiff4.head, diffUpcoming);
                    int size = CollectionUtils.collectionSizeOf(localUpcoming, 10);
                    orderedUpcoming = new ArrayList<>(size);
                    for (QRow qRow : (ArrayList<QRow>) localUpcoming) {
                        TrackItem track = qRow.track;
                        Boolean fromPlayOrder = qRow.fromPlayOrder;
                        orderedUpcoming.add(new Pair2(track, fromPlayOrder));
                    }
                } else {
                    // Without a diff, playOrder items are tagged TRUE and upcoming items FALSE.
                    // The concatenation below puts upcoming first, so upcoming [x] and playOrder
                    // [y, z] give (x,F), (y,T), (z,T).
                    Iterable diffLocalPlayOrder = playerStateCopy4.playOrder;
                    int size2 = CollectionUtils.collectionSizeOf(diffLocalPlayOrder, 10);
                    ArrayList orderedLocalPlayOrder = new ArrayList<>(size2);
                    for (TrackItem item : (Iterable<TrackItem>) diffLocalPlayOrder) {
                        orderedLocalPlayOrder.add(new Pair2(item, Boolean.TRUE));
                    }
                    Iterable diffServiceUpcoming = playerStateCopy4.upcoming;
                    int size3 = CollectionUtils.collectionSizeOf(diffServiceUpcoming, 10);
                    ArrayList orderedServiceUpcoming = new ArrayList<>(size3);
                    for (TrackItem item2 : (Iterable<TrackItem>) diffServiceUpcoming) {
                        orderedServiceUpcoming.add(new Pair2(item2, Boolean.FALSE));
                    }
                    orderedUpcoming = ListUtils3.plus(orderedServiceUpcoming, orderedLocalPlayOrder);
                }
                // Repeated track ids get a "~n" suffix so every row has a unique key
                HashMap localCounters = new HashMap<>();
                int size4 = CollectionUtils.collectionSizeOf(orderedUpcoming, 10);
                ArrayList annotated = new ArrayList<>(size4);
                for (Pair2 pair2 : (ArrayList<Pair2>) orderedUpcoming) {
                    TrackItem item3 = (TrackItem) pair2.component1();
                    Boolean isFromService = (Boolean) pair2.component2();
                    // The counter map assigns each row a key that stays unique even when the same
                    // track id shows up more than once in the list.
                    isFromService.getClass();
                    String trackId = item3.id;
                    Integer one = 1;
                    QueueCounter counter = QueueCounter.INSTANCE;
                    // HashMap.merge stores 1 and returns it when the id has not been seen yet, so
                    // the first copy of a track keeps its plain id as key.
                    Object countValue = localCounters.merge(trackId, one, new BiFunctionAdapter(counter, (byte) 5));
                    countValue.getClass();
                    int count = ((Number) countValue).intValue();
                    String baseKey = item3.id;
                    // A later copy with merged count 2 and id "abc" gets the key "abc~2"; the key
                    // is later used for lookups in the registry, key lists and maps.
                    if (count != 1) {
                        baseKey = baseKey + "~" + count;
                    }
                    annotated.add(new MediaSession2(baseKey, item3, isFromService));
                }
                // Rows whose unique key the registry contains are left out, so a row it holds
                // disappears from the list even though the queue still carries it.
                ArrayList deduped = new ArrayList<>();
                for (Object pair : annotated) {
                    if (!deviceRegistry2.contains(((MediaSession2) pair).getFirst())) {
                        deduped.add(pair);
                    }
                }
                int size5 = CollectionUtils.collectionSizeOf(deduped, 10);
                ArrayList listItems = new ArrayList<>(size5);
                nextSlot7 = listItems;
                int index = 0;
                for (Object obj : deduped) {
                    int index2 = index + 1;
                    // Guard against the int index wrapping negative; it throws before any row is
                    // built with a bad position.
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    MediaSession2 mediaSession22 = (MediaSession2) obj;
                    String uniqueKey = (String) mediaSession22.component1();
                    TrackItem trackItem = (TrackItem) mediaSession22.component2();
                    boolean isFromService2 = (Boolean) mediaSession22.component3();
                    // Each row records its position in the filtered list, so indexes run 0, 1, 2
                    // with no gaps left by the removed rows.
                    listItems.add(new QRow(uniqueKey, trackItem, isFromService2, index));
                    index = index2;
                }
                c.updateRememberedValue(nextSlot7);
            }
            Iterable allItems = (List) nextSlot7;
            Object nextSlot8 = c.rememberedValue();
            if (nextSlot8 == composerKey) {
                nextSlot8 = LazyInit.stateOf(null);
                c.updateRememberedValue(nextSlot8);
            }
            // Explicit key order, null until a reorder writes one; while it is null the order is
            // derived from allItems.
            MutableState2 mutableState23 = (MutableState2) nextSlot8;
            Object nextSlot9 = c.rememberedValue();
            if (nextSlot9 == composerKey) {
                nextSlot9 = LazyInit.stateOf(EmptyList.INSTANCE);
                c.updateRememberedValue(nextSlot9);
            }
            // List state starting empty; it is handed to the move callback and the order task.
            MutableState2 mutableState24 = (MutableState2) nextSlot9;
            Object nextSlot10 = c.rememberedValue();
            if (nextSlot10 == composerKey) {
                // Key-to-row map used together with the explicit key order; it starts as the empty
                // body value.
                EmptyBody finalItemMap = EmptyBody.INSTANCE;
                finalItemMap.getClass();
                nextSlot10 = LazyInit.stateOf(finalItemMap);
                c.updateRememberedValue(nextSlot10);
            }
            MutableState2 mutableState25 = (MutableState2) nextSlot10;
            List orderedKeys = (List) mutableState23.getValue();
            boolean changed3 = c.changed(allItems);
            boolean changed4 = c.changed(orderedKeys) | changed3;
            Object nextSlot11 = c.rememberedValue();
            // Ordered keys are recomputed when the rows or the explicit order change; an explicit
            // order is used as is.
            if (changed4 || nextSlot11 == composerKey) {
                List list = (List) mutableState23.getValue();
                if (list == null) {
                    ArrayList localKeys = new ArrayList<>();
                    for (Object obj2 : allItems) {
                        if (!((QRow) obj2).fromPlayOrder) {
                            localKeys.add(obj2);
                        }
                    }
                    int size6 = CollectionUtils.collectionSizeOf(localKeys, 10);
                    ArrayList keys = new ArrayList<>(size6);
                    for (QRow qRow3 : (ArrayList<QRow>) localKeys) {
                        keys.add(qRow3.key);
                    }
                    ArrayList serviceKeys = new ArrayList<>();
                    for (Object obj3 : allItems) {
                        if (((QRow) obj3).fromPlayOrder) {
                            serviceKeys.add(obj3);
                        }
                    }
                    int size7 = CollectionUtils.collectionSizeOf(serviceKeys, 10);
                    ArrayList serviceKeys2 = new ArrayList<>(size7);
                    for (QRow qRow4 : (ArrayList<QRow>) serviceKeys) {
                        serviceKeys2.add(qRow4.key);
                    }
                    // Rows with fromPlayOrder false come first, then the marker, then the
                    // play-order rows. Rows a(false), b(true), c(false) give [a, c, heading-next,
                    // b]; with no false rows the marker is left out and the result is just [b].
                    List headingKeys = keys.isEmpty() ? EmptyList.INSTANCE : CollectionUtils.listOf("heading-next");
                    list = ListUtils3.plus(keys, ListUtils3.plus(headingKeys, serviceKeys2));
                }
                nextSlot11 = list;
                c.updateRememberedValue(nextSlot11);
            }
            List stableOrderedKeys = (List) nextSlot11;
            List list2 = (List) mutableState23.getValue();
            Map stableItemMap = (Map) mutableState25.getValue();
            boolean changed5 = c.changed(allItems);
            boolean changed6 = c.changed(list2) | changed5 | c.changed(stableItemMap);
            Object nextSlot12 = c.rememberedValue();
            if (changed6 || nextSlot12 == composerKey) {
                // With an explicit order set, the stored map is used, so lookups match the keys
                // that order refers to.
                if ((List) mutableState23.getValue() != null) {
                    nextSlot12 = (Map) mutableState25.getValue();
                } else {
                    int capacity = MapBuilder.mapCapacity(CollectionUtils.collectionSizeOf(allItems, 10));
                    // LinkedHashMap keeps the rows in list order; the capacity never goes below
                    // 16, even for an empty list.
                    LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    nextSlot12 = map;
                    for (Object item : allItems) {
                        map.put(((QRow) item).key, item);
                    }
                }
                c.updateRememberedValue(nextSlot12);
            }
            Map stableItemMap2 = (Map) nextSlot12;
            boolean changed7 = c.changed(stableOrderedKeys);
            Object nextSlot13 = c.rememberedValue();
            if (changed7 || nextSlot13 == composerKey) {
                stableOrderedKeys.getClass();
                // Collects keys up to, but not including, the marker. If the list has no marker
                // every key is taken, so [b] yields [b].
                ArrayList localInOrder = new ArrayList<>();
                nextSlot13 = localInOrder;
                Iterator iterator = stableOrderedKeys.iterator();
                while (iterator.hasNext()) {
                    Object str = iterator.next();
                    if (CommonUtils.areEqual((String) str, "heading-next")) {
                        break;
                    }
                    localInOrder.add(str);
                }
                c.updateRememberedValue(nextSlot13);
            }
            List stableLocalInOrder = (List) nextSlot13;
            // Remembered lazy-list state created with arguments 0 and 3; the scroll connection,
            // drag helpers, moveItem and the column all read it.
            AnimatedItem animatedList = AnimatedItems.remember(0, 3, c);
            boolean animR = c.changed(animatedList);
            Object visibleTransform = c.rememberedValue();
            if (animR || visibleTransform == composerKey) {
                animatedList.getClass();
                visibleTransform = new AnimatedItemCallback(animatedList);
                c.updateRememberedValue(visibleTransform);
            }
            VelocityTransform scrollConnection = (VelocityTransform) visibleTransform;
            CompositionLocal layoutDirectionLocal = CompositionLocals.LocalLayoutDirection;
            LayoutDirection layoutDirection = (LayoutDirection) c.consume(layoutDirectionLocal);
            SongsModel nowPlayingTrack = ((PlayerStateCopy) queueState.getValue()).currentSong;
            // Something counts as now playing when the host title is not blank or the queue state
            // has a current song.
            boolean hasNowPlaying = !StringsKt.isBlank((CharSequence) playerHost.title.getValue()) || nowPlayingTrack != null;
            // Vertical padding adds 8 above the top inset and 24 below the bottom inset; the same
            // sums are converted to pixels below for auto-scroll.
            float topPadding = screenDimensions.top() + 8.0f;
            float bottomPadding = screenDimensions.bottom() + 24.0f;
            CompositionLocal densityLocal = CompositionLocals.LocalDensity;
            Density density = (Density) c.consume(densityLocal);
            // Pixel sizes computed with the current density and passed, together with the insets,
            // to the auto-scroll effect.
            float peekWidth = density.toPx(360.0f);
            float peekHeight = density.toPx(72.0f);
            float topInsetPx = density.toPx(screenDimensions.top() + 8.0f);
            float bottomInsetPx = density.toPx(screenDimensions.bottom() + 24.0f);
            Object liveRegionMode = c.rememberedValue();
            if (liveRegionMode == composerKey) {
                // Single mutable rect shared by the position callback, the pointer handler,
                // moveItem and the auto-scroll effect, which read and write its fields in place.
                liveRegionMode = new FloatRect();
                c.updateRememberedValue(liveRegionMode);
            }
            FloatRect floatRect2 = (FloatRect) liveRegionMode;
            // Set again on every composition so the edge size follows density changes without
            // creating a new rect.
            floatRect2.edgeSize = ((Density) c.consume(densityLocal)).toPx(20.0f);
            Object offsetResult = c.rememberedValue();
            if (offsetResult == composerKey) {
                // Key of the row being dragged, null when no drag is active; the auto-scroll
                // effect is keyed on it.
                offsetResult = LazyInit.stateOf(null);
                c.updateRememberedValue(offsetResult);
            }
            MutableState2 mutableState26 = (MutableState2) offsetResult;
            ContentRect inset = PaddingUtils.verticalPadding(topPadding, bottomPadding, 5);
            Object transitionSpec = c.rememberedValue();
            if (transitionSpec == composerKey) {
                transitionSpec = new ScrollLambda(null);
                c.updateRememberedValue(transitionSpec);
            }
            Function3 contentLambda = (Function3) transitionSpec;
            animatedList.getClass();
            contentLambda.getClass();
            c.b0(-645045624);
            c.b0(1347434050);
            boolean animatedSpecVisitor = c.changed(animatedList);
            Object valueMarker = c.rememberedValue();
            if (animatedSpecVisitor || valueMarker == composerKey) {
                valueMarker = new ItemFrame(animatedList);
                c.updateRememberedValue(valueMarker);
            }
            Function0 visibleState = (Function0) valueMarker;
            c.end(false);
            visibleState.getClass();
            c.b0(996643712);
            Object tempAny2 = c.rememberedValue();
            if (tempAny2 == composerKey) {
                // Coroutine scope created once and kept in a holder, so the offset animator gets
                // the same scope on every recomposition.
                CoroutineScope rememberedScope = CoroutineUtils.rememberScope(DefaultValue.INSTANCE, c);
                CoroutineHolder coroutineHolder3 = new CoroutineHolder(rememberedScope);
                c.updateRememberedValue(coroutineHolder3);
                tempAny2 = coroutineHolder3;
            }
            CoroutineScope animScope = ((CoroutineHolder) tempAny2).scope;
            MutableState2 visibleStateRef = LazyInit.rememberUpdated(visibleState, c);
            // The 100L value is stored as updated state and used as a key for the animator below.
            MutableState2 explicitAnim = LazyInit.rememberUpdated(100L, c);
            c.b0(1852585201);
            // The offset animator is rebuilt when the list state, its scope or the 100 value
            // changes.
            boolean composer2 = c.changed(animatedList) | c.changed(animScope) | c.changed(100L);
            Object tempAny4 = c.rememberedValue();
            if (composer2 || tempAny4 == composerKey) {
                OffsetPair offsetPair = new OffsetPair(visibleStateRef, explicitAnim);
                tempAny4 = new AnimatedOffset(animatedList, animScope, offsetPair);
                c.updateRememberedValue(tempAny4);
            }
            AnimatedOffset animatedOffset = (AnimatedOffset) tempAny4;
            c.end(false);
            c.end(false);
            Density density2 = (Density) c.consume(densityLocal);
            float spacingPx3 = density2.toPx(0.0f);
            Object tempAny3 = c.rememberedValue();
            if (tempAny3 == composerKey) {
                CoroutineScope rememberedScope2 = CoroutineUtils.rememberScope(DefaultValue.INSTANCE, c);
                CoroutineHolder coroutineHolder2 = new CoroutineHolder(rememberedScope2);
                c.updateRememberedValue(coroutineHolder2);
                tempAny3 = coroutineHolder2;
            }
            CoroutineScope coroutineScope2 = ((CoroutineHolder) tempAny3).scope;
            MutableState2 contentLambdaState = LazyInit.rememberUpdated(contentLambda, c);
            LayoutDirection layoutDirection2 = (LayoutDirection) c.consume(layoutDirectionLocal);
            float startPx = density2.toPx(PaddingUtils.startPadding(inset, layoutDirection2));
            float endPx = density2.toPx(PaddingUtils.endPadding(inset, layoutDirection2));
            float topPx = density2.toPx(inset.top);
            float bottomPx = density2.toPx(inset.bottom);
            EdgeInsets mAReferences2 = new EdgeInsets(startPx, endPx, topPx, bottomPx);
            c.b0(1347465600);
            boolean animR2 = c.changed(animatedList);
            Object nextSlot22 = c.rememberedValue();
            if (animR2 || nextSlot22 == composerKey) {
                nextSlot22 = new ItemFrameState(animatedList);
                c.updateRememberedValue(nextSlot22);
            }
            Function0 derivedExpanded = (Function0) nextSlot22;
            c.end(false);
            // Derived state over the list's orientation; the content factory is rebuilt when the
            // orientation read from it changes.
            ManualHandle visibleState2 = StateDerivation.derivedStateOf(derivedExpanded);
            Orientation derivedLoading = (Orientation) visibleState2.getValue();
            c.b0(1347468268);
            boolean animR3 = c.changed(coroutineScope2) | c.changed(animatedList);
            boolean animR6 = c.changed(inset) | animR3 | c.changed(animatedOffset) | c.changed(derivedLoading);
            Object nextSlot32 = c.rememberedValue();
            if (animR6 || nextSlot32 == composerKey) {
                Orientation orientation = (Orientation) visibleState2.getValue();
                Function2 axisDelta;
                // Chooses the axis function that matches the orientation, vertical or horizontal,
                // for the content factory.
                switch (orientation) {
                    case Vertical:
                        axisDelta = VerticalAxis.INSTANCE;
                        break;
                    case Horizontal:
                        axisDelta = HorizontalAxis.INSTANCE;
                        break;
                    default:
                        BranchErrors.noMatch();
                        return;
                }
                animatedOffset.getClass();
                layoutDirection2.getClass();
                axisDelta.getClass();
                ListStateAdapter listAdapter = new ListStateAdapter(animatedList);
                // The factory bundles the list adapter, scope, content lambda, spacing, pixel
                // insets, offset animator, layout direction and axis, and is remembered until any
                // of those keys change.
                nextSlot32 = new ListStateContent(listAdapter, coroutineScope2, contentLambdaState, spacingPx3, mAReferences2, animatedOffset, layoutDirection2, axisDelta);
                c.updateRememberedValue(nextSlot32);
            }
            ListStateContent contentFactory = (ListStateContent) nextSlot32;
            c.end(false);
            c.end(false);
            // Fresh holder on each composition; moveItem puts the anchoring index and offset pair
            // into it when a move touches the first visible row.
            ValueHolder2 pendingScroll = new ValueHolder2();
            String draggedKey = (String) mutableState26.getValue();
            // Auto-scroll effect keyed on the dragged key, so it restarts whenever a drag starts,
            // ends or switches rows; it gets the pixel edges and peek sizes computed above.
            CoroutineUtils.effect(c, new AutoScrollLambda(pendingScroll, floatRect2, topInsetPx, bottomInsetPx, peekHeight, peekWidth, animatedList, mutableState26, mutableState23, mutableState25, null), draggedKey);
            // Instance comparison, so a callback built around an old key list or map is replaced
            // as soon as a new one is computed.
            boolean moveChanged = c.changedInstance(stableOrderedKeys) | c.changedInstance(stableItemMap2) | c.changedInstance(floatRect2);
            Object nextSlot23 = c.rememberedValue();
            if (moveChanged || nextSlot23 == composerKey) {
                nextSlot23 = new QueueMoveCallback(stableOrderedKeys, stableItemMap2, floatRect2, mutableState24, mutableState25, mutableState23, mutableState26);
                c.updateRememberedValue(nextSlot23);
            }
            Function1 moveCallback = (Function1) nextSlot23;
            // Built on each composition rather than remembered, and it captures the same shared
            // states as the move callback plus the queue flow and the diff states.
            QueueOrderTask queueOrderTask = new QueueOrderTask(animatedList,
                    floatRect2,
                    pendingScroll,
                    mutableState23,
                    mutableState25,
                    mutableState26,
                    mutableState24,
                    queueState,
                    mutableState2,
                    mutableState22
            );
            float listInset = ThemeTokens.horizontalPadding;
            // Horizontal content padding is the screen inset on each side for the current layout
            // direction plus the theme's horizontal padding.
            float startInset = PaddingUtils.startPadding(screenDimensions, layoutDirection) + listInset;
            boolean positionChanged = c.changedInstance(floatRect2);
            Object contentFactory2 = c.rememberedValue();
            if (positionChanged || contentFactory2 == composerKey) {
                contentFactory2 = new FloatRectCallback(floatRect2, (byte) 11);
                c.updateRememberedValue(contentFactory2);
            }
            // Modifier order: position tracking on the caller's modifier, then pointer input keyed
            // on the shared rect, then nested scroll through the list's scroll connection.
            Modifier kq1 = LayoutModifiers.onPositioned(modifier, (Function1) contentFactory2);
            boolean pointerChanged = c.changedInstance(floatRect2);
            Object nextSlot42 = c.rememberedValue();
            if (pointerChanged || nextSlot42 == composerKey) {
                nextSlot42 = new FloatRectPointerHandler(floatRect2, (byte) 1);
                c.updateRememberedValue(nextSlot42);
            }
            Modifier kq2 = BackgroundModifier.finish(BackgroundModifier.nestedScroll(PointerInputs.pointerInput(kq1, floatRect2, (PointerInputEventHandler) nextSlot42), scrollConnection, null));
            float endInset = PaddingUtils.endPadding(screenDimensions, layoutDirection) + listInset;
            // Content padding given to the column: start and end insets on the sides, and the same
            // top and bottom padding used for the vertical inset.
            ContentRect decl3 = new ContentRect(startInset, topPadding, endInset, bottomPadding);
            // The content callback captures every value below, so a change in any of them rebuilds
            // it and the column gets new item content.
            boolean exitAnim = c.changed(isPlaying) | c.changed(repeatModeInt) | c.changedInstance(playerHost) | c.changed(hasNowPlaying)
                    | c.changedInstance(nowPlayingTrack) | c.changedInstance(stableLocalInOrder) | c.changedInstance(stableOrderedKeys)
                    | c.changedInstance(stableItemMap2) | c.changed(contentFactory) | c.changed(uri) | c.changed(moveCallback)
                    | c.changed(queueOrderTask);
            Object density4 = c.rememberedValue();
            if (exitAnim || density4 == composerKey) {
                density4 = new ContentCallback(hasNowPlaying, stableLocalInOrder, stableOrderedKeys, stableItemMap2, isPlaying, repeatModeInt, playerHost, nowPlayingTrack, contentFactory, uri, mutableState26, deviceRegistry2, moveCallback, queueOrderTask);
                c.updateRememberedValue(density4);
            }
            LazyLists.column(kq2, animatedList, decl3, null, null, null, false, null, (Function1) density4, c, 0, 504);
        } else {
            c.skipToGroupEnd();
        }
        // Registers a recompose block that calls this function again with the same modifier,
        // dimensions and flags.
        ScopeUpdate endRestartGroup = c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new QueueItemUpdate(modifier, screenDimensions, i, (byte) 14);
        }
    }

    /**
     * Drops the pending queue diff and logs why; it does nothing unless the diff passed in is
     * still the current one.
     */
    public static final void dropItem(MutableState2 diffFlow, MutableState2 playbackEngine, QueueDiff queueDiff, String reason) {
        // Reference comparison, so a late drop for an older diff cannot clear a newer diff that
        // replaced it.
        if ((QueueDiff) diffFlow.getValue() != queueDiff) {
            return;
        }
        diffFlow.setValue(null);
        playbackEngine.setValue(Boolean.FALSE);
        Log2 logger = Log2.INSTANCE;
        CrashReporter.log("queue order: dropped (", reason, ")");
    }

    /**
     * Moves the dragged key to the row under the pointer inside the explicit key order. It returns
     * true only when it stored a new order and false in every case where it changes nothing.
     */
    public static final boolean moveItem(AnimatedItem coroutineContext, FloatRect fi, ValueHolder2 lineHeight, MutableState2 inputBus, MutableState2 queueOrderByKey, String relevant) {
        // No explicit order means there is nothing to reorder.
        List list = (List) inputBus.getValue();
        if (list != null) {
            ListLayoutInfo layoutInfo = coroutineContext.layoutInfo();
            ScrollPosition scrollPosition = coroutineContext.scrollPosition;
            float lastTouchY = fi.pointerY;
            int scrollOffset = layoutInfo.viewportStartOffset;
            Iterable mutableVisibleRails = layoutInfo.visibleItems;
            // Subtracting the negated offset is the same as adding it: pointerY 300 with
            // viewportStartOffset -40 gives 260, which is compared with row offsets.
            float dragX = lastTouchY - -scrollOffset;
            ArrayList visibleRows2 = new ArrayList<>();
            // Rows the drag can land on: visible items whose key is a string that appears in the
            // key order.
            for (Object current : mutableVisibleRails) {
                Object stableId = ((GenericRow) (AnimatedRow) current).key;
                String stableString = null;
                if (stableId instanceof String) {
                    stableString = (String) stableId;
                }
                if (stableString != null && list.contains(stableString)) {
                    visibleRows2.add(current);
                }
            }
            // The row under the pointer counts only inside its middle band
            AnimatedRow row = null;
            for (Object current : mutableVisibleRails) {
                GenericRow candidate = (GenericRow) (AnimatedRow) current;
                // For a row at offset 100 with size 50 the band is [106, 144), so a pointer near
                // the top or bottom edge of a row does not yet target it.
                if (dragX >= 0.12f * candidate.size + candidate.offset && dragX < candidate.size * 0.88f + candidate.offset) {
                    row = (AnimatedRow) current;
                    break;
                }
            }
            if (row != null) {
                Object stableId2 = ((GenericRow) row).key;
                String stableString2 = null;
                if (stableId2 instanceof String) {
                    stableString2 = (String) stableId2;
                }
                // A hit on a row outside the key order is treated as no hit.
                if (stableString2 == null || !list.contains(stableString2)) {
                    row = null;
                }
            }
            // Without a band hit, a pointer above the first eligible row targets that row and one
            // at or below the end of the last eligible row targets the last row; anywhere else
            // nothing moves.
            if (row == null) {
                AnimatedRow firstRow = (AnimatedRow) ListUtils3.firstOrNull(visibleRows2);
                if (firstRow != null) {
                    row = dragX < ((GenericRow) firstRow).offset ? firstRow : null;
                }
                if (row == null) {
                    AnimatedRow lastRow = (AnimatedRow) ListUtils3.lastOrNull(visibleRows2);
                    if (lastRow != null) {
                        GenericRow last = (GenericRow) lastRow;
                        row = dragX >= last.offset + last.size ? lastRow : null;
                    }
                    if (row == null) {
                        return false;
                    }
                }
            }
            GenericRow it = (GenericRow) row;
            int o8 = it.index;
            Object offsetValue = it.key;
            String targetKey4 = null;
            if (offsetValue instanceof String) {
                targetKey4 = (String) offsetValue;
            }
            // The target must be a string key that differs from the dragged key and is present in
            // the order.
            if (targetKey4 == null || targetKey4.equals(relevant) || !list.contains(targetKey4)) {
                return false;
            }
            QRow value = (QRow) ((Map) queueOrderByKey.getValue()).get(relevant);
            if (value == null) {
                return false;
            }
            // Rows whose track source is "local" skip the heading and ordering rules checked
            // below.
            boolean dragState = value.track.source.equals("local");
            Map mutableItemLegacy = (Map) queueOrderByKey.getValue();
            Predicate2 container6 = new Predicate2(mutableItemLegacy, (byte) 4);
            relevant.getClass();
            // Indexes in the current order; either one being -1 or both being equal means no move.
            int fromIndex = list.indexOf(relevant);
            int toIndex = list.indexOf(targetKey4);
            ArrayList target;
            if (fromIndex >= 0 && toIndex >= 0 && fromIndex != toIndex && !relevant.equals("heading-next")) {
                target = new ArrayList<>(list);
                // Remove then insert at the target index: [a, b, c] moving a from 0 to 2 gives [b,
                // c] and then [b, c, a].
                target.add(toIndex, target.remove(fromIndex));
                // For other sources the move is refused if the dragged key was in the part before
                // the heading and is no longer, or if the part after the heading was sorted by the
                // map-based comparator and no longer is.
                if (!dragState && AppHelpers2.itemsBeforeHeading(list).contains(relevant) && !AppHelpers2.itemsBeforeHeading(target).contains(relevant)
                        || !dragState && AppHelpers2.isSortedBy(AppHelpers2.itemsAfterHeading(list), container6) && !AppHelpers2.isSortedBy(AppHelpers2.itemsAfterHeading(target), container6)) {
                    target = null;
                }
            } else {
                target = null;
            }
            if (target == null) {
                return false;
            }
            // Reads the first visible index and its scroll offset so the list can be held in place
            // while rows shift.
            CounterState hysteresis = scrollPosition.index;
            CounterState counter = scrollPosition.offset;
            int normalized = hysteresis.value();
            Object obj2 = null;
            for (Object distanceToTop : mutableVisibleRails) {
                if (((GenericRow) (AnimatedRow) distanceToTop).key.equals(relevant)) {
                    obj2 = distanceToTop;
                    break;
                }
            }
            AnimatedRow visibleRail = (AnimatedRow) obj2;
            Integer draggedIndex = null;
            if (visibleRail != null) {
                draggedIndex = ((GenericRow) visibleRail).index;
            }
            // When either the dragged row or the target row is the first visible item, a scroll to
            // the same index and offset is requested so the viewport does not jump with the move.
            if (draggedIndex != null && draggedIndex == normalized || o8 == normalized) {
                coroutineContext.requestScrollTo(normalized, counter.value());
            }
            // Only a move onto the first visible row stores the index and offset pair for later
            // use.
            if (o8 == normalized) {
                Integer valueOf = normalized;
                Integer valueOf2 = counter.value();
                lineHeight.element = new Pair2(valueOf, valueOf2);
            }
            // Writing the new list recomposes the screen with the new order.
            inputBus.setValue(target);
            return true;
        }
        return false;
    }

    /**
     * Draws one swipe-to-dismiss queue row whose background tint and opacity animate with its
     * top-row and blurred state; the trailing content lambda gets the track and the caller's
     * modifier.
     */
    public static final void QueueItemRow(final QRow queueRow, final DeviceRegistry2 deviceRegistry, final boolean isTopItem, final boolean isBlurred, Modifier modifier, Composer composer, final int i) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(1158485335);
        int i2;
        if ((i & 6) == 0) {
            // Bit 8 in the incoming flags decides whether the row is compared with changedInstance
            // or with changed.
            i2 = (((i & 8) == 0 ? c.changed(queueRow) : c.changedInstance(queueRow)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= c.changed(deviceRegistry) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= c.changed(isTopItem) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= c.changed(isBlurred) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= c.changed(modifier) ? 16384 : 8192;
        }
        // 9362 is the sum of the unchanged markers 2, 16, 128, 1024 and 8192, so the body can be
        // skipped only when all five parameters are reported unchanged.
        if (c.S(i2 & 1, (i2 & 9363) != 9362)) {
            TrackItem track = queueRow.track;
            boolean changed = (i2 & 112) == 32;
            boolean dragSourceItem = ((i2 & 14) == 4 || (i2 & 8) != 0 && c.changedInstance(queueRow)) | changed | c.changedInstance(track);
            Object nextSlot = c.rememberedValue();
            EmptyComposerKey composerKey = ComposerEmptyKey.EMPTY;
            // Dismiss decision rebuilt when the row, the registry or the track changes, so a swipe
            // always acts on the current row.
            if (dragSourceItem || nextSlot == composerKey) {
                nextSlot = new DispatchLambda(deviceRegistry, queueRow, track, (byte) 29);
                c.updateRememberedValue(nextSlot);
            }
            Function1 decide = (Function1) nextSlot;
            Object coroutineContext2 = c.rememberedValue();
            if (coroutineContext2 == composerKey) {
                coroutineContext2 = new SwitchedCallback((byte) 20);
                c.updateRememberedValue(coroutineContext2);
            }
            DismissState dismissState = SwipeDismiss.rememberState(decide, (Function1) coroutineContext2, c, 384, 1);
            // The top row fades in the highlight over 90 ms; other rows fade to clear over 160 ms.
            ExplicitState animatedHighlight = ColorAnimations.animate(isTopItem ? ImmersiveQueueKt.HIGHLIGHT_COLOR : ColorAlpha.CLEAR, AnimationSpecs.tween(isTopItem ? 90 : 160, 0, null, 6), "veil", c, 384, 8);
            float dimAlpha = isBlurred ? 0.4f : 1.0f;
            // Blurred rows fade to 40% opacity, all others to full opacity, over 160 ms; the
            // graphics-layer lambda below reads the animated value.
            ExplicitState blurTransition = Anim.animate(dimAlpha, AnimationSpecs.tween(160, 0, null, 6), "dim", c, 3120, 20);
            boolean workflowScope = !isTopItem;
            boolean isUpdate = c.changed(blurTransition);
            Object scope4 = c.rememberedValue();
            if (isUpdate || scope4 == composerKey) {
                scope4 = new ColorStateLambda(blurTransition, (byte) 11);
                c.updateRememberedValue(scope4);
            }
            Function1 scopeRef = (Function1) scope4;
            // The opacity layer goes on first, then a 14-unit rounded clip, and the animated
            // highlight is drawn as the background inside that clip.
            Modifier rowModifier = BackgroundModifier.background(
                    ClipModifier.clip(
                            LayerModifiers.graphicsLayer(BaseModifier.INSTANCE, scopeRef),
                            CornerSizeFactory.rounded(14.0f)),
                    ((ColorAlpha) animatedHighlight.getValue()).value,
                    FloatUtils.RECT_SHAPE);
            // Swipe box driven by the remembered dismiss state; it takes !isTopItem as one of its
            // boolean options, so the top row is set up differently from the rest.
            SwipeDismiss.box(dismissState,
                    ComposableLambdas.lambda(-1338995339,
                            new DismissContent(dismissState, (byte) 16),
                            c),
                    rowModifier,
                    false,
                    false,
                    workflowScope,
                    null,
                    ComposableLambdas.lambda(-1422355077,
                            new IconLambda(track, modifier, (byte) 19),
                            c),
                    c,
                    12586040,
                    80);
        } else {
            c.skipToGroupEnd();
        }
        // Recompose block that calls this row again with the same arguments.
        ScopeUpdate scopeUpdate = c.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new DismissCallback(queueRow, deviceRegistry, isTopItem, isBlurred, modifier, i);
        }
    }

    /**
     * Draws the queue title, followed by a shuffle button and a repeat button separated by an
     * 8-unit spacer.
     */
    public static final void QueueControls(final boolean isShuffleOn, final int repeatMode, final Function0 onShuffleClicked, final Function0 onRepeatClicked, Composer composer, final int i) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(1263528728);
        // Change bits for shuffle state, repeat mode and the shuffle callback; no slot for the
        // repeat callback is filled here.
        int tempAny = i | (c.changed(isShuffleOn) ? 4 : 2) | (c.changed(repeatMode) ? 32 : 16) | (c.changedInstance(onShuffleClicked) ? 256 : 128);
        if (c.S(tempAny & 1, (tempAny & 1171) != 1170)) {
            BaseModifier a = BaseModifier.INSTANCE;
            Modifier rowModifier = SizeModifiers.fillFraction(a, 1.0f);
            VerticalAlign verticalAlign = DeviceRef.centerVertically;
            RowPolicy rowPolicy = RowMeasure.policy(FloatUtils.rowArrangement, verticalAlign, c, 48);
            int keyHash = Long.hashCode(c.T);
            ComposeLocals appliers = c.getCurrentCompositionLocalMap();
            Modifier composed = ComposeMeasure.materialize(c, rowModifier);
            ComposeDebugFlags.instance.getClass();
            c.startNode();
            if (c.inserting) {
                c.createNode(ComposerLocals.nodeFactory);
            } else {
                c.useNode();
            }
            AppHelpers2.set(c, DeviceRef.setMeasurePolicy, rowPolicy);
            AppHelpers2.set(c, DeviceRef.setLocalMap, appliers);
            Integer stateScope = keyHash;
            AppHelpers2.set(c, DeviceRef.setKeyHash, stateScope);
            AppHelpers2.applyKeyHash(c);
            AppHelpers2.set(c, DeviceRef.setModifier, composed);
            String title = ScopeFilter.getString(c, R.string.immersive_queue_title);
            ValueState typographyState = ThemeTokens.typographyState;
            TextStyle titleStyle = ThemeTokens.typography().title;
            TextComposable.text(title, new TextSizing(1.0f, true), 0L, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, c, 0, 0, 131068);
            // Shifts the caller's bits into QueueActionButton's slots: the shuffle state bits 2 or
            // 4 become 128 or 256 (the active slot) and the callback bits 128 or 256 become 1024
            // or 2048 (the function slot).
            QueueActionButton(tempAny << 6 & 896 | tempAny << 3 & 7168, c, onShuffleClicked, IconSet.shuffle(), ScopeFilter.getString(c, R.string.immersive_queue_shuffle), isShuffleOn);
            NowPlayingUtils.addSpacer(c, SizeModifiers.width(a, 8.0f));
            Transcription icon;
            // Repeat mode 2 uses the repeat-one icon, 3 uses the alternate icon, and any other
            // value uses the plain repeat icon.
            if (repeatMode != 2) {
                if (repeatMode != 3) {
                    icon = RepeatIcons.repeat();
                } else {
                    icon = AlternateRepeatIcon.ICON;
                }
            } else {
                icon = NowPlayingUtils.cachedRepeatOne;
                if (icon == null) {
                    // Repeat-one icon, built once and cached
                    ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.RepeatOne", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    EmptyList defaultPath = VectorDefaults.EMPTY_PATH;
                    SolidFill fill = new SolidFill(ColorAlpha.DARK);
                    PathBuilder path = new PathBuilder();
                    path.moveTo(7.0f, 7.0f);
                    path.horizontalLineToRelative(10.0f);
                    path.verticalLineToRelative(1.79f);
                    path.curveToRelative(0.0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f);
                    path.lineToRelative(2.79f, -2.79f);
                    path.curveToRelative(0.2f, -0.2f, 0.2f, -0.51f, 0.0f, -0.71f);
                    path.lineToRelative(-2.79f, -2.79f);
                    path.curveToRelative(-0.31f, -0.31f, -0.85f, -0.09f, -0.85f, 0.36f);
                    path.lineTo(17.0f, 5.0f);
                    path.lineTo(6.0f, 5.0f);
                    path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                    path.verticalLineToRelative(4.0f);
                    path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                    path.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f);
                    path.lineTo(7.0f, 7.0f);
                    path.close();
                    path.moveTo(17.0f, 17.0f);
                    path.lineTo(7.0f, 17.0f);
                    path.verticalLineToRelative(-1.79f);
                    path.curveToRelative(0.0f, -0.45f, -0.54f, -0.67f, -0.85f, -0.35f);
                    path.lineToRelative(-2.79f, 2.79f);
                    path.curveToRelative(-0.2f, 0.2f, -0.2f, 0.51f, 0.0f, 0.71f);
                    path.lineToRelative(2.79f, 2.79f);
                    path.curveToRelative(0.31f, 0.31f, 0.85f, 0.09f, 0.85f, -0.36f);
                    path.lineTo(7.0f, 19.0f);
                    path.horizontalLineToRelative(11.0f);
                    path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                    path.verticalLineToRelative(-4.0f);
                    path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                    path.reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f);
                    path.verticalLineToRelative(3.0f);
                    path.close();
                    path.moveTo(13.0f, 14.25f);
                    path.lineTo(13.0f, 9.81f);
                    path.curveToRelative(0.0f, -0.45f, -0.36f, -0.81f, -0.81f, -0.81f);
                    path.curveToRelative(-0.13f, 0.0f, -0.25f, 0.03f, -0.36f, 0.09f);
                    path.lineToRelative(-1.49f, 0.74f);
                    path.curveToRelative(-0.21f, 0.1f, -0.34f, 0.32f, -0.34f, 0.55f);
                    path.curveToRelative(0.0f, 0.34f, 0.28f, 0.62f, 0.62f, 0.62f);
                    path.horizontalLineToRelative(0.88f);
                    path.verticalLineToRelative(3.25f);
                    path.curveToRelative(0.0f, 0.41f, 0.34f, 0.75f, 0.75f, 0.75f);
                    path.reflectiveCurveToRelative(0.75f, -0.34f, 0.75f, -0.75f);
                    path.close();
                    // Three closed subpaths go into one filled path; the built icon is stored in
                    // the static field, so later compositions with mode 2 skip this block.
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f);
                    icon = builder.build();
                    NowPlayingUtils.cachedRepeatOne = icon;
                }
            }
            // 3072 fills the whole function slot, so QueueActionButton skips its own check of
            // onRepeatClicked; the button is active for any repeat mode other than 0.
            QueueActionButton(3072, c, onRepeatClicked, icon, ScopeFilter.getString(c, R.string.immersive_queue_repeat), repeatMode != 0);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RepeatControlsCallback(isShuffleOn, repeatMode, onShuffleClicked, onRepeatClicked, i);
        }
    }

    /**
     * Draws a full-width row holding the title text and an optional trailing content lambda.
     */
    public static final void QueueTitle(final String title, Modifier modifier, Function2 function2, Composer composer, final int changed, int flags) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(700906613);
        int tempAny = (c.changed(title) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            tempAny |= c.changed(modifier) ? 32 : 16;
        }
        // Bit 4 in flags means no trailing content was passed; the empty content placeholder is
        // used and that slot is marked as settled.
        int defaultContent = flags & 4;
        Function2 function22;
        if (defaultContent != 0) {
            tempAny |= 384;
            function22 = function2;
        } else if ((changed & 384) == 0) {
            function22 = function2;
            tempAny |= c.changedInstance(function2) ? 256 : 128;
        } else {
            function22 = function2;
        }
        if (c.S(tempAny & 1, (tempAny & 147) != 146)) {
            function22 = defaultContent != 0 ? BaseRecord.emptyContent : function22;
            Modifier tempModifier3 = SizeModifiers.fillFraction(modifier, 1.0f);
            VerticalAlign verticalAlign = DeviceRef.centerVertically;
            RowPolicy rowPolicy = RowMeasure.policy(FloatUtils.rowArrangement, verticalAlign, c, 48);
            int keyHash = Long.hashCode(c.T);
            ComposeLocals appliers = c.getCurrentCompositionLocalMap();
            Modifier composed = ComposeMeasure.materialize(c, tempModifier3);
            ComposeDebugFlags.instance.getClass();
            c.startNode();
            if (c.inserting) {
                c.createNode(ComposerLocals.nodeFactory);
            } else {
                c.useNode();
            }
            AppHelpers2.set(c, DeviceRef.setMeasurePolicy, rowPolicy);
            AppHelpers2.set(c, DeviceRef.setLocalMap, appliers);
            Integer state = keyHash;
            AppHelpers2.set(c, DeviceRef.setKeyHash, state);
            AppHelpers2.applyKeyHash(c);
            AppHelpers2.set(c, DeviceRef.setModifier, composed);
            ValueState typographyState = ThemeTokens.typographyState;
            TextStyle medium = ThemeTokens.typography().label;
            // Title text is drawn in the light color at 75% alpha using the label style.
            long titleColor = ColorAlpha.withAlpha(0.75f, ColorAlpha.LIGHT);
            TextComposable.text(title, new TextSizing(1.0f, true), titleColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, medium, c, tempAny & 14 | 384, 0, 131064);
            // Shifting by 6 moves the trailing lambda's bits down into the first slot of the
            // invoke call.
            ResultFailure.invokeContent(tempAny >> 6 & 14, function22, c, true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = c.endRestartGroup();
        if (endRestartGroup != null) {
            // The recompose block gets the resolved trailing lambda, so a defaulted call re-runs
            // with the placeholder.
            endRestartGroup.block = new TitleCallback(title, modifier, function22, changed, flags, (byte) 2);
        }
    }

    /**
     * Draws a clickable queue header row: 48-unit artwork, a title and subtitle column, optional
     * trailing content and, when filter is true, a now-playing icon.
     */
    public static final void QueueSection(final String title, final String str, String imageUrl, final boolean filter, final boolean dim, Function0 function0, Modifier modifier, Function2 function2, Composer composer, final int i, int i2) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(2059341225);
        int i3 = i | (c.changed(title) ? 4 : 2) | (c.changed(str) ? 32 : 16) | (c.changed(imageUrl) ? 256 : 128) | (c.changed(dim) ? 16384 : 8192);
        if ((i & 196608) == 0) {
            i3 |= c.changedInstance(function0) ? 131072 : 65536;
        }
        // Bits 64 and 128 of the second flag word mark the modifier and the trailing lambda as
        // defaulted; they are replaced with the base modifier and null inside the body.
        int defaultModifier = i2 & 64;
        Modifier modifier2;
        int i5;
        if (defaultModifier != 0) {
            i5 = i3 | 1572864;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            i5 = i3 | (c.changed(modifier) ? 1048576 : 524288);
        }
        int defaultTrailing = i2 & 128;
        Function2 function22;
        if (defaultTrailing != 0) {
            i5 |= 12582912;
            function22 = function2;
        } else if ((i & 12582912) == 0) {
            function22 = function2;
            i5 |= c.changedInstance(function2) ? 8388608 : 4194304;
        } else {
            function22 = function2;
        }
        if (c.S(i5 & 1, (4793491 & i5) != 4793490)) {
            BaseModifier a = BaseModifier.INSTANCE;
            if (defaultModifier != 0) {
                modifier2 = a;
            }
            if (defaultTrailing != 0) {
                function22 = null;
            }
            Modifier kq2 = SizeModifiers.fillFraction(modifier2, 1.0f);
            ValueState typographyState = ThemeTokens.typographyState;
            Modifier clip = ClipModifier.clip(SizeModifiers.minHeight(kq2, ThemeTokens.rowMinHeight), ThemeTokens.rowShape);
            Object valueMarker = c.rememberedValue();
            // Reuses the remembered interaction source when the slot holds one and otherwise gets
            // a remembered one from the helper; !filter and the click callback are passed to
            // clickable.
            Modifier clickable = HeaderComposables.clickable(clip, (InteractionSource) (valueMarker == ComposerEmptyKey.EMPTY ? ResultFailure.rememberInteractionSource(c) : valueMarker), null, !filter, null, null, function0, 24);
            VerticalAlign verticalAlign = DeviceRef.centerVertically;
            HorizontalArrangement arrangement = FloatUtils.rowArrangement;
            RowPolicy rowPolicy = RowMeasure.policy(arrangement, verticalAlign, c, 48);
            int keyHash = Long.hashCode(c.T);
            ComposeLocals appliers = c.getCurrentCompositionLocalMap();
            Modifier composed = ComposeMeasure.materialize(c, clickable);
            ComposeDebugFlags.instance.getClass();
            c.startNode();
            boolean inserting = c.inserting;
            NodeFactory factory = ComposerLocals.nodeFactory;
            if (inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            NodeSetter setPolicy = DeviceRef.setMeasurePolicy;
            AppHelpers2.set(c, setPolicy, rowPolicy);
            NodeSetter setLocals = DeviceRef.setLocalMap;
            AppHelpers2.set(c, setLocals, appliers);
            Integer stateScope = keyHash;
            NodeSetter setHash = DeviceRef.setKeyHash;
            AppHelpers2.set(c, setHash, stateScope);
            AppHelpers2.applyKeyHash(c);
            NodeSetter setModifier = DeviceRef.setModifier;
            AppHelpers2.set(c, setModifier, composed);
            // Artwork is clipped to the theme art shape over an 8% light placeholder background,
            // so an empty or slow image still shows a tinted square.
            AsyncImageComposable.image(imageUrl, null, BackgroundModifier.background(ClipModifier.clip(SizeModifiers.size(a, 48.0f), ThemeTokens.artShape), ColorAlpha.withAlpha(0.08f, ColorAlpha.LIGHT), FloatUtils.RECT_SHAPE), null, ImageScaling.DEFAULT, 0.0f, null,
                    null, null, null, c, i5 >> 6 & 14 | 24624, 1000);
            NowPlayingUtils.addSpacer(c, SizeModifiers.width(a, 12.0f));
            TextSizing weight = new TextSizing(1.0f, true);
            ColumnPolicy columnPolicy = ColumnMeasure.policy(FloatUtils.columnArrangement, DeviceRef.start, c, 6);
            int keyHash1 = Long.hashCode(c.T);
            ComposeLocals appliers1 = c.getCurrentCompositionLocalMap();
            Modifier composed1 = ComposeMeasure.materialize(c, weight);
            c.startNode();
            if (c.inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            AppHelpers2.set(c, setPolicy, columnPolicy);
            AppHelpers2.set(c, setLocals, appliers1);
            ResultFailure.setKeyHash(keyHash1, c, setHash, c);
            AppHelpers2.set(c, setModifier, composed1);
            TextStyle bodyStyle = ThemeTokens.typography().body;
            // With filter set the title is drawn in the accent color, otherwise in the normal text
            // color.
            TextComposable.text(title, null, filter ? ThemeTokens.accentColor() : ThemeTokens.textColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, bodyStyle, c,
                    i5 & 14, 24960, 110586);
            RowPolicy rowPolicy2 = RowMeasure.policy(arrangement, verticalAlign, c, 48);
            int keyHash2 = Long.hashCode(c.T);
            ComposeLocals appliers2 = c.getCurrentCompositionLocalMap();
            Modifier composed2 = ComposeMeasure.materialize(c, a);
            c.startNode();
            if (c.inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            AppHelpers2.set(c, setPolicy, rowPolicy2);
            AppHelpers2.set(c, setLocals, appliers2);
            ResultFailure.setKeyHash(keyHash2, c, setHash, c);
            AppHelpers2.set(c, setModifier, composed2);
            // A dimmed row puts a divider and a 6-unit spacer before the subtitle; both branches
            // open and close their own group so the group structure stays the same either way.
            if (dim) {
                c.b0(1612272655);
                SpacerDivider.render(null, c, 0);
                ResultFailure.spacerAndEnd(a, 6.0f, c, false);
            } else {
                c.b0(1612372599);
                c.end(false);
            }
            TextComposable.text(str, null, 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, ThemeTokens.typography().caption, c,
                    i5 >> 3 & 14, 24960, 110590);
            c.end(true);
            c.end(true);
            // Trailing content is drawn only when a lambda was given; its change bits sit at shift
            // 21.
            if (function22 != null) {
                c.b0(1712425069);
                ResultFailure.invokeContent(i5 >> 21 & 14, function22, c, false);
            } else {
                c.b0(1545577277);
                c.end(false);
            }
            // Filtered rows end with a 10-unit spacer and a 20-unit now-playing icon in the accent
            // color, labelled with the now-playing string.
            if (filter) {
                c.b0(1545610602);
                NowPlayingUtils.addSpacer(c, SizeModifiers.width(a, 10.0f));
                Transcription nowPlayingIcon = CommonUtils.nowPlayingIcon();
                String label = ScopeFilter.getString(c, R.string.immersive_queue_now_playing);
                long accent = ThemeTokens.accentColor();
                IconComposables.icon(nowPlayingIcon, label, SizeModifiers.size(a, 20.0f), accent, c, 384, 0);
                c.end(false);
            } else {
                c.b0(1545905629);
                c.end(false);
            }
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SectionCallback(title, str, imageUrl, filter, dim, function0, modifier2, function22, i, i2);
        }
    }

    /**
     * Draws a 36-unit circular icon button with a click callback; unlike the other composables the
     * flag word comes first in its parameters.
     */
    public static final void QueueActionButton(final int i, final Composer composer, Function0 function0, Transcription icon, String str, boolean active) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-878429883);
        int i2;
        if ((i & 6) == 0) {
            i2 = (c.changed(icon) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= c.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= c.changed(active) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= c.changedInstance(function0) ? 2048 : 1024;
        }
        if (c.S(i2 & 1, (i2 & 1171) != 1170)) {
            Align center = DeviceRef.center;
            BaseModifier a = BaseModifier.INSTANCE;
            Modifier circle = ClipModifier.clip(SizeModifiers.size(a, 36.0f), CornerSizeFactory.CIRCLE);
            long background;
            long tint;
            // Active buttons get a solid light background and a dark icon; inactive ones get a
            // light background at 14% alpha and a light icon.
            if (active) {
                background = ColorAlpha.LIGHT;
                tint = background;
            } else {
                tint = ColorAlpha.LIGHT;
                background = ColorAlpha.withAlpha(0.14f, tint);
            }
            Modifier modifier$iv = BackgroundModifier.background(circle, background, FloatUtils.RECT_SHAPE);
            Object snapshot$iv = c.rememberedValue();
            Modifier clickable = HeaderComposables.clickable(modifier$iv, (InteractionSource) (snapshot$iv == ComposerEmptyKey.EMPTY ? ResultFailure.rememberInteractionSource(c) : snapshot$iv), null, false, null, null, function0, 28);
            BoxPolicy boxPolicy = BoxMeasure.policy(center, false);
            int keyHash = Long.hashCode(c.T);
            ComposeLocals appliers = c.getCurrentCompositionLocalMap();
            Modifier composed = ComposeMeasure.materialize(c, clickable);
            ComposeDebugFlags.instance.getClass();
            c.startNode();
            if (c.inserting) {
                c.createNode(ComposerLocals.nodeFactory);
            } else {
                c.useNode();
            }
            AppHelpers2.set(c, DeviceRef.setMeasurePolicy, boxPolicy);
            AppHelpers2.set(c, DeviceRef.setLocalMap, appliers);
            Integer stateScope = keyHash;
            AppHelpers2.set(c, DeviceRef.setKeyHash, stateScope);
            AppHelpers2.applyKeyHash(c);
            AppHelpers2.set(c, DeviceRef.setModifier, composed);
            long resolvedTint = active ? ColorAlpha.DARK : tint;
            // Passes the icon and description change bits through along with the fixed 384 for the
            // size modifier.
            IconComposables.icon(icon, str, SizeModifiers.size(a, 20.0f), resolvedTint, c, i2 & 14 | 384 | i2 & 112, 0);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = c.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ButtonCallback(icon, str, active, function0, i);
        }
    }

    /**
     * Asks the item scope for its item animation with ACCENT_COLOR as the second argument and null
     * for the first and third, so every row uses the same spec built once at class load.
     */
    public static final Modifier resolveColor(ComposeScope composeScope) {
        return ((ComposeScopeImpl) composeScope).animateItem(null, ACCENT_COLOR, null);
    }
}
