/*
 * Runs one of seven small deferred jobs chosen by kind, each casting target to the receiver it
 * needs and using argument as a long. The jobs range from a painter lookup and a key check to two
 * connection liveness checks, a progress fraction, a playback seek and a favorite registration.
 * Both liveness branches read and update their receiver's counters under its lock, then do the
 * write after releasing it.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

// Deferred action: kind selects the branch, target and argument feed it.
public final class DeferredTask implements Function0 {
    public final byte kind;
    public final long argument;
    public final Object target;

    public DeferredTask(Object target, long arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public DeferredTask(long arg, Object target, byte kind) {
        this.kind = kind;
        this.argument = arg;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Painter receiver = (Painter) target;
                // The painter must be a PainterImpl; any other implementation throws
                // ClassCastException.
                return ((PainterImpl) receiver).at(argument);
            }
            case 1: {
                long argument1 = argument;
                String key = (String) target;
                // True unless the argument equals ValueHolder3.sentinel and the key is in
                // ValueHolder3.allowed; either condition alone still gives true.
                return !(argument1 == ValueHolder3.sentinel && ValueHolder3.allowed.contains(key));
            }
            case 2: {
                StreamConnection encoderSlot = (StreamConnection) target;
                long argument1 = argument;
                boolean shouldQueue;
                // If activeCount is below maxCount, the connection is closed with PROTOCOL_ERROR
                // and -1 is returned; otherwise maxCount grows by one and a ping follows. Example:
                // active 2, max 3 closes; active 3, max 3 sets max to 4.
                synchronized (encoderSlot) {
                    long bump = encoderSlot.activeCount;
                    long oldMax = encoderSlot.maxCount;
                    if (bump < oldMax) {
                        shouldQueue = true;
                    } else {
                        encoderSlot.maxCount = oldMax + 1;
                        shouldQueue = false;
                    }
                }
                if (shouldQueue) {
                    ErrorCode code;
                    code = ErrorCode.PROTOCOL_ERROR;
                    encoderSlot.close(code, code, null);
                    return -1L;
                }
                try {
                    // the callee does not declare IOException
                    if (false) {
                        throw (IOException) null;
                    }
                    // The ping is sent after the lock is released; an IOException closes the
                    // connection, yet the argument is still returned.
                    encoderSlot.writer.ping(1, 0, false);
                } catch (IOException err) {
                    ErrorCode code;
                    code = ErrorCode.PROTOCOL_ERROR;
                    encoderSlot.close(code, code, err);
                }
                return argument1;
            }
            case 3: { // fraction of duration
                Function0 timeGetter = (Function0) target;
                long durationMs = argument;
                // Example: a getter returning 30000 with a duration of 120000 gives 0.25; times
                // past the duration clamp to 1, and a zero or negative duration returns 0 without
                // dividing.
                return durationMs > 0
                        ? RangeUtils.clamp((float) ((Number) timeGetter.invoke()).longValue() / (float) durationMs, 0f, 1f)
                        : 0f;
            }
            case 4: {
                PlayerEngine engine = (PlayerEngine) target;
                long position = argument;
                // Marks the engine paused, records when the pause began and clears initialized
                // before seeking; an unset exoPlayer throws instead.
                engine.paused = true;
                engine.pauseStartMs = System.currentTimeMillis();
                engine.initialized = false;
                ExoPlayer2 exo = engine.exoPlayer;
                if (exo != null) {
                    exo.seekTo(position);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("exo");
                throw null;
            }
            case 5: {
                TrackInfo3 item = (TrackInfo3) target;
                long startMs = argument;
                // Keyed by item id, so a later call for the same id replaces the earlier favorite.
                FavoriteRegistry.entries.put(item.id, new RadioFavorite(item, startMs));
                return Unit.INSTANCE;
            }
            default: { // ping/pong timer tick
                PingManager mgr = (PingManager) target;
                long argument1 = argument;
                l1: {
                    FrameWriter w;
                    int result;
                    // A closed manager or missing writer skips the tick. If the previous pong is
                    // still pending, the current pingCount becomes the failure count; in both
                    // cases the count grows and a pong is marked pending.
                    synchronized (mgr) {
                        if (mgr.closed) {
                            break l1;
                        }
                        w = mgr.writer;
                        if (w == null) {
                            break l1;
                        }
                        boolean degraded = mgr.pongPending;
                        if (degraded) {
                            result = mgr.pingCount;
                        } else {
                            result = -1;
                        }
                        mgr.pingCount = mgr.pingCount + 1;
                        mgr.pongPending = true;
                    }
                    // Example: pingCount 4 with a pong pending fails with a SocketTimeoutException
                    // that reports 3 successful ping/pongs.
                    if (result != -1) {
                        long period = mgr.intervalMs;
                        int count = result;
                        SocketTimeoutException wrapped = new SocketTimeoutException(
                                HashUtils.buildMessage(new StringBuilder("sent ping but didn't receive pong within ")
                                                .append(period).append("ms (after "),
                                        count - 1, " successful ping/pongs)"));
                        PingManager.fail(mgr, wrapped, null, 2);
                    } else {
                        try {
                            // the callee does not declare IOException
                            if (false) {
                                throw (IOException) null;
                            }
                            // Otherwise an empty frame of type 9 is sent outside the lock; a write
                            // failure fails the manager the same way.
                            w.sendFrame(ByteString.EMPTY, 9);
                        } catch (IOException err) {
                            PingManager.fail(mgr, err, null, 2);
                        }
                    }
                }
                // The argument is returned on every path, including skipped and failed ticks.
                return argument1;
            }
        }
    }
}
