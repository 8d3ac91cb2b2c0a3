/*
 * Mirrors local playback onto a page player: onPlayerTick turns each local tick into a filtered
 * track id, detects plays and seeks, stops sync when the tick is not eligible, and acts on
 * SyncPolicy.resolveState. onPageStatus turns each page report into positions and acts on
 * SyncPolicy.resolveAction by resending the track, marking it refused, blocking it, or scheduling
 * a corrective coroutine. playUnheard switches sync on and sends a new track to the page, while
 * stopSync switches it off, clears the per-track state and bumps generation. The two paths share
 * the mutable fields below: currentItem, the retry counters, the failed and blocked track ids, and
 * the timers. start launches the watcher coroutines, and later calls do nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Keeps a page player on the same track and position as the local player while
// sync is on, and hands playback back to the local player when sync stops.
public final class PlaybackSyncController implements PlaybackListener {
    /**
     * Fixed in the constructor; it is passed to the resolver, prefixes every log line and is the
     * first part of the track keys built in getStatus.
     */
    public final String sourceName;
    public final PlayerController player;
    public final DeviceRef deviceRef;
    /**
     * Scope used for every coroutine, timer and delayed job launched here.
     */
    public final bc1 scope;
    /**
     * Time source for the local tick extrapolation, send timestamps and the resume gate; page
     * positions use clock instead.
     */
    public final NowSource nowMs;
    public final TrackFilter trackFilter;
    public final TrackResolver resolver;
    /**
     * Passed to PageStatus.positionAt to read the page position at the moment a status is handled.
     */
    public final r13 clock;
    public final TimingConfig timings;
    /**
     * Restarted with the delay of each scheduled action and by playUnheard; its canSync and
     * getInterval drive both policy calls and the resync timer.
     */
    public final SyncWatchdog watchdog;
    public final CancellationSignal2 tracker;
    /**
     * Pairs of track id and send time; resendTrack keeps at most four, and onPageStatus passes on
     * only those sent in the last 15,000 ms.
     */
    public final sw recentSends;
    /**
     * Reset in playUnheard when sync turns on.
     */
    public final PositionAnchor positionAnchor;
    /**
     * Re-armed by onPageStatus at the watchdog interval plus 100 ms, and by resendTrack at 15,100
     * ms.
     */
    public final ResettableTimer resyncTimer;
    /**
     * Armed for 300 ms by playUnheard and for the backoff by markPageRefused; a play or seek on a
     * failed track fires its action at once.
     */
    public final ResettableTimer resendTimer;
    /**
     * Armed for 1000 ms while the local player plays but is waiting, and cancelled otherwise.
     */
    public final ResettableTimer pageCheckTimer;

    /**
     * Makes start run once.
     */
    public boolean started;
    /**
     * Volatile, so a thread other than the one that writes the flag still sees its latest value
     * when calling isSyncing or reading it here.
     */
    public volatile boolean syncing;
    public volatile boolean idle;
    /**
     * Incremented on every stop; scheduleDelayed captures it so that delayed work can tell which
     * session it belongs to.
     */
    public int generation;

    // Last local playback seen by onPlayerTick.
    public String trackId;
    /**
     * With lastClockMs and wasPlaying, this predicts where the local track should be at the next
     * tick.
     */
    public long lastPositionMs;
    public long lastClockMs;
    public boolean wasPlaying;

    /**
     * Track the page was last asked to play; it is null after a stop, and every page report is
     * judged against it.
     */
    public PlaybackRequest currentItem;
    /**
     * Track id of the item that playUnheard replaced; it is handed to both policy calls.
     */
    public String previousTrackId;
    /**
     * Last usable page status for the current item's track; it is cleared on a new track, a
     * refusal or a block.
     */
    public PageStatus lastPageState;
    /**
     * Last known page position, kept while statuses are unusable; while it is set, getPagePosition
     * returns null, and the next usable status takes it as the asked position.
     */
    public Long pendingPositionMs;
    /**
     * Set once the page reports the requested track as no longer loading; it feeds the settled
     * flag together with resumeAtMs.
     */
    public boolean awaitingResume;
    /**
     * True from playUnheard or markPageRefused until a block; while it is true, several
     * page-result branches neither count nor resend.
     */
    public boolean pageCatchingUp;
    /**
     * Counts put-backs for the current item: PlayedAgain allows one, and a wrong-track result
     * allows two.
     */
    public int retryCount;
    /**
     * Counts resends after StillOn results: two are allowed, and the third result marks the track
     * refused.
     */
    public int resendCount;
    /**
     * Counts self-pauses of the page: two resumes are allowed, and the third blocks the track.
     */
    public int pauseCount;
    public boolean retryScheduled;

    /**
     * Track the page refused; it is cleared on a new local track, a new item, or a page report
     * that plays it.
     */
    public String failedTrackId;
    /**
     * Refusal count for the current track, used as the backoff attempt.
     */
    public int failCount;
    /**
     * Track left to play locally alone after repeated self-pauses; most corrective branches skip
     * it until a play or seek unblocks it.
     */
    public String blockedTrackId;
    public String blockReason;
    /**
     * Compared with nowMs when the settled flag is computed in onPageStatus.
     */
    public long resumeAtMs;
    public long markMs;

    /**
     * Job handles: the page job and the clock job are replaced each time sync turns on; offJob
     * holds the last stop's coroutine for awaitOff.
     */
    public c29 pageJob;
    public c29 clockJob;
    public c29 offJob;

    /**
     * Takes the device reference and elapsed clock from their singletons and creates its own
     * timing config, watchdog and send history; the three timers share the given scope.
     */
    public PlaybackSyncController(PlayerController player, bc1 scope, NowSource nowMs, TrackFilter trackFilter,
            DefaultTrackResolver resolver) {
        DeviceRef device = DeviceRef.INSTANCE;
        ElapsedClock elapsedClock = ElapsedClock.INSTANCE;
        TimingConfig timingConfig = new TimingConfig();
        sourceName = "ytmusic";
        this.player = player;
        this.deviceRef = device;
        this.scope = scope;
        this.nowMs = nowMs;
        this.trackFilter = trackFilter;
        this.resolver = resolver;
        clock = elapsedClock;
        timings = timingConfig;
        watchdog = new SyncWatchdog(nowMs);
        tracker = new CancellationSignal2();
        recentSends = new sw();
        positionAnchor = new PositionAnchor(0);
        resyncTimer = new ResettableTimer(scope, new SyncTimerTask(this, (byte) 0));
        resendTimer = new ResettableTimer(scope, new SyncTimerTask(this, (byte) 1));
        pageCheckTimer = new ResettableTimer(scope, new SyncTimerTask(this, (byte) 2));
    }

    @Override
    public final void attachListener(PlaybackSession session) {
    }

    @Override
    public final boolean supportsOffline() {
        return false;
    }

    @Override
    public final boolean isSyncing() {
        return syncing;
    }

    @Override
    public final void onStateChanged(PlaybackSession session, boolean isPlaying, boolean isReady) {
    }

    /**
     * Returns false and does nothing when sync is already off, so repeated stops are harmless;
     * otherwise it clears all per-item state and returns true.
     */
    @Override
    public final boolean stopSync(String reason, boolean fully) {
        if (!syncing) {
            return false;
        }
        syncing = false;
        // Jobs scheduled before this stop see a newer generation and drop out.
        generation++;
        currentItem = null;
        previousTrackId = null;
        lastPageState = null;
        pendingPositionMs = null;
        awaitingResume = false;
        retryScheduled = false;
        resyncTimer.cancel();
        resendTimer.cancel();
        pageCatchingUp = false;
        // The send history is emptied so that resends from the ended session are not passed to the
        // next one.
        recentSends.clear();
        pageCheckTimer.cancel();
        ie4 page = pageJob;
        if (page != null) {
            page.c(null);
        }
        pageJob = null;
        ie4 clockWatch = clockJob;
        if (clockWatch != null) {
            clockWatch.c(null);
        }
        clockJob = null;
        watchdog.cancel();
        // Undoes the setEnabled(true) made by playUnheard when sync turned on.
        DeviceRef.setEnabled(false);
        log("off: ".concat(reason));
        // Kept in offJob so that awaitOff can wait for this stop to complete.
        offJob = hw9.Q(scope, null, null, new OffCoroutine(this, null), 3);
        return true;
    }

    @Override
    public final void onQueueChanged(ArrayList queue) {
    }

    // Waits for the job launched by the last stop, if any.
    @Override
    public final Object awaitOff(zk8 continuation) {
        // A null job means no stop has run, and the method returns at once.
        ie4 job = offJob;
        if (job != null) {
            Object result = job.x(continuation);
            // The suspension marker is passed straight up so that the caller suspends; any other
            // result falls through to the same value as having no job.
            if (result == cc1.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return cu9.a;
    }

    /**
     * Resends the current track from 0 ms through playUnheard, which also resets the counters and
     * re-arms the timers; it only acts when sync is on and a local track id has been recorded.
     */
    @Override
    public final void restartSync() {
        if (syncing) {
            String id = this.trackId;
            if (id != null) {
                PlaybackRequest item = this.currentItem;
                if (yb4.m(item != null ? item.getTrackId() : null, id)) {
                    playUnheard(0L, id);
                }
            }
        }
    }

    @Override
    public final void onQueueUpdated(ArrayList queue) {
    }

    /**
     * Builds a status snapshot; track keys are formed from the source name, ":track:" and the id.
     */
    @Override
    public final ListenSyncStatus getStatus() {
        String source = this.sourceName;
        boolean allowed = DeviceRef.isSyncAllowed();
        boolean on = this.syncing;
        PlaybackRequest item = this.currentItem;
        String id;
        String trackKey;
        if (item != null && (id = item.getTrackId()) != null) {
            trackKey = StringUtils3.concat3(this.sourceName, ":track:", id);
        } else {
            trackKey = null;
        }
        PlaybackRequest item1 = this.currentItem;
        // The refused flag is null rather than false when no item is active.
        Boolean refused = item1 != null ? Boolean.valueOf(item1.isRefused()) : null;
        boolean awaiting = this.awaitingResume;
        Long pagePosition = getPagePosition(this.currentItem);
        // A refused track takes precedence over a blocked one in the reported failure key.
        String failed = failedTrackId;
        if (failed == null) {
            failed = blockedTrackId;
        }
        String failedKey = failed != null ? StringUtils3.concat3(this.sourceName, ":track:", failed) : null;
        String reason = blockReason;
        if (reason == null) {
            // Without an explicit block reason, the loading text is shown only while syncing with
            // a page that is not ready.
            reason = this.syncing && !((Boolean) this.player.pageReadyFlow.getValue()).booleanValue()
                    ? "the page is loading or signed out" : null;
        }
        return new ListenSyncStatus(source, allowed, on, trackKey, refused, awaiting, pagePosition, false, failedKey,
                false, reason);
    }

    @Override
    public final void onSettingsChanged() {
        // When sync is no longer allowed, it stops and forgets failures and blocks; the clears run
        // even if stopSync returned early because sync was already off.
        if (!DeviceRef.isSyncAllowed()) {
            stopSync("the setting was turned off or the account signed out", true);
            failedTrackId = null;
            blockedTrackId = null;
            return;
        }
        // When sync is still allowed, the work is left to a refresh coroutine launched in the
        // scope.
        RefreshCoroutine refresh = new RefreshCoroutine(this, null);
        hw9.Q(scope, null, null, refresh, 3);
    }

    @Override
    public final List getPendingItems(ArrayList queue) {
        return h22.INSTANCE;
    }

    @Override
    public final void start() {
        // The started flag keeps the watchers from being launched twice.
        if (started) {
            return;
        }
        started = true;
        WatchPlayerCoroutine watchPlayer = new WatchPlayerCoroutine(this, null);
        bc1 scope = this.scope;
        hw9.Q(scope, null, null, watchPlayer, 3);
        hw9.Q(scope, null, null, new WatchPageCoroutine(this, null), 3);
    }

    @Override
    public final void onPlaybackMoved(String target) {
        // Any move of playback elsewhere ends sync and names the target in the log.
        stopSync("playback moved to ".concat(target), true);
    }

    /**
     * Runs for each local player tick, either from the watchers or from checkPlayback; it updates
     * the local tracking fields first and then may stop sync, unblock, restart the track or
     * schedule a correction.
     */
    @Override
    public final void onPlayerTick(LocalNowState state) {
        MediaItemRef media = state.getMediaItem();
        String resolved = this.resolver.resolveTrackId(media, this.sourceName);
        // A track that the resolver cannot map or that the filter rejects counts as no track.
        if (resolved == null || !(Boolean) trackFilter.invoke((Object) resolved)) {
            resolved = null;
        }
        String id;
        // The empty id keeps id non-null, so the equals checks below need no null test.
        if (resolved == null) {
            id = "";
        } else {
            id = resolved;
        }
        long now = ((Number) this.nowMs.invoke()).longValue();
        Long expectedPosition;
        // The prediction only applies to the same track: the last position plus the elapsed time
        // when the player was playing. For example, 40,000 ms last time and 1,000 ms elapsed give
        // 41,000 ms.
        if (!id.equals(trackId)) {
            expectedPosition = null;
        } else {
            expectedPosition = lastPositionMs + (this.wasPlaying ? now - lastClockMs : 0L);
        }
        boolean playingBefore = this.wasPlaying;
        boolean playing = state.isPlaying();
        long position = state.getPositionMs();
        // A start after a pause, or a jump away from where playback should be, counts as a play or seek.
        boolean playOrSeek = playing && !playingBefore
                || expectedPosition != null && Math.abs(position - expectedPosition.longValue()) > 1500L;
        // A new local track clears all failure, block and pause bookkeeping from the old one.
        if (!id.equals(trackId)) {
            trackId = id;
            failedTrackId = null;
            failCount = 0;
            blockedTrackId = null;
            blockReason = null;
            pauseCount = 0;
        }
        // Stored only after playOrSeek is computed, so the next tick compares against this one.
        this.wasPlaying = state.isPlaying();
        lastPositionMs = state.getPositionMs();
        lastClockMs = now;
        // Only normal speed can sync; any other rate stops a running sync in the else branch at
        // the end.
        if (state.getRate() == 1.0F) {
            boolean streamed = state.isStreamed();
            boolean allowed = DeviceRef.isSyncAllowed();
            boolean blocked = SyncBlocker.isBlocked();
            // Only a streamed, allowed, unblocked track with a resolved id that fails the h59.y0
            // test is eligible.
            boolean eligible = streamed && allowed && !blocked && resolved != null && !h59.y0(resolved);
            boolean on = this.syncing;
            // An ineligible tick ends a running sync; if sync is off, nothing more happens.
            if (!eligible) {
                if (on) {
                    stopSync(state.isStreamed()
                            ? HashUtils.concat2("not synced: ", state.getMediaItem().getLabel())
                            : "a download or a file of the phone plays", true);
                    return;
                }
            } else {
                if (on) {
                    boolean nowPlaying = state.isPlaying();
                    boolean waiting = state.isWaiting();
                    ResettableTimer timer = pageCheckTimer;
                    // While playing but waiting, the page check is armed unless a retry is already
                    // scheduled or its existing job passes the b() test.
                    if (nowPlaying && waiting) {
                        if (!retryScheduled) {
                            ie4 job = timer.job;
                            if (job == null || !job.b()) {
                                timer.start(1000L);
                            }
                        }
                    } else {
                        timer.cancel();
                        retryScheduled = false;
                    }
                }
                // A play or seek gives a failed track an immediate retry instead of waiting out
                // the backoff, and it unblocks a blocked track by sending it again from the
                // current position.
                if (this.syncing && playOrSeek && state.isPlaying()) {
                    if (yb4.m(failedTrackId, id) && pageCatchingUp) {
                        log("tried again on the page at a play or seek: ".concat(id));
                        ResettableTimer timer = resendTimer;
                        // Cancelling before invoking the action runs it now and keeps it from
                        // firing again later.
                        timer.cancel();
                        timer.action.invoke();
                    } else if (yb4.m(blockedTrackId, id)) {
                        log("tried again on the page at a play or seek: ".concat(id));
                        blockedTrackId = null;
                        pauseCount = 0;
                        blockReason = null;
                        playUnheard(state.getPositionMs(), id);
                        return;
                    }
                }
                PlaybackRequest item = this.currentItem;
                boolean nowPlaying = state.isPlaying();
                long localPosition = state.getPositionMs();
                long duration = state.getDurationMs();
                // The policy compares local state with the item, the watchdog and the extrapolated
                // page position.
                SyncAction localAction = SyncPolicy.resolveState(
                        new LocalPlaybackState(localPosition, duration, id, null, null, nowPlaying), item,
                        retryScheduled, this.watchdog.canSync(), getPagePosition(item), previousTrackId);
                if (!yb4.m(localAction, NoneAction.INSTANCE)) {
                    // A seek resends the track from the seek position; through playUnheard this
                    // also turns sync on if it was off.
                    if (localAction instanceof SeekAction) {
                        SeekAction seek = (SeekAction) localAction;
                        String seekId = seek.getTrackId();
                        playUnheard(seek.getPositionMs(), seekId);
                        return;
                    }
                    // The refusal is recorded on the item, and a resume is tried after 2,500 ms
                    // unless the page is catching up or the track is blocked.
                    if (yb4.m(localAction, RefusedAction.INSTANCE)) {
                        this.currentItem = item != null ? PlaybackRequest.withRefused(item, true) : null;
                        if (!pageCatchingUp && !yb4.m(blockedTrackId, item != null ? item.getTrackId() : null)) {
                            scheduleDelayed(2500L, new ResumeCoroutine(this, null));
                            return;
                        }
                    } else if (localAction instanceof RetryAction) {
                        this.currentItem = item != null ? PlaybackRequest.withRefused(item, false) : null;
                        if (!yb4.m(blockedTrackId, item != null ? item.getTrackId() : null)) {
                            if (pageCatchingUp) {
                                ResettableTimer timer = resendTimer;
                                timer.cancel();
                                timer.action.invoke();
                                return;
                            }
                            scheduleDelayed(2500L, new ScheduledCoroutine(localAction, this, null));
                            return;
                        }
                    } else {
                        if (!(localAction instanceof OutOfStepAction)) {
                            c3.f();
                            return;
                        }
                        // For example, a target of 60,000 ms with the page at 58,200 ms logs 1800
                        // ms; with no page position, the logged gap is 0.
                        if (!pageCatchingUp && !yb4.m(blockedTrackId, item != null ? item.getTrackId() : null)) {
                            OutOfStepAction outOfStep = (OutOfStepAction) localAction;
                            long target = outOfStep.getPositionMs();
                            Long pagePosition = getPagePosition(item);
                            log(target - (pagePosition != null ? pagePosition.longValue() : outOfStep.getPositionMs())
                                    + " ms out of step: the page is put back");
                            scheduleDelayed(2500L, new PutBackCoroutine(this, localAction, null));
                            return;
                        }
                    }
                }
            }
        } else if (this.syncing) {
            // The reason includes the local rate.
            stopSync("the song plays at " + state.getRate() + "\u00d7, the page plays at 1\u00d7 only", true);
        }
    }

    /**
     * Records a page refusal. The backoff uses the failure count before the increment, so the
     * first refusal uses attempt 0.
     */
    public final void markPageRefused(PlaybackRequest item) {
        int attempt = failCount++;
        long retryAfterMs = SyncPolicy.backoffMs(attempt);
        failedTrackId = item.getTrackId();
        blockReason = HashUtils.concat2("the page would not play ", item.getTrackId());
        log(StringUtils3.concatToBuilder("the page would not play ", item.getTrackId(),
                ": the stream plays alone, tried again in ", retryAfterMs / 1000L)
                .append(" s or at the next play or seek").toString());
        // Page tracking is dropped so that the next status starts fresh for this item.
        awaitingResume = false;
        lastPageState = null;
        pendingPositionMs = null;
        // With these values, once catching up ends, a further PlayedAgain or StillOn result comes
        // straight back here, and a wrong-track result gets one more resend.
        retryCount = 1;
        resendCount = 2;
        scheduleDelayed(2500L, new PendingActionRunner(this, null));
        pageCatchingUp = true;
        // The backoff timer is one of the two ways to retry; the other is a play or seek on the
        // same track in onPlayerTick.
        resendTimer.start(retryAfterMs);
    }

    // Arms the watchdog and launches the job after the delay; the captured generation
    // lets a job from an earlier session tell that it is stale.
    public final void scheduleDelayed(long delayMs, v13 block) {
        watchdog.start(delayMs);
        int launchedGeneration = this.generation;
        GenerationCheck stillCurrent = new GenerationCheck(launchedGeneration, this, (byte) 5);
        ScheduledCoroutine2 job = new ScheduledCoroutine2(this, stillCurrent, delayMs, block, null);
        hw9.Q(scope, null, null, job, 3);
    }

    public final void log(String message) {
        // Every line carries the source name and " sync: " before the message.
        String line = this.sourceName + " sync: " + message;
        Log2.write(line);
    }

    /**
     * Handles a page report only while syncing with an active item; a usable status is one that is
     * not ended, not hidden, from a page that is not busy, and with a track id.
     */
    public final void onPageStatus(PageStatus status) {
        if (syncing && status != null) {
            PlaybackRequest item = this.currentItem;
            if (item != null) {
                long observedAt = ((Number) clock.invoke()).longValue();
                if (!status.ended && !status.hidden && !(Boolean) this.player.pageBusyFlow.getValue()) {
                    String pageId = status.trackId;
                    if (pageId != null) {
                        boolean loading = status.loading;
                        long pagePosition = status.positionAt(observedAt);
                        SyncPosition position = new SyncPosition(pagePosition, pageId, loading);
                        PageStatus previous = this.lastPageState;
                        // An earlier status counts only if it was for the requested track.
                        if (previous == null || !yb4.m(previous.trackId, item.getTrackId())) {
                            previous = null;
                        }
                        // An earlier position is given only when both the new and the earlier
                        // status are for the requested track.
                        Long previousPosition;
                        if (previous != null) {
                            PageStatus sameTrack;
                            if (pageId.equals(item.getTrackId())) {
                                sameTrack = previous;
                            } else {
                                sameTrack = null;
                            }
                            if (sameTrack != null) {
                                previousPosition = sameTrack.positionAt(observedAt);
                            } else {
                                previousPosition = null;
                            }
                        } else {
                            previousPosition = null;
                        }
                        // The current position is the page's own when it plays the requested
                        // track; otherwise it is extrapolated from the earlier status, or null.
                        Long currentPosition;
                        if (pageId.equals(item.getTrackId())) {
                            currentPosition = position.getPositionMs();
                        } else if (previous == null) {
                            currentPosition = null;
                        } else {
                            currentPosition = previous.positionAt(observedAt);
                        }
                        // The stamp follows the same choice, and 0 means nothing is known for the
                        // requested track.
                        long stamp;
                        if (pageId.equals(item.getTrackId())) {
                            stamp = status.stamp;
                        } else if (previous != null) {
                            stamp = previous.stamp;
                        } else {
                            stamp = 0L;
                        }
                        // The remembered position is handed to the policy once and then cleared.
                        Long asked = this.pendingPositionMs;
                        this.pendingPositionMs = null;
                        if (pageId.equals(item.getTrackId())) {
                            this.lastPageState = status;
                        }
                        // The page playing the requested track and no longer loading counts as
                        // success, which clears the failure state.
                        if (pageId.equals(item.getTrackId()) && !status.loading) {
                            if (yb4.m(failedTrackId, item.getTrackId())) {
                                log("the page plays " + item.getTrackId() + " again");
                            }
                            this.awaitingResume = true;
                            failedTrackId = null;
                            failCount = 0;
                            blockReason = null;
                        }
                        LocalNowState localNow = DeviceRef.getNowPlaying();
                        if (localNow != null) {
                            MediaItemRef media = localNow.getMediaItem();
                            String resolved = resolver.resolveTrackId(media, this.sourceName);
                            if (resolved == null || !(Boolean) this.trackFilter.invoke((Object) resolved)) {
                                resolved = null;
                            }
                            String localId = resolved == null ? "" : resolved;
                            boolean playing = localNow.isPlaying();
                            long localPosition = localNow.getPositionMs();
                            Long knownLength = localNow.getKnownLengthMs();
                            long length = knownLength != null ? knownLength.longValue() : 0L;
                            LocalPlaybackState local = new LocalPlaybackState(localPosition, length, localId, null,
                                    null, playing);
                            boolean armed = this.watchdog.canSync();
                            // When the watchdog allows it, the resync timer is pushed out past the
                            // next interval: for example, 2,000 ms gives 2,100 ms.
                            if (armed) {
                                ResettableTimer timer = resyncTimer;
                                long interval = this.watchdog.getInterval();
                                timer.start(interval + 100L);
                            }
                            boolean settled = this.awaitingResume
                                    && ((Number) nowMs.invoke()).longValue() >= resumeAtMs;
                            String previousId = this.previousTrackId;
                            // Sends at 80,000 and 90,000 ms, handled at 100,000 ms, leave only the
                            // 90,000 ms send in the list.
                            long recentSince = ((Number) nowMs.invoke()).longValue() - 15000L;
                            ArrayList recent = new ArrayList<>();
                            for (Object send : recentSends) {
                                if (((Number) ((kj6) send).getSecond()).longValue() >= recentSince) {
                                    recent.add(send);
                                }
                            }
                            int size = mw0.q(recent, 10);
                            ArrayList recentIds = new ArrayList<>(size);
                            for (Object send : recent) {
                                recentIds.add((String) ((kj6) send).getFirst());
                            }
                            boolean repeats = localNow.isRepeatsCurrent();
                            PageAction action = SyncPolicy.resolveAction(position, item, local, armed, settled,
                                    previousPosition, previousId, asked, currentPosition, stamp, recentIds, repeats);
                            // Nothing is done for a blocked track or for a NotifyResult.
                            if (!yb4.m(blockedTrackId, item.getTrackId()) && !yb4.m(action, NotifyResult.INSTANCE)) {
                                // PlayedAgain: the first occurrence resends, and a second one
                                // marks the track refused; neither happens while catching up.
                                if (yb4.m(action, PlayedAgainResult.INSTANCE)) {
                                    if (!pageCatchingUp) {
                                        int attempt = retryCount++;
                                        if (attempt < 1) {
                                            log("the page did not take " + item.getTrackId() + ": played again");
                                            resendTrack(item.getTrackId());
                                            return;
                                        }
                                        markPageRefused(item);
                                        return;
                                    }
                                } else if (yb4.m(action, StillOnResult.INSTANCE)) {
                                    // StillOn: two resends are allowed (attempts 0 and 1), and the
                                    // third report marks the track refused.
                                    if (!pageCatchingUp) {
                                        int attempt = this.resendCount++;
                                        if (attempt < 2) {
                                            log(HashUtils.concat5("the page is still on ", position.getTrackId(), ": ",
                                                    item.getTrackId(), " sent again"));
                                            resendTrack(item.getTrackId());
                                            return;
                                        }
                                        markPageRefused(item);
                                        return;
                                    }
                                } else {
                                    // After two resumes the page is judged unreliable: the track
                                    // is blocked, page tracking and catch-up end, and the page is
                                    // stopped after 2,500 ms while the local player continues.
                                    if (yb4.m(action, SelfPausedResult.INSTANCE)) {
                                        int pauses = pauseCount++;
                                        if (pauses < 2) {
                                            log("the page paused by itself: resumed");
                                            scheduleDelayed(2500L, new PauseResumeCoroutine(this, null));
                                            return;
                                        }
                                        String reason = HashUtils.concat3("the page keeps pausing by itself: ",
                                                item.getTrackId(), " plays here alone");
                                        blockedTrackId = item.getTrackId();
                                        blockReason = reason;
                                        log(reason);
                                        this.awaitingResume = false;
                                        this.lastPageState = null;
                                        this.pendingPositionMs = null;
                                        pageCatchingUp = false;
                                        resendTimer.cancel();
                                        scheduleDelayed(2500L, new StopPageCoroutine(this, null));
                                        return;
                                    }
                                    if (yb4.m(action, PausedLocallyResult.INSTANCE)) {
                                        log("the page plays while the local player is paused: paused");
                                        scheduleDelayed(2500L, new BackgroundLoopAction(this, null));
                                        return;
                                    }
                                    // Put back using the local state captured above.
                                    if (action instanceof MovedAction) {
                                        log("the page moved by itself to " + ((MovedAction) action).getPositionMs()
                                                + " ms: put back");
                                        scheduleDelayed(2500L, new PutBackOnMoveCoroutine(this, local, null));
                                        return;
                                    }
                                    // The three results named here take the else branch below,
                                    // which sends the track again up to two times before marking
                                    // it refused.
                                    if (!yb4.m(action, ClockResult.INSTANCE) && !yb4.m(action, SettledResult.INSTANCE)
                                            && !(action instanceof SettledWithPosition)) {
                                        if (action instanceof PendingPositionResult) {
                                            scheduleDelayed(2500L, new PutBackOnMoveCoroutine2(this, action, null));
                                            return;
                                        }
                                        // ReplayResult resends unless catching up; any other
                                        // unmatched result goes to c3.f().
                                        if (!yb4.m(action, ReplayResult.INSTANCE)) {
                                            c3.f();
                                            return;
                                        }
                                        if (!pageCatchingUp) {
                                            log("the page went on by itself while the song is to play again here: put back on "
                                                    + item.getTrackId());
                                            resendTrack(item.getTrackId());
                                            return;
                                        }
                                    } else if (!pageCatchingUp) {
                                        int attempt = retryCount++;
                                        if (attempt < 2) {
                                            log("the page went to " + position.getTrackId() + " by itself: put back on "
                                                    + item.getTrackId());
                                            resendTrack(item.getTrackId());
                                            return;
                                        }
                                        markPageRefused(item);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } else if (this.pendingPositionMs == null) {
                    // The status is not usable now: remember where the page was last known to be.
                    PageStatus previous = this.lastPageState;
                    Long pending;
                    // The position is only kept when the last status was for the requested track,
                    // and an already remembered position is never overwritten.
                    if (previous != null) {
                        if (!yb4.m(previous.trackId, item.getTrackId())) {
                            previous = null;
                        }
                        if (previous != null) {
                            pending = previous.positionAt(observedAt);
                        } else {
                            pending = null;
                        }
                    } else {
                        pending = null;
                    }
                    this.pendingPositionMs = pending;
                }
            }
        }
    }

    /**
     * True only when the page is ready and not busy.
     */
    public final boolean canSync() {
        PlayerController player = this.player;
        return (Boolean) player.pageReadyFlow.getValue() && !(Boolean) player.pageBusyFlow.getValue();
    }

    // Sends the track to the page again, keeping the last four sends with their times.
    public final void resendTrack(String id) {
        // Adding a fifth send drops the oldest, so at most four remain.
        Object sentAt = nowMs.invoke();
        kj6 send = new kj6(id, sentAt);
        sw sends = recentSends;
        sends.addLast(send);
        while (sends.size() > 4) {
            sends.removeFirst();
        }
        // The resync timer fires 100 ms after the 15,000 ms retry coroutine is due, and the retry
        // coroutine also restarts the watchdog for 15,000 ms.
        resyncTimer.start(15100L);
        scheduleDelayed(15000L, new RetryTrackCoroutine(this, id, null));
    }

    /**
     * Passes the current local state through onPlayerTick, but only while the device is active, no
     * ad is playing and a now-playing state exists.
     */
    public final void checkPlayback() {
        if (DeviceRef.isActive()) {
            if (!PlaybackController.isAdPlaying()) {
                LocalNowState nowPlaying = DeviceRef.getNowPlaying();
                if (nowPlaying != null) {
                    onPlayerTick(nowPlaying);
                }
            }
        }
    }

    public final void playUnheard(long positionMs, String id) {
        // Turning sync on enables the device and replaces the page job and the clock job with
        // fresh coroutines.
        if (!syncing) {
            syncing = true;
            DeviceRef.setEnabled(true);
            ie4 page = pageJob;
            if (page != null) {
                page.c(null);
            }
            pageJob = hw9.Q(scope, null, null, new PlayerJobCoroutine(this, null), 3);
            ie4 clockWatch = clockJob;
            if (clockWatch != null) {
                clockWatch.c(null);
            }
            PositionAnchor anchor = positionAnchor;
            // The anchor's start and last times are both set to now, and its value is cleared.
            anchor.lastMs = anchor.startMs = ((Number) nowMs.invoke()).longValue();
            anchor.lastValue = null;
            clockJob = hw9.Q(scope, null, null, new StallWatchdogCoroutine2(this, null), 3);
            log("on");
        }
        PlaybackRequest previous = this.currentItem;
        // Remembers the replaced item's track before the new request takes its place.
        previousTrackId = previous != null ? previous.getTrackId() : null;
        this.currentItem = new PlaybackRequest(id, false);
        // A new item starts with all retry, resend, pause and failure counters at zero.
        awaitingResume = false;
        retryCount = 0;
        this.resendCount = 0;
        lastPageState = null;
        pendingPositionMs = null;
        failedTrackId = null;
        failCount = 0;
        pauseCount = 0;
        String source = this.sourceName;
        log(new StringBuilder(id).append(" plays unheard on ").append(source).append(" from ").append(positionMs)
                .append(" ms").toString());
        // The page counts as catching up; the watchdog gets 15,000 ms, and the first resend fires
        // after 300 ms.
        pageCatchingUp = true;
        SyncWatchdog watchdog = this.watchdog;
        watchdog.start(15000L);
        ResettableTimer timer = resendTimer;
        timer.start(300L);
    }

    // The page's position now, extrapolated from its last status for the same track.
    public final Long getPagePosition(PlaybackRequest item) {
        // It returns null while a remembered position is pending, when no status exists, or when
        // the status is for another track or has ended.
        if (pendingPositionMs != null) {
            return null;
        }
        PageStatus status = this.lastPageState;
        if (status != null) {
            if (item == null || !yb4.m(status.trackId, item.getTrackId()) || status.ended) {
                status = null;
            }
            if (status != null) {
                return status.positionAt(((Number) clock.invoke()).longValue());
            }
        }
        return null;
    }
}
