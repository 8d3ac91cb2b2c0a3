/*
 * Dispatches one callback argument to a PlaybackController3 according to the kind byte fixed at
 * construction. Kind 0 handles a self-pause reason string, kind 1 handles a PlayerEvent for the
 * current track, and every other kind forwards a PlaybackReport to report. Each branch casts the
 * argument to the type it expects and returns cu9.a.
 */
package unnamed;

public final class ActionHandler2 implements s13 {
    public final byte kind;
    public final PlaybackController3 owner;

    public ActionHandler2(PlaybackController3 self, byte march) {
        this.kind = march;
        this.owner = self;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        // Kinds other than 0 and 1 all fall to the default branch, so any other kind byte routes
        // the argument to report and fails only at the PlaybackReport cast.
        switch (this.kind) {
            case 0: {
                PlaybackController3 varLogic = this.owner;
                String doParse = (String) arg;
                // getClass() here throws NullPointerException on a null reason before anything is
                // logged or launched.
                doParse.getClass();
                NativeAudioEngine manager = NativeAudioEngine.INSTANCE;
                NativeAudioEngine.log("player paused itself: ".concat(doParse));
                hw9.Q(NativeAudioEngine.scope, null, null, new PauseCoroutine(varLogic, null), 3);
                result = cu9.a;
                break;
            }
            case 1: {
                PlaybackController3 CoINTExtended = this.owner;
                PlayerEvent varFlow = (PlayerEvent) arg;
                varFlow.getClass();
                PlaybackTrack Gparent = CoINTExtended.currentPlayback;
                // State updates happen only while a track is current, and a null currentPlayback
                // skips every event branch. Playing sets the playing flag true, and Paused and
                // Ended set it false. Buffered keeps it true only if the TwinMutex from mutex is
                // non-null and active. Progress sends metadata at the reported position instead of
                // updating state.
                if (Gparent != null && CoINTExtended.currentPlayback == Gparent) {
                    if (varFlow instanceof PlayingEvent) {
                        PlayingEvent querySteps = (PlayingEvent) varFlow;
                        PlaybackController3.updatePlaybackState(CoINTExtended, Gparent, querySteps.position, true);
                    } else if (varFlow instanceof PausedEvent) {
                        PausedEvent blockExpr = (PausedEvent) varFlow;
                        PlaybackController3.updatePlaybackState(CoINTExtended, Gparent, blockExpr.position, false);
                    } else if (varFlow instanceof BufferedEvent) {
                        BufferedEvent literalExpr = (BufferedEvent) varFlow;
                        long longMember = literalExpr.position;
                        TwinMutex mutexsession = (TwinMutex) CoINTExtended.mutex.getValue();
                        PlaybackController3.updatePlaybackState(CoINTExtended, Gparent, longMember, mutexsession != null && mutexsession.active);
                    } else if (varFlow instanceof ProgressEvent) {
                        ProgressEvent emitter = (ProgressEvent) varFlow;
                        long longMember = emitter.position;
                        CoINTExtended.sendTrackMetadata(Gparent.metadata, longMember, false, true);
                    } else if (varFlow instanceof EndedEvent) {
                        EndedEvent resume = (EndedEvent) varFlow;
                        PlaybackController3.updatePlaybackState(CoINTExtended, Gparent, resume.position, false);
                    }
                }
                // The pair is queued even when no track is current, in which case its first
                // element is null; event types that match no branch above are queued too.
                CoINTExtended.cache.offer(new Pair2(Gparent, varFlow));
                result = cu9.a;
                break;
            }
            default: {
                PlaybackController3 stackMember = this.owner;
                PlaybackReport startTime = (PlaybackReport) arg;
                startTime.getClass();
                stackMember.report(startTime);
                result = cu9.a;
                break;
            }
        }

        return result;
    }
}
