/*
 * Turns player callbacks into updates on a shared PlayerEngine. It keeps once-only flags and
 * timing counters in the engine and sends ready, ended and error events. It also reports why an
 * ended state was left, and calls engine.update after most callbacks. State callbacks do nothing
 * while engine.stats is null, and any path that needs engine.exo throws when it is null.
 */
package unnamed;

public final class PlaybackListener implements cr6 {
    public final PlayerEngine engine;

    public PlaybackListener(PlayerEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void N(boolean z) {
        this.engine.update();
    }

    @Override
    public final void b(int i) {
        this.engine.update();
    }

    @Override
    public final void j(int i, boolean z) {
        // Only codes 2 and 3 clear ended and pass a reason string to playerListener when one is
        // set; other codes fall through to update.
        if (!z && this.engine.stats != null && this.engine.ended) {
            if (i == 2 || i == 3) {
                this.engine.ended = false;
            }
            if (i == 2) {
                ActionHandler2 playerListener = this.engine.playerListener;
                if (playerListener != null) {
                    playerListener.invoke("audio focus lost");
                }
            } else if (i == 3) {
                ActionHandler2 playerListener = this.engine.playerListener;
                if (playerListener != null) {
                    playerListener.invoke("audio becoming noisy");
                }
            }
        }
        this.engine.update();
    }

    @Override
    public final void n(int i) {
        if (this.engine.stats == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Long knownValue = null;
        if (i == 2) {
            PlayerEngine playerEngine = this.engine;
            // bufferedCount grows and statsStartMs is stamped only after state 3 has set released,
            // while not paused, and when exo.y() is true.
            if (playerEngine.released && !playerEngine.paused) {
                ExoPlayer2 exoPlayer = playerEngine.exo;
                if (exoPlayer == null) {
                    yb4.j0("exo");
                    throw null;
                }
                if (exoPlayer.y()) {
                    this.engine.bufferedCount++;
                    this.engine.statsStartMs = currentTimeMillis;
                }
            }
        } else if (i == 3) {
            PlayerEngine playerEngine = this.engine;
            // released makes the ready event fire once; lastPositionMs then holds the milliseconds
            // elapsed since stats.startTime.
            if (!playerEngine.released) {
                playerEngine.released = true;
                SessionStats stats = playerEngine.stats;
                if (stats != null) {
                    this.engine.lastPositionMs = currentTimeMillis - stats.startTime;
                }
                ExoPlayer2 exoPlayer = playerEngine.exo;
                if (exoPlayer == null) {
                    yb4.j0("exo");
                    throw null;
                }
                long value = exoPlayer.t();
                // -9223372036854775807L marks an unset value
                if (value != -9223372036854775807L) {
                    knownValue = value;
                }
                // Without a set value from exo.t(), the duration stored on the stats source is
                // used.
                long longValue = knownValue != null ? knownValue : this.engine.stats.source.durationMs;
                playerEngine.sendEvent(new PlaybackReady(longValue));
            }
            // Closes an interval opened in state 2. For example, statsStartMs 1000 and now 1600
            // add 600 to accumulatedMs, raise maxLatencyMs to at least 600 and reset statsStartMs
            // to 0.
            if (this.engine.statsStartMs > 0) {
                long j = currentTimeMillis - this.engine.statsStartMs;
                this.engine.accumulatedMs += j;
                PlayerEngine playerEngine2 = this.engine;
                playerEngine2.maxLatencyMs = Math.max(playerEngine2.maxLatencyMs, j);
                this.engine.statsStartMs = 0L;
            }
            this.engine.resume();
        } else if (i == 4) {
            PlayerEngine playerEngine = this.engine;
            // initialized makes the ended event fire once; the position ticker is stopped and
            // playbackState cleared first.
            if (!playerEngine.initialized) {
                playerEngine.initialized = true;
                playerEngine.playerHandler.removeCallbacks(playerEngine.positionTicker);
                this.engine.playbackState = null;
                ExoPlayer2 exoPlayer = this.engine.exo;
                if (exoPlayer == null) {
                    yb4.j0("exo");
                    throw null;
                }
                long value = exoPlayer.t();
                if (value != -9223372036854775807L) {
                    knownValue = value;
                }
                // Falls back to currentPositionMs when exo.t() has no set value.
                long longValue = knownValue != null ? knownValue : this.engine.currentPositionMs();
                this.engine.logger.invoke("ended at " + longValue + " ms");
                this.engine.sendEvent(new PlaybackEnded(longValue));
            }
        }
        this.engine.update();
    }

    @Override
    public final void t(gq6 error) {
        Throwable cause = error.getCause();
        // Takes a string from the cause through the m38 helpers, falling back to the error's own
        // message when that yields null.
        String str = (String) m38.x(m38.B(m38.y(new l65((byte) 21), cause), new l65((byte) 22)));
        if (str == null) {
            str = error.getMessage();
        }
        String errorCodeName = error.getErrorCodeName();
        PlayerEngine playerEngine = this.engine;
        playerEngine.logger.invoke("error " + errorCodeName + ": " + str);
        // Errors stop the position ticker and clear playbackState as the ended path does, but with
        // no once-only flag.
        playerEngine.playerHandler.removeCallbacks(playerEngine.positionTicker);
        playerEngine.playbackState = null;
        playerEngine.sendEvent(new PlaybackError(CrashReporter.l(error.getErrorCodeName(), ": ", str), playerEngine.currentPositionMs()));
    }

    @Override
    public final void w(int i, dr6 oldPosition, dr6 newPosition) {
        // Only reason 1 with exo.A() equal to 3 posts a ReleaseRunnable in mode 2 to the player
        // handler; nothing else reacts here.
        if (i == 1) {
            PlayerEngine playerEngine = this.engine;
            ExoPlayer2 exoPlayer = playerEngine.exo;
            if (exoPlayer == null) {
                yb4.j0("exo");
                throw null;
            }
            if (exoPlayer.A() == 3) {
                playerEngine.playerHandler.post(new ReleaseRunnable(playerEngine, (byte) 2));
            }
        }
    }
}
