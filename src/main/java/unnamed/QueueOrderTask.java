/*
 * Runs one of two callbacks, chosen by the kind byte that each constructor sets, and reuses the
 * same untyped fields for different values in each kind. Kind 0 receives a ContentBuilder and
 * appends composable rows for an extension. It adds the origin, previous-entry, homepage and login
 * rows only when their data is present. Kind 1 receives a track uri after a drag and applies
 * moveItem. It then consumes the pending order held in shared MutableState to work out where the
 * track landed relative to its neighbours and the "heading-next" marker. It stores a
 * QueueOrderSnapshot linked to the previous one, reports the new before and after item lists to
 * PlaybackController, and only then runs the action built for that move.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.os.SystemClock;

import app.galnezo.extensions.Manifest;

import com.music.spotui.data.entity.SongsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class QueueOrderTask implements Function1 {
    /**
     * Selects the branch of invoke: 0 from the extension constructor, 1 from the queue
     * constructor; each field below is cast back according to it.
     */
    public final byte kind;
    /**
     * Extension for kind 0, AnimatedItem passed to moveItem for kind 1.
     */
    public final Object source;
    /**
     * Manifest for kind 0, whose homepage may add a row; FloatRect passed to moveItem for kind 1.
     */
    public final Object manifestInfo;
    /**
     * Pair2 for kind 0, where null suppresses the login row; ValueHolder2 passed to moveItem for
     * kind 1.
     */
    public final Serializable session;
    /**
     * For kind 1, holds the pending new order that invoke consumes and resets to null; for kind 0,
     * handed to the final StateRowContent row.
     */
    public final MutableState queue;
    /**
     * String cookie for kind 0; MutableState holding the uri-to-QRow map for kind 1.
     */
    public final Object query;
    /**
     * CoroutineScope for kind 0; for kind 1, a MutableState that invoke sets to null on every
     * call.
     */
    public final Object artist;
    /**
     * Android Context for kind 0; for kind 1, the MutableState with the baseline order that the
     * new order is compared against.
     */
    public final Object context;
    /**
     * Passed into the origin row for kind 0; for kind 1, a PageStateHolder whose value supplies
     * the playing song url.
     */
    public final MutableState player;
    /**
     * t26 value for the login row in kind 0; MutableState holding the latest QueueOrderSnapshot in
     * kind 1.
     */
    public final Object state;
    /**
     * Dismiss callback for kind 0; for kind 1, a MutableState reset to false after each stored
     * snapshot.
     */
    public final Object sink;

    /**
     * Kind 1 constructor. The generic Object fields hold MutableState values here, and invoke
     * casts them back, so these types and the kind value must stay paired.
     */
    public QueueOrderTask(AnimatedItem source, FloatRect manifestInfo, ValueHolder2 session, MutableState queue, MutableState query, MutableState artist, MutableState context, PageStateHolder player, MutableState state, MutableState sink) {
        this.kind = (byte)1;
        this.source = source;
        this.manifestInfo = manifestInfo;
        this.session = session;
        this.queue = queue;
        this.query = query;
        this.artist = artist;
        this.context = context;
        this.player = player;
        this.state = state;
        this.sink = sink;
    }

    /**
     * Kind 0 constructor. query holds a String and artist a CoroutineScope here, so the same fields carry
     * different types per kind.
     */
    public QueueOrderTask(Extension source, Manifest manifestInfo, Pair2 session, String query, CoroutineScope artist, Context context, MutableState player, t26 state, Function0 sink, MutableState queue) {
        this.kind = (byte)0;
        this.source = source;
        this.manifestInfo = manifestInfo;
        this.session = session;
        this.query = query;
        this.artist = artist;
        this.context = context;
        this.player = player;
        this.state = state;
        this.sink = sink;
        this.queue = queue;
    }

    /**
     * Returns Unit.INSTANCE on every path except the kind 1 guard for an unexpected move type,
     * which returns null after CoroutineErrors.unreachable.
     */
    @Override
    public final Object invoke(Object obj) {
        // Only kinds 0 and 1 are ever set, so default is the kind 1 path.
        switch (this.kind) {
            case 0: {
                ContentBuilder listScope = (ContentBuilder) obj;
                Extension extension = (Extension) this.source;
                Manifest manifest = (Manifest) this.manifestInfo;
                Pair2 loginPref = (Pair2) this.session;
                String loginCookie = (String) this.query;
                CoroutineScope scope = (CoroutineScope) this.artist;
                Context context = (Context) this.context;
                t26 navController = (t26) this.state;
                Function0 onDismiss = (Function0) this.sink;
                // getClass throws NullPointerException on a null builder, so the call fails before
                // any row is added.
                listScope.getClass();
                // Rows are appended to this list in the order below, so the optional rows always
                // come before the fixed ones.
                ArrayList list = listScope.items;
                // The origin row appears only when the extension reports an origin; it gets the
                // cookie, scope, context and the player field.
                if (extension.getOrigin() != null) {
                    list.add(ComposableLambdaKt.composableLambdaInstance(1969342105, true, new ExtensionRowContent(loginCookie, scope, context, this.player, (byte) 5)));
                }
                // A null previous entry skips its row; otherwise the entry itself is given to the
                // row with scope, cookie and context.
                PreviousEntry previous = extension.getPrevious();
                if (previous != null) {
                    list.add(ComposableLambdaKt.composableLambdaInstance(1418775743, true, new ExtensionRowContent(previous, scope, loginCookie, context, (byte) 6)));
                }
                String homepage = manifest.getHomepage();
                if (homepage != null) {
                    // only secure links are shown
                    if (!StringsKt.startsWith(homepage, "https://", false)) {
                        homepage = null;
                    }
                    if (homepage != null) {
                        list.add(ComposableLambdaKt.composableLambdaInstance(1409409145, true, new HomepageRowContent(context, homepage, (byte) 1)));
                    }
                }
                // The login row depends only on loginPref being present; the cookie is passed to
                // it as it is, without a check.
                if (loginPref != null) {
                    list.add(ComposableLambdaKt.composableLambdaInstance(1395143234, true, new LoginRowContent(navController, loginCookie, (byte) 4)));
                }
                // The dismiss, details and state rows are added on every call, after any optional
                // rows.
                list.add(ComposableLambdaKt.composableLambdaInstance(2065243220, true, new DismissRowContent(onDismiss, (byte) 12)));
                list.add(ComposableLambdaKt.composableLambdaInstance(-933165763, true, new ExtensionDetailsContent(context, extension, (byte) 27)));
                list.add(ComposableLambdaKt.composableLambdaInstance(412588444, true, new StateRowContent(this.queue, (byte) 9)));
                return Unit.INSTANCE;
            }
            default: {
                // obj is the uri of the dragged track; getClass makes a null uri throw before
                // moveItem runs.
                String trackUri = (String) obj;
                trackUri.getClass();
                AnimatedItem reorderState = (AnimatedItem) this.source;
                FloatRect dragState = (FloatRect) this.manifestInfo;
                ValueHolder2 gesture = (ValueHolder2) this.session;
                MutableState orderState = this.queue;
                MutableState itemsMapState = (MutableState) this.query;
                MutableState queuedUris = (MutableState) this.artist;
                MutableState baselineOrderState = (MutableState) this.context;
                PageStateHolder playerState = (PageStateHolder) this.player;
                MutableState snapshotState = (MutableState) this.state;
                MutableState replayingState = (MutableState) this.sink;

                // moveItem runs first with the drag arguments and both states, so orderState is
                // read only after it returns.
                ImmersiveQueueKt.moveItem(reorderState, dragState, gesture, orderState, itemsMapState, trackUri);
                // The queued-uri state is cleared on every call, including calls that find no
                // pending order.
                queuedUris.setValue(null);

                List newOrder = (List) orderState.getValue();
                // A null order means there is nothing to apply. The call then only returns Unit.INSTANCE.
                if (newOrder != null) {
                    List oldOrder = (List) baselineOrderState.getValue();
                    Map itemByUri = (Map) itemsMapState.getValue();
                    // Clearing the pending order before any early return means each order is
                    // consumed once; a later call without a new order stops at the null check.
                    orderState.setValue(null);
                    // An unknown uri leaves moved null, and the call ends with no move, snapshot
                    // or playback change.
                    QRow moved = (QRow) itemByUri.get(trackUri);
                    if (moved != null) {
                        TrackItem movedItem = moved.item;
                        // Invoked with a uri, this yields a Number; only equality of the int
                        // values is used, to tell whether neighbours share the moved track's
                        // group.
                        Predicate2 groupOf = new Predicate2(itemByUri, (byte) 4);
                        // getClass throws if the baseline order state holds null.
                        oldOrder.getClass();

                        // Stays NoMove when the orders are equal or the uri is not on its side,
                        // and then nothing is recorded or run.
                        Object move = NoMove.INSTANCE;
                        if (!oldOrder.equals(newOrder)) {
                            // Membership in the list itemsBeforeHeading returns, checked for the
                            // old and new orders, shows whether the track crossed onto that side.
                            boolean wasInHistory = AppHelpers2.itemsBeforeHeading((List) oldOrder).contains(trackUri);
                            List headingSide = AppHelpers2.itemsBeforeHeading((List) newOrder);
                            boolean nowInHistory = headingSide.contains(trackUri);
                            if (!nowInHistory) {
                                // The neighbours are then taken from whichever side now contains
                                // the track.
                                headingSide = AppHelpers2.itemsAfterHeading((List) newOrder);
                            }
                            int myIdx = headingSide.indexOf(trackUri);
                            if (myIdx >= 0) {
                                // getOrNull yields null past either end, so the first item has no
                                // prevId and the last has no nextId.
                                String prevId = (String) CollectionsKt.getOrNull(headingSide, myIdx - 1);
                                String nextId = (String) CollectionsKt.getOrNull(headingSide, myIdx + 1);
                                // Entering the before side anchors on the previous neighbour
                                // (true) or, at its start, on the next one (false); nextId is null
                                // when that side holds only this track.
                                if (nowInHistory && !wasInHistory) {
                                    move = prevId != null ? new IntoQueue(prevId, true) : new IntoQueue(nextId, false);
                                } else if (!nowInHistory && prevId != null && nextId != null && ((Number) groupOf.invoke(prevId)).intValue() != ((Number) groupOf.invoke(trackUri)).intValue() && ((Number) groupOf.invoke(nextId)).intValue() == ((Number) groupOf.invoke(trackUri)).intValue()) {
                                    // On the after side, between a prev of another group and a
                                    // next of the same group, the track attaches to next: with [a,
                                    // t, b] and groups 1, 2, 2 the result is Beside(b, false),
                                    // while groups 2, 2, 2 give Beside(a, true).
                                    move = new Beside(nextId, false);
                                } else if (prevId != null) {
                                    // Otherwise the previous neighbour is preferred, then the
                                    // next; a track with neither keeps NoMove.
                                    move = new Beside(prevId, true);
                                } else if (nextId != null) {
                                    move = new Beside(nextId, false);
                                }
                            }
                        }

                        if (!move.equals(NoMove.INSTANCE)) {
                            Function0 zmosaUpdateAndAddToQueue;
                            if (move instanceof IntoQueue) {
                                IntoQueue into = (IntoQueue) move;
                                String targetUri = into.target;
                                // A null target, as in IntoQueue(null, false), or a target with no
                                // item selects DeferredAction2 with only the moved row.
                                QRow targetRow = targetUri != null ? (QRow) itemByUri.get(targetUri) : null;
                                TrackItem trackItem = targetRow != null ? targetRow.item : null;
                                if (trackItem == null) {
                                    zmosaUpdateAndAddToQueue = new DeferredAction2(moved, (byte) 8);
                                } else {
                                    zmosaUpdateAndAddToQueue = new SuspendActionRunner(moved, trackItem, into, (byte) 20);
                                }
                            } else {
                                // move can only be IntoQueue or Beside here, since NoMove was
                                // excluded above.
                                if (!(move instanceof Beside)) {
                                    CoroutineErrors.unreachable();
                                    return null;
                                }
                                Beside moveOp = (Beside) move;
                                QRow anchorLookup = (QRow) itemByUri.get(moveOp.target);
                                // A missing anchor row or item ends the call early, after the
                                // pending order and queued uris were cleared but before any
                                // snapshot is stored.
                                if (anchorLookup == null) {
                                    return Unit.INSTANCE;
                                }
                                QRow anchorQRow = anchorLookup;
                                TrackItem anchorItem = anchorQRow.item;
                                if (anchorItem == null) {
                                    return Unit.INSTANCE;
                                }
                                zmosaUpdateAndAddToQueue = new SuspendActionRunner(moved, anchorItem, moveOp, (byte) 21);
                            }

                            // Rows on the new before side are copied with queued set to true; uris
                            // missing from the map are skipped.
                            List headBefore = AppHelpers2.itemsBeforeHeading((List) newOrder);
                            ArrayList rows = new ArrayList();
                            Iterator headIt = headBefore.iterator();
                            while (headIt.hasNext()) {
                                String uri = (String) headIt.next();
                                QRow row = (QRow) itemByUri.get(uri);
                                QRow queuedRow = row != null ? QRow.withQueued(row, true) : null;
                                if (queuedRow != null) {
                                    rows.add(queuedRow);
                                }
                            }
                            List<QRow> beforeQRows = rows;
                            List afterList = (List) newOrder;
                            ArrayList heading = new ArrayList();
                            boolean seenHeading = false;
                            Iterator newIt = afterList.iterator();

                            // Collects the first "heading-next" and everything after it, so [a,
                            // heading-next, b, c] collects [heading-next, b, c] and a list without
                            // the marker collects nothing.
                            while (newIt.hasNext()) {
                                Object element = newIt.next();
                                if (seenHeading) {
                                    heading.add(element);
                                } else if (Intrinsics.areEqual((String) element, "heading-next")) {
                                    heading.add(element);
                                    seenHeading = true;
                                }
                            }

                            // The marker is always the first collected element, and drop is called
                            // with 1 to leave only what follows it.
                            List afterHeading = ListUtils3.drop(heading, 1);
                            rows = new ArrayList();
                            Iterator afterIt = afterHeading.iterator();
                            while (afterIt.hasNext()) {
                                String uri = (String) afterIt.next();
                                QRow row = (QRow) itemByUri.get(uri);
                                // After-side rows get queued set to false, and uris missing from
                                // the map are skipped.
                                QRow unqueuedRow = row != null ? QRow.withQueued(row, false) : null;
                                if (unqueuedRow != null) {
                                    rows.add(unqueuedRow);
                                }
                            }
                            List afterQRows = rows;
                            List oldList = oldOrder;
                            // Takes old-order elements up to, not including, the first marker;
                            // with no marker the whole old order lands here.
                            ArrayList oldBefore = new ArrayList();
                            Iterator oldHeadIt = oldList.iterator();
                            while (oldHeadIt.hasNext()) {
                                Object element = oldHeadIt.next();
                                if (Intrinsics.areEqual((String) element, "heading-next")) {
                                    break;
                                }
                                oldBefore.add(element);
                            }
                            List oldHeadBefore = oldBefore;
                            ArrayList oldBeforeUris = new ArrayList();
                            Iterator oldBeforeIt = oldHeadBefore.iterator();
                            while (oldBeforeIt.hasNext()) {
                                String uri = (String) oldBeforeIt.next();
                                QRow oldRow = (QRow) itemByUri.get(uri);
                                // Old uris come from each row's item, skipping uris with no row or
                                // with a null item, so these lists can be shorter than the order.
                                String oUri = oldRow != null && oldRow.item != null ? oldRow.item.uri : null;
                                if (oUri != null) {
                                    oldBeforeUris.add(oUri);
                                }
                            }

                            // Same marker scan as for the new order, so an old order without the
                            // marker gives no old after-side uris.
                            List oldAll = oldOrder;
                            ArrayList oldHeading = new ArrayList();
                            boolean seenOldHeading = false;
                            Iterator oldIt = oldAll.iterator();
                            while (oldIt.hasNext()) {
                                Object element = oldIt.next();
                                if (seenOldHeading) {
                                    oldHeading.add(element);
                                } else if (Intrinsics.areEqual((String) element, "heading-next")) {
                                    oldHeading.add(element);
                                    seenOldHeading = true;
                                }
                            }

                            List oldAfterHeading = ListUtils3.drop(oldHeading, 1);
                            ArrayList oldAfterUris = new ArrayList();
                            Iterator oldAfterIt = oldAfterHeading.iterator();
                            while (oldAfterIt.hasNext()) {
                                String uri = (String) oldAfterIt.next();
                                QRow oldAfterRow = (QRow) itemByUri.get(uri);
                                String oldAfterUri = oldAfterRow != null && oldAfterRow.item != null ? oldAfterRow.item.uri : null;
                                if (oldAfterUri != null) {
                                    oldAfterUris.add(oldAfterUri);
                                }
                            }

                            List<QRow> afterRows = afterQRows;
                            // The new uri lists are derived from the rows built above, so they
                            // follow the same order and skipping.
                            ArrayList newBeforeUris = new ArrayList(CollectionUtils.sizeOrDefault(beforeQRows, 10));
                            for (QRow row : beforeQRows) {
                                newBeforeUris.add(row.item.uri);
                            }
                            ArrayList newAfterUris = new ArrayList(CollectionUtils.sizeOrDefault(afterRows, 10));
                            for (QRow row : afterRows) {
                                newAfterUris.add(row.item.uri);
                            }

                            String movedUri = movedItem.uri;
                            // The playing url is null when the player state has no song.
                            SongsModel playbackLaunchManager = ((PlayerStateCopy) playerState.getValue()).song;
                            String songsModel = playbackLaunchManager != null ? playbackLaunchManager.getUrl() : null;
                            // elapsedRealtime counts milliseconds since boot, not wall-clock time,
                            // so the stored timestamp only orders snapshots within one boot.
                            long epochMillisProvider = SystemClock.elapsedRealtime();

                            QueueOrderSnapshot current = (QueueOrderSnapshot) snapshotState.getValue();
                            // The copy keeps every field of the current snapshot but sets its own
                            // link to null, so the new snapshot points to at most one earlier one.
                            if (current != null) {
                                // keep only one level of history
                                current = new QueueOrderSnapshot(current.beforeRows, current.afterRows, current.oldBeforeUris, current.oldAfterUris, current.newBeforeUris, current.newAfterUris, current.movedUri, current.playingUrl, current.timestamp, null);
                            }

                            // The snapshot holds the new rows, old and new uri lists for both
                            // sides, the moved uri, the playing url and the time.
                            snapshotState.setValue(new QueueOrderSnapshot(beforeQRows, afterRows, oldBeforeUris, oldAfterUris, newBeforeUris, newAfterUris, movedUri, songsModel, epochMillisProvider, current));
                            // Set to false each time a new snapshot is stored.
                            replayingState.setValue(Boolean.FALSE);

                            Log2 logger = Log2.INSTANCE;
                            // The message puts move's string form after the moved item's uri.
                            Log2.e("queue order: set (" + movedItem.uri + ": " + move + ")");

                            PlaybackController controller = PlaybackController.INSTANCE;
                            List<QRow> beforeList = beforeQRows;
                            ArrayList beforeItems = new ArrayList(CollectionUtils.sizeOrDefault(beforeList, 10));
                            for (QRow row : beforeList) {
                                beforeItems.add(row.item);
                            }
                            List<QRow> afterRowList = afterRows;
                            ArrayList afterItems = new ArrayList(CollectionUtils.sizeOrDefault(afterRowList, 10));
                            for (QRow row : afterRowList) {
                                afterItems.add(row.item);
                            }
                            // Reported with the queued before items and the unqueued after items,
                            // before the move action runs.
                            PlaybackController.recordQueueChange(beforeItems, afterItems);

                            // The chosen action runs last, after the snapshot and the queue change
                            // are recorded; the runners get the moved row, the anchor item and the
                            // move.
                            zmosaUpdateAndAddToQueue.invoke();
                        }
                    }
                }
                // Reached both when there was no pending order and after a completed move.
                return Unit.INSTANCE;
            }
        }
    }
}
