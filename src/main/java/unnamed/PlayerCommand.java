/*
 * Runs one of three PlayerEngine commands chosen by kind. Kind 0 sets ended and starts playback,
 * and kind 1 clears ended and pauses. Any other kind stops the player, removes its media, clears
 * stats and state, and hands pending calls to postDeferred before emptying the caches.
 */
package unnamed;

import java.util.Collection;

/** Helper class for internal tasks. */
public final class PlayerCommand implements r13 {
    public final PlayerEngine player;
    public final byte kind;

    public PlayerCommand(PlayerEngine player, byte kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        PlayerEngine p = this.player;
        switch (kind) {
            case 0: {
                p.ended = true;
                ExoPlayer2 ep = p.exoPlayer;
                // If already playing, the engine records PLAYING and sends a PlayingEvent at the
                // current position itself; otherwise it only turns on playWhenReady.
                if (ep.isPlaying()) {
                    p.playbackState = PlayState.PLAYING;
                    p.sendEvent(new PlayingEvent(p.currentPositionMs()));
                } else {
                    ExoPlayer2 ep2 = p.exoPlayer;
                    ep2.setPlayWhenReady(true);
                }
                return cu9.a;
            }
            case 1: {
                p.ended = false;
                ExoPlayer2 ep = p.exoPlayer;
                // If playWhenReady is already off, PAUSED and a PausedEvent are sent directly;
                // otherwise playWhenReady is turned off.
                if (!ep.isPlayWhenReady()) {
                    p.playbackState = PlayState.PAUSED;
                    p.sendEvent(new PausedEvent(p.currentPositionMs()));
                } else {
                    ExoPlayer2 ep2 = p.exoPlayer;
                    ep2.setPlayWhenReady(false);
                }
                return cu9.a;
            }
            default: {
                ExoPlayer2 expl = p.exoPlayer;
                expl.stop();
                ExoPlayer2 expl2 = p.exoPlayer;
                // Removes the media items in the range 0 to Integer.MAX_VALUE.
                expl2.removeMediaItems(0, Integer.MAX_VALUE);
                p.stats = null;
                p.playbackState = null;
                Collection vals = p.pendingCalls.values();
                // Each pending call goes to postDeferred before pendingCalls is cleared; clearing
                // first would lose them.
                for (yx1 task : (Collection<yx1>) vals) {
                    p.postDeferred(task);
                }
                p.pendingCalls.clear();
                p.sessionCache.clear();
                return cu9.a;
            }
        }
    }
}
