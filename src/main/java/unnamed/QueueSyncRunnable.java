/*
 * Applies a map of track models, keyed by URI string, either to the home chips (kind 0) or to the
 * live play queue (any other kind). For the queue, each track is classed as keep, stream or drop
 * from its model's id, the playing index and connectivity. The code then edits the player, the
 * queue and the shared history, preload and pending lists to match, shifts the current index and
 * refreshes the player. All of this shared state lives in ConfigFlow's static fields.
 */
package unnamed;

import kotlin.collections.MapsKt;


import com.music.spotui.data.entity.HomeSubChips;
import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class QueueSyncRunnable implements Runnable {
    /**
     * Outcome per queued track, decided for the whole queue before any change is made.
     */
    private enum TrackAction { KEEP, STREAM, DROP }

    public final byte kind;
    public final LinkedHashMap trackModels;

    public QueueSyncRunnable(LinkedHashMap trackModels, byte kind) {
        this.kind = kind;
        this.trackModels = trackModels;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 only hands the map to the home chips.
            case 0:
                HomeSubChips.update(this.trackModels);
                return;
            default:
                MutableStateFlow playingState = ConfigFlow.state;
                ArrayList playingQueue = ConfigFlow.queue;
                ExoPlayer2 player = ConfigFlow.player;
                // Runs only while a player exists, the playing flag is true and the queue has
                // tracks; otherwise nothing changes, not even the song cache.
                if (player != null && ((Boolean) playingState.getValue()).booleanValue() && !playingQueue.isEmpty()) {
                    // Cached before classification, so the cache gains every model even when no
                    // track ends up changing.
                    ConfigFlow.songCache.putAll(this.trackModels);
                    int playingIndex = player.getCurrentMediaItemIndex();
                    // Entry i holds the track id of queue track i's model, or null when the map
                    // has no model for that track's URI.
                    ArrayList mediaIds = new ArrayList(CollectionUtils.sizeOrDefault(playingQueue, 10));
                    for (Object track : playingQueue) {
                        SongsModel model = (SongsModel) this.trackModels.get(((AudioTrack2) track).uri.toString());
                        mediaIds.add(model != null ? model.getSpotifyTrackId() : null);
                    }
                    OfflineCache offlineCache = OfflineCache.INSTANCE;
                    boolean hasInternet = OfflineCache.hasInternet(ServiceLocator.context());
                    ArrayList actions = new ArrayList(CollectionUtils.sizeOrDefault(mediaIds, 10));
                    int index = 0;
                    for (Object item : mediaIds) {
                        int nextIndex = index + 1;
                        // Guards the running index against int overflow by throwing instead of
                        // wrapping.
                        if (index >= 0) {
                            String id = (String) item;
                            // A null id, or the playing track, is kept. A blank id, or no
                            // connection, drops the track; any other track streams. Example: ids
                            // [a, null, b, ""] with playing index 2 and a connection give STREAM,
                            // KEEP, KEEP, DROP.
                            TrackAction action = (id == null || index == playingIndex) ? TrackAction.KEEP : (StringUtils.isBlank(id) || !hasInternet) ? TrackAction.DROP : TrackAction.STREAM;
                            actions.add(action);
                            index = nextIndex;
                        } else {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                    }
                    if (actions.isEmpty()) {
                        return;
                    }
                    // nothing to change unless some track gets streamed or dropped
                    boolean hasChanges = false;
                    for (Object action : actions) {
                        if (action != TrackAction.KEEP) {
                            hasChanges = true;
                            break;
                        }
                    }
                    if (!hasChanges) {
                        return;
                    }
                    int streamed = 0;
                    int dropped = 0;
                    int droppedBeforePlaying = 0;
                    // walk backwards so removals don't shift the indices still to visit
                    int resumeIndex = actions.size() - 1;
                    if (resumeIndex >= 0) {
                        while (true) {
                            int i = resumeIndex;
                            resumeIndex--;
                            TrackAction action = (TrackAction) actions.get(i);
                            if (action != TrackAction.KEEP) {
                                switch (action) {
                                    // A STREAM track had a non-null id, so its URI key is in the
                                    // map and getValue finds the model. Lower indices are
                                    // untouched by the removals above, so playingQueue.get(i)
                                    // still names this track.
                                    case STREAM:
                                        StreamResolver streamResolver = StreamResolver.INSTANCE;
                                        ConfigFlow.replaceSource(
                                                player,
                                                i,
                                                StreamResolver.toPlayable((SongsModel) MapsKt.getValue(this.trackModels, ((AudioTrack2) playingQueue.get(i)).uri.toString())));
                                        streamed++;
                                        break;
                                    case DROP:
                                        // The player, the queue, history, the preload list and the
                                        // pending list all lose this track, which keeps them in
                                        // step.
                                        player.removeMediaItems(i, i + 1);
                                        AudioTrack2 removed = (AudioTrack2) playingQueue.remove(i);
                                        ((Collection) ConfigFlow.history).remove(removed);
                                        ((Collection) ConfigFlow.preloaded).remove(removed);
                                        // The pending list is filtered by identity into a new
                                        // list; a null pending list stays null.
                                        Iterable iterable = ConfigFlow.pendingQueue;
                                        ArrayList remaining = null;
                                        if (iterable != null) {
                                            ArrayList destination = new ArrayList();
                                            Iterator it = iterable.iterator();
                                            while (it.hasNext()) {
                                                Object element = it.next();
                                                AudioTrack2 track = (AudioTrack2) element;
                                                if (track != removed) {
                                                    destination.add(element);
                                                }
                                            }
                                            remaining = destination;
                                        }
                                        ConfigFlow.pendingQueue = remaining;
                                        dropped++;
                                        // Each drop ahead of the playing track moves it down one
                                        // position.
                                        if (i < playingIndex) {
                                            droppedBeforePlaying++;
                                        }
                                        break;
                                    default:
                                        CoroutineErrors.fail();
                                        return;
                                }
                            }
                            if (resumeIndex < 0) {
                                break;
                            }
                        }
                    }
                    // Example: offline with ids [a, null, b, c] and playing index 2, tracks 0 and
                    // 3 are dropped and droppedBeforePlaying is 1, so a current index of 2 becomes
                    // 1. A negative current index is left as it is.
                    if (ConfigFlow.currentIndex >= 0) {
                        ConfigFlow.currentIndex -= droppedBeforePlaying;
                    }
                    AudioTrack2 current = ConfigFlow.currentTrack();
                    String playingTitle = current != null ? current.getTitle() : null;
                    // Logs the streamed and dropped counts together with the current track's
                    // title, or null when there is none.
                    ConfigFlow.log(CrashReporter.format("downloads deleted while playing: ", " songs of the queue play from their source, ", streamed, " left out (offline or no id); ", dropped).append(playingTitle).append(" ends from its open file").toString());
                    // Refresh, reload and clearing the pending state run only after every edit has
                    // been applied.
                    ConfigFlow.refresh(player);
                    ConfigFlow.reload(player);
                    ConfigFlow.clearPending();
                    return;
                }
                return;
        }
    }
}
