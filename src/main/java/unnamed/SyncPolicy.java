/*
 * Pure decision rules for keeping local playback and a remote session in step. resolveState
 * compares local state with the last request and returns a SyncState to send: no-op, pause,
 * resume, seek or play. resolveAction compares a remote entry with the request and local state and
 * returns the local reaction: nothing, skip, stop, hold, skip next or previous, play, resume,
 * pause or a seek. Both treat position gaps over 1500 ms as drift, and backoffMs gives a retry
 * delay.
 */
package unnamed;

import java.util.ArrayList;

public final class SyncPolicy {
    public static final long DRIFT_MS = 1500L;
    public static final long END_WINDOW_MS = 5000L;
    public static final long JOIN_WAIT_MS = 8000L;
    public static final SyncPolicy INSTANCE = new SyncPolicy();
    private static final long[] BACKOFF_MS = {5000L, 15000L, 30000L};

    public static long backoffMs(int attempt) {
        long[] backoff = BACKOFF_MS;
        // The attempt is clamped to 0..2: 0 gives 5000, 1 gives 15000, and 5 gives 30000. A
        // negative attempt gives 5000.
        return backoff[RangeUtils.coerceIn(attempt, 0, ArrayUtils.lastIndex(backoff))];
    }

    public static SyncState resolveState(LocalPlaybackState local, PlaybackRequest request, boolean forcePause, boolean syncActive, Long remotePositionMs, String pendingUri) {
        boolean paused = !local.isPlaying() || forcePause;
        // While sync is active and local is already on the pending uri but not yet on the
        // requested one, nothing is sent.
        if (syncActive && request != null && !CommonUtils.areEqual(local.getUri(), request.getUri()) && CommonUtils.areEqual(local.getUri(), pendingUri)) {
            return NoOp.INSTANCE;
        }
        if (request != null && CommonUtils.areEqual(local.getUri(), request.getUri())) {
            // Drift needs a known remote position. For example, remote 10000 against local 12000
            // is 2000 ms, which exceeds 1500.
            boolean drifted = remotePositionMs != null && Math.abs(remotePositionMs.longValue() - local.getPositionMs()) > 1500L;
            if (paused != request.isPaused()) {
                // A pause-state mismatch wins. Resume carries the local position only when
                // drifted; otherwise it carries null.
                return paused ? Pause.INSTANCE : new Resume(drifted ? local.getPositionMs() : null);
            }
            // A corrective seek is sent only outside active sync, while playing, and when drifted.
            if (syncActive || paused || !drifted) {
                return NoOp.INSTANCE;
            }
            return new Seek(local.getPositionMs());
        }
        if (!paused) {
            return new Play(local.getUri(), local.getPositionMs());
        }
        // On a different uri and paused locally, a pause is sent only if the request is still
        // playing.
        if (request == null || request.isPaused()) {
            return NoOp.INSTANCE;
        }
        return Pause.INSTANCE;
    }

    public static ClockSource resolveAction(RemoteEntry remote, PlaybackRequest request, LocalPlaybackState local, boolean localPaused, boolean syncActive, Long localPositionHint, String pendingUri, Long lastObservedRemotePositionMs, Long lastLocalSeekToMs, long nowMs, ArrayList recentSkips, boolean shouldSeek) {
        // A skip is recent only when the remote has moved to a uri other than the request's and
        // that uri is in recentSkips.
        boolean recentlySkipped = !CommonUtils.areEqual(remote.getUri(), request.getUri()) && recentSkips.contains(remote.getUri());
        // When paused locally, the method reacts only if sync is active and the remote moved to a
        // new uri that is neither pending nor recently skipped.
        if (localPaused && (!syncActive || CommonUtils.areEqual(remote.getUri(), request.getUri()) || CommonUtils.areEqual(remote.getUri(), pendingUri) || recentlySkipped)) {
            return ActionNone.INSTANCE;
        }
        if (recentlySkipped) {
            return ActionSkip.INSTANCE;
        }
        if (!syncActive) {
            // Without active sync, a playing request stops once the remote changes uri or pauses.
            return !request.isPaused() && (!CommonUtils.areEqual(remote.getUri(), request.getUri()) || remote.isPaused()) ? ActionStop.INSTANCE : ActionNone.INSTANCE;
        }
        // A seek within the last 5000 ms counts as recent. A nowMs of 0 disables this test.
        boolean recentLocalSeek = nowMs > 0L && lastLocalSeekToMs != null && nowMs - lastLocalSeekToMs < 5000L;
        // Holds instead of following a remote track change while local is near the end or has just
        // seeked.
        if (shouldSeek && CommonUtils.areEqual(local.getUri(), request.getUri()) && !CommonUtils.areEqual(remote.getUri(), request.getUri()) && (local.isNearEnd() || recentLocalSeek)) {
            return ActionHold.INSTANCE;
        }
        if (!CommonUtils.areEqual(local.getUri(), request.getUri()) || local.isNearEnd() || recentLocalSeek) {
            return ActionNone.INSTANCE;
        }
        if (!CommonUtils.areEqual(remote.getUri(), request.getUri())) {
            String uri = remote.getUri();
            if (CommonUtils.areEqual(uri, local.getNextUri())) {
                return ActionSkipNext.INSTANCE;
            }
            // A remote uri matching the local next or previous uri becomes a skip; any other uri
            // is played from the remote position.
            return CommonUtils.areEqual(uri, local.getPreviousUri()) ? ActionSkipPrevious.INSTANCE : new ActionPlay(remote.getUri(), remote.getPositionMs());
        }
        if (remote.isPaused() != request.isPaused()) {
            return remote.isPaused() ? ActionResume.INSTANCE : ActionPause.INSTANCE;
        }
        // Seeks to the remote position when it is over 1500 ms ahead of the hint, or over 1500 ms
        // behind the last observed remote position (the hint if none). For example, a hint of
        // 60000 with remote 62000 seeks to 62000.
        if (localPositionHint != null && (remote.getPositionMs() > localPositionHint + 1500L
                || remote.getPositionMs() < (lastObservedRemotePositionMs != null ? lastObservedRemotePositionMs.longValue() : localPositionHint.longValue()) - 1500L)) {
            return new ActionSeek(remote.getPositionMs());
        }
        // When both sides are playing and more than 1500 ms apart, the local position is sent back
        // to the remote.
        if (!remote.isPaused() && local.isPlaying() && Math.abs(remote.getPositionMs() - local.getPositionMs()) > 1500L) {
            return new ActionSeekBack(local.getPositionMs());
        }
        return ActionNone.INSTANCE;
    }
}
