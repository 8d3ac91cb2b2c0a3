/*
 * Collects flow emissions for a PlaybackSyncController, and kind picks the handler. Kind 0
 * receives page status updates. It records each one in the controller's position anchor, decides
 * whether the anchor time should move, and then passes the status to applyStatus in every case.
 * Any other kind receives a boolean. When that value is true while the controller is inactive and
 * syncing an unblocked current item, the handler either schedules a resume or restarts catch-up
 * with cleared retry state.
 */
package unnamed;

public final class PlaybackStateCollector2 implements FlowCollector2 {

    public PlaybackStateCollector2(PlaybackSyncController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0: {
            PageStatus page = (PageStatus) value;
            PlaybackSyncController self = owner;
            // A null status skips the anchor bookkeeping but is still passed to applyStatus below.
            if (page != null) {
                PageTracker anchor = self.positionAnchor;
                long now = ((Number) self.nowMs.invoke()).longValue();
                String currentTrack = self.currentItem != null ? self.currentItem.id() : null;
                anchor.getClass();
                boolean playing = page.playing;
                String trackId = page.trackId;
                // The previous status is read before it is overwritten, so the deltas below
                // compare two consecutive updates.
                PageStatus old = (PageStatus) anchor.lastStatus;
                anchor.lastStatus = page;
                anchor.updatedAtMs = now;

                    // With no previous status, realTime is false. The anchor then stays put only
                    // for a current-track status that is loading, not playing and not reloaded.
                    Long progressDelta = old != null ? Long.valueOf(page.positionMs - old.positionMs) : null;
                    long wallDelta = old != null ? page.capturedAtMs - old.capturedAtMs : 0;
                    // For the same track, realTime holds when the position did not advance, or
                    // when it jumped more than 2000 past the captured-time gap. With captures
                    // 10000 apart, a 13000 jump counts (13000 > 12000) and an 11000 jump does not.
                    boolean realTime = old != null
                            && StringUtils3.areEqual(old.trackId, trackId)
                            && (progressDelta == null || progressDelta.longValue() <= 0
                            || progressDelta.longValue() > wallDelta + 2000);
                    boolean matchesCurrent = StringUtils3.areEqual(trackId, currentTrack)
                            && !playing && !page.loading;
                    // The anchor moves for a different track, for a playing or reloaded status, or
                    // for a paused, not-loading current track with ordinary progress. A paused
                    // current track that stalled or jumped keeps its old anchor.
                    boolean reported = !StringUtils3.areEqual(trackId, currentTrack)
                            || playing || page.reloaded || (matchesCurrent && !realTime);
                    if (reported) anchor.anchorMs = now;
            }
                    self.applyStatus(page);
                    return Unit.a;
            }
            default: {
                // Only a true value while the controller is inactive does anything; false or an
                // active controller just returns Unit.
                if ((boolean) value && !owner.active) {
                    PlaybackSyncController self = owner;
                    TimedItem item = self.currentItem;
                    // There is no effect without a current item, outside syncing, for the blocked
                    // track, or while the page is already catching up. Because of that last check,
                    // repeated true values don't restart catch-up.
                    if (item != null && self.syncing
                            && !StringUtils3.areEqual(self.blockedTrackId, item.id())
                            && !self.pageCatchingUp) {
                        long now = ((Number) self.nowMs.invoke()).longValue();
                        self.timings.getClass();
                        // The resume deadline moves 10000 past now in both branches below.
                        self.resumeAtMs = now + 10000;
                        PageStatus live = (PageStatus) self.playerState.status.getValue();
                        // If the live page already shows the current item, a resume is scheduled
                        // 2500 later. Otherwise the retry state is cleared, catch-up is flagged,
                        // the watchdog is armed and the resend timer is started.
                        if (StringUtils3.areEqual(live != null ? live.trackId : null, item.id())) {
                            self.log("the page is back (ad over or reloaded): put back in step");
                            self.timings.getClass();
                            self.runDelayed(2500L, new ResumeAfterPageBack(self, item, null));
                        } else {
                            self.log("the page is back (ad over or reloaded): " + item.id() + " played there again");
                            self.awaitingResume = false;
                            self.retryCount = 0;
                            self.resendCount = 0;
                            self.lastPageState = null;
                            self.pendingPositionMs = null;
                            // Setting this flag is what the guard above checks, so later true
                            // values are ignored until it is cleared.
                            self.pageCatchingUp = true;
                            Watchdog watchdog = self.watchdog;
                            self.timings.getClass();
                            watchdog.arm(15000);
                            Timer timer = self.resendTimer;
                            self.timings.getClass();
                            timer.start(300);
                        }
                    }
                }
                return Unit.a;
            }
        }
    }

    public final byte kind;
    public final PlaybackSyncController owner;
}
