/*
 * Runs one of many small tasks, picked by the kind byte, against static state held elsewhere:
 * watch reporting, layout-bounds debugging, toasts, player commands, the ConfigFlow player ticker,
 * and PlaybackController queue, skip and sleep-timer handling. Each instance runs the same branch
 * every time it is posted. Kinds 25 and 26 work as a pair: 25 stores a target item and counters in
 * PlaybackController and reposts PlaybackController.recentUris 2.5 s later, and 26 takes that item
 * and checks those counters before replaying the song. Any kind without its own case takes the
 * default branch, which stops playback and shows a toast.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import app.galnezo.host.android.PlaybackService;
import app.revera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Action2 implements Runnable {

    /**
     * Selects the branch in run(): kinds 0 to 28 each have a case, and any other value falls to
     * the default branch.
     */
    public final byte kind;

    public Action2(byte kind) {
        this.kind = kind;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                // The pending value is cleared before the report, so each pending value is
                // reported once; a second run finds null and does nothing.
                if (WatchSession.pendingSongEnd != null) {
                    WatchSession.pendingSongEnd = null;
                    WatchSession.instance().report("the watch said nothing past its song's end", true);
                }
                return;
            case 1:
                ComposeViewList objectList = ComposeHostView.allViews;
                // The raw elements array and size are read and walked under the list's lock, so
                // the array and the count stay consistent for the whole loop.
                synchronized (objectList) {
                    int qualifiedMatteStyle = Build.VERSION.SDK_INT;
                    Object[] views = objectList.elements;
                    int count = objectList.size;
                    // From API 30 every view gets a kind 3 action, posted unconditionally; below
                    // that the flag is set directly and a kind 2 action is posted only for views
                    // whose flag actually changed.
                    if (qualifiedMatteStyle >= 30) {
                        while (i < count) {
                            ComposeHostView hostView = (ComposeHostView) views[i];
                            hostView.post(new HostViewAction(hostView, (byte) 3));
                            i++;
                        }
                    } else {
                        while (i < count) {
                            ComposeHostView view = (ComposeHostView) views[i];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            view.setShowLayoutBounds(DebugFlags.layoutBoundsEnabled());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                view.post(new HostViewAction(view, (byte) 2));
                            }
                            i++;
                        }
                    }
                }
                return;
            case 2:
                // A duration of 1 is Toast.LENGTH_LONG; the toasts that pass 0 use LENGTH_SHORT.
                Toast.makeText(ServiceLocator.context(), ServiceLocator.context().getString(R.string.galnezo_shuffle_imposed), 1).show();
                return;
            case 3:
                PlayerCommands.send("PLAY");
                return;
            case 4:
                PlayerCommands.send("PAUSE");
                return;
            case 5:
                UpnpClient.active = false;
                UpnpClient.INSTANCE.refresh();
                return;
            case 6:
                // Acts only when the enabled flow is true and ValueHolder3 is active; the ticker
                // is then re-posted only if a prepared player exists.
                if (((Boolean) ConfigFlow.enabledFlow.getValue()).booleanValue() && ValueHolder3.isActive()) {
                    ConfigFlow.lastText = "";
                    ExoPlayer2 exoPlayer2 = ConfigFlow.player;
                    if (exoPlayer2 != null && exoPlayer2.isPrepared()) {
                        Handler handler2 = ConfigFlow.handler;
                        PlaybackTicker playbackTicker = ConfigFlow.ticker;
                        // Removing pending runs of the ticker before posting it again keeps
                        // repeated triggers from stacking several runs on this handler.
                        handler2.removeCallbacks(playbackTicker);
                        handler2.post(playbackTicker);
                    }
                }
                return;
            case 7:
                ConfigFlow.errorCount = 0;
                return;
            case 8:
                ConfigFlow.reset();
                return;
            case 9:
                ExoPlayer2 exoPlayer22 = ConfigFlow.player;
                if (exoPlayer22 != null && exoPlayer22.isPrepared()) {
                    Handler handler3 = ConfigFlow.handler;
                    PlaybackTicker playbackTicker2 = ConfigFlow.ticker;
                    handler3.removeCallbacks(playbackTicker2);
                    handler3.post(playbackTicker2);
                }
                return;
            case 10:
                ExoPlayer2 exoPlayer23 = ConfigFlow.player;
                // The two players are released separately, and a null one is skipped without
                // affecting the other.
                if (exoPlayer23 != null) {
                    ConfigFlow.release(exoPlayer23);
                }
                ExoPlayer2 exoPlayer24 = ConfigFlow.secondaryPlayer;
                if (exoPlayer24 != null) {
                    ConfigFlow.release(exoPlayer24);
                }
                return;
            case 11:
                ExoPlayer2 exoPlayer25 = ConfigFlow.player;
                if (exoPlayer25 != null) {
                    exoPlayer25.configure(ConfigFlow.settings, ConfigFlow.currentOptions());
                    return;
                }
                return;
            case 12:
                SystemClock.uptimeMillis();
                LazyArray lazyArray = LazyArrays.shared;
                return;
            case 13:
                return;
            case 14:
                TrackSnapshot snapshot = PlaybackService.lastTrack;
                // The position is 0 when no track snapshot exists; for example, a position of
                // 61000 with 31000 stored gives "position moved 30000 ms since".
                long moved = (snapshot != null ? snapshot.positionMs : 0L) - MainThreadHolder.pendingDelay;
                StringBuilder sb = new StringBuilder("screen off for 30 s: ");
                sb.append(SetupScreens.playbackStatusText());
                sb.append(" position moved ");
                sb.append(moved);
                sb.append(" ms since");
                String string = sb.toString();
                // Before the page has started, the text is only logged locally with a suffix;
                // after that it is reported from a coroutine on ApiProvider.scope.
                if (!ApiProvider.isStarted()) {
                    Log2.log(string.concat(", page not started"));
                    return;
                } else {
                    CoroutineLauncher.launch(ApiProvider.scope, null, null, new ScreenOffReport(string, null), 3);
                    return;
                }
            case 15:
                PlaybackController.refreshState();
                return;
            case 16:
                // Playback is stopped only when there is no sleep-timer job or it is no longer
                // active, so a running timer keeps control of stopping.
                PlaybackController.fadeActive.setValue(null);
                TimerJob job = PlaybackController.sleepTimer;
                if (job == null || !job.isActive()) {
                    PlaybackController.stopPlayback(true);
                    return;
                }
                return;
            case 17:
                // Any earlier timer job is cancelled before a new one is launched, so at most one
                // sleep-timer job launched here is live.
                if (PlaybackController.isSleepTimerEnabled()) {
                    TimerJob job2 = PlaybackController.sleepTimer;
                    if (job2 != null) {
                        job2.cancel(null);
                    }
                    PlaybackController.sleepTimer = CoroutineLauncher.launch(ApiProvider.scope, null, null, new SleepTimerTask(null), 3);
                    return;
                }
                return;
            case 18:
                PlaybackController.refreshState();
                return;
            case 19:
                Toast.makeText(ServiceLocator.context(), R.string.data_saver_blocked, 0).show();
                return;
            case 20:
                PageStateHolder pageStateHolder4 = PlaybackController.queueStateFlow;
                // When the source is available its snapshot is copied, and a null snapshot leaves
                // the current value untouched; otherwise a fresh state is set and the current
                // queue is pushed again.
                if (QueueSource.isAvailable()) {
                    PlayerStateCopy state = QueueSource.snapshot();
                    if (state != null) {
                        pageStateHolder4.setValue(state);
                        return;
                    }
                    return;
                }
                pageStateHolder4.setValue(new PlayerStateCopy(null, null, 7));
                PlaybackController.updateQueue(PlaybackController.currentQueue);
                return;
            case 21:
                Toast.makeText(ServiceLocator.context(), R.string.why_source_none_chosen, 0).show();
                return;
            case 22:
                PlaybackController.refreshState();
                return;
            case 23:
                PlayerStateCopy latestState = QueueSource.snapshot();
                if (latestState != null) {
                    PlaybackController.queueStateFlow.setValue(latestState);
                    return;
                }
                return;
            case 24:
                LinkState linkState = (LinkState) PlaybackController.currentItemFlow.getValue();
                String str = linkState.trackUri;
                // A blank track URI means there is nothing to replay, so nothing is sent.
                if (!StringsKt.isBlank(str)) {
                    PlayerStateCopy stateCopy = (PlayerStateCopy) PlaybackController.queueStateFlow.getValue();
                    // The extra URIs are the previous and next track URIs followed by the current
                    // entry; for example, previous [a], next [b, c] and current d give [a, b, c,
                    // d]. An empty list is passed as null.
                    List currentUris = CollectionUtils.listOfNotNull(stateCopy.current);
                    List nextTracks = stateCopy.nextTracks;
                    List tracks = ListUtils3.plus(stateCopy.previousTracks, nextTracks);
                    ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(tracks, 10));
                    for (TrackItem track : (List<TrackItem>) tracks) {
                        arrayList.add(track.uri);
                    }
                    List extraUris = ListUtils3.plus(arrayList, currentUris);
                    if (extraUris.isEmpty()) {
                        extraUris = null;
                    }
                    // A URI with the episode prefix keeps only the part after it, with "episode:"
                    // in front.
                    if (StringsKt.startsWith(str, "spotify:episode:", false)) {
                        str = "episode:" + StringsKt.substringAfter(str, "spotify:episode:", str);
                    }
                    String contextUri = linkState.contextUri;
                    if (StringsKt.isBlank(contextUri)) {
                        contextUri = null;
                    }
                    // A position is passed only when it is greater than 0; otherwise null is sent.
                    long position = PlaybackController.positionMs();
                    PlaybackController.playTrack(PlaybackController.INSTANCE, str, null, contextUri, null, position > 0 ? Long.valueOf(position) : null, extraUris, false, false, 394);
                    return;
                }
                return;
            case 25:
                // Runs only when failures were counted. It resets the count and stamps lastErrorMs
                // so the merged skips are sent once.
                if (PlaybackController.failureCount > 0) {
                    PlaybackController.failureCount = 0;
                    PlaybackController.lastErrorMs = SystemClock.elapsedRealtime();
                    List list = PlaybackController.activeQueue;
                    // With tickCounter 3 this reads index 2 of the active queue; a shorter queue
                    // gives null, and the skips go out as a plain next.
                    QueueItem item = (QueueItem) ListUtils3.getOrNull(PlaybackController.tickCounter - 1, list);
                    Log2.log("next taps merged: " + PlaybackController.tickCounter + " skips"
                            + (item != null ? HashUtils.concat(" in one jump to ", item.uri()) : ", sent as a plain next"));
                    int serial = PlaybackController.commandSerial;
                    // The transport command is always sent, whether or not a target item was
                    // found.
                    PlaybackController.sendTransportCommand(false, !PlaybackController.isBuffering, true, new IndexedAction(serial, (byte) 8), new SyncTargetCoroutine(item, null));
                    // The item, context URI and skip-count snapshot are kept for kind 26 only with
                    // no playback permission or a connected device; removing before postDelayed
                    // restarts the 2.5 s wait rather than queueing a second run.
                    if (item != null && (!NativeAudioEngine.INSTANCE.isPlaybackAllowed() || PlaybackController.connectedDeviceFlow.getValue() != null)) {
                        PlaybackController.currentItem = item;
                        PlaybackController.skipContextUri = ((LinkState) PlaybackController.currentItemFlow.getValue()).contextUri;
                        PlaybackController.retryCount++;
                        PlaybackController.queueRefreshCount = PlaybackController.skipCount;
                        Handler handler = PlaybackController.mainHandler;
                        Action2 action2 = PlaybackController.recentUris;
                        handler.removeCallbacks(action2);
                        handler.postDelayed(action2, 2500L);
                    }
                }
                return;
            case 26:
                // The stored item is cleared as it is taken, so each stored item is checked once.
                QueueItem queueItem = PlaybackController.currentItem;
                if (queueItem != null) {
                    PlaybackController.currentItem = null;
                    if (!NativeAudioEngine.INSTANCE.isPlaybackAllowed() || PlaybackController.connectedDeviceFlow.getValue() != null) {
                        int skipRetries = PlaybackController.retryCount;
                        int refreshCount = PlaybackController.queueRefreshCount;
                        // Continues only if skipCount still equals the snapshot taken in kind 25
                        // (no newer skips), at least 2500 ms have passed since lastPlayedMillis,
                        // and playback is on.
                        if (refreshCount == PlaybackController.skipCount && SystemClock.elapsedRealtime() - PlaybackController.lastPlayedMillis >= 2500 && PlaybackController.playing) {
                            // Proceeds only when lastError differs from the item's id and a
                            // context URI was saved.
                            if (!StringUtils3.areEqual(PlaybackController.lastError, queueItem.id()) && !StringsKt.isBlank(PlaybackController.skipContextUri)) {
                                String lastError2 = PlaybackController.lastError;
                                String uri = queueItem.uri();
                                String shuffleQueue = PlaybackController.describeShuffleQueue();
                                StringBuilder landedMessage = CrashReporter.builderOf("skips landed on ", lastError2, ", not ", uri, ": playing it (");
                                landedMessage.append(shuffleQueue);
                                landedMessage.append(")");
                                Log.d("MspPlayer", landedMessage.toString());
                                Log2.log("skips landed on another song than " + queueItem.uri() + ": it is played by name");
                                // Items whose origin is "queue" are only logged. Others are
                                // replayed by name, reusing the last request's list only when its
                                // first value matches the saved context URI.
                                if (!StringUtils3.areEqual(queueItem.origin(), "queue")) {
                                    Pair2 pair2 = PlaybackController.lastTrackRequest;
                                    if (pair2 != null && !StringUtils3.areEqual(pair2.getFirst(), PlaybackController.skipContextUri)) {
                                        pair2 = null;
                                    }
                                    PlaybackController.launchPlayback(false, new PlayByNameTask(skipRetries, refreshCount, queueItem, (pair2 == null ? null : (List) pair2.getSecond()), null), 15);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 27:
                Set set = PlaybackController.pendingDownloads;
                List pending;
                // The set is copied and cleared under its lock, so entries added while the batch
                // is sent wait for the next run.
                synchronized (set) {
                    pending = ListUtils3.toList(set);
                    set.clear();
                }
                // An empty batch launches nothing.
                if (pending.isEmpty()) {
                    return;
                }
                CoroutineLauncher.launch(ApiProvider.scope, null, null, new UriChunkSender(pending, null), 3);
                return;
            case 28:
                PlaybackController.refreshState();
                return;
            default:
                // The default branch marks playback as stopped, sets the audio host's active flow
                // to false when a host exists, and shows a long toast.
                PlaybackController.playing = false;
                PlayerHost2 playerHost2 = PlaybackController.audioManager;
                if (playerHost2 != null) {
                    playerHost2.activeFlow.setValue(Boolean.FALSE);
                }
                Toast.makeText(ServiceLocator.context(), R.string.spotify_limited, 1).show();
                return;
        }
    }
}
