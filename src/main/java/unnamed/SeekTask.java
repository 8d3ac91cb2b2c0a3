/*
 * Runnable that sends a SEEK message for a fixed millisecond position over the shared CastChannel.
 */
package unnamed;

import org.json.JSONObject;

public final class SeekTask implements Runnable {
    public final long mPositionMs;

    public SeekTask(long positionMs) {
        mPositionMs = positionMs;
    }

    @Override
    public final void run() {
        try {
            long position = mPositionMs;
            int sessionId = CastChannel.mediaSessionId;
            // Sends nothing unless the channel is READY, the media session id is non-negative and
            // the current target is the ready one. The request counter advances only when a
            // message is sent.
            if (CastChannel.state == CastState.READY && sessionId >= 0 && CastChannel.currentTarget == CastChannel.readyTarget) {
                SharedHolder namespace = CastChannel.namespace;
                int i = ++CastChannel.requestCounter;
                JSONObject payload = new JSONObject()
                    .put("type", "SEEK")
                    .put("mediaSessionId", sessionId)
                    .put("requestId", i)
                    .put("currentTime", (double) position / 1000.0d);
                CastChannel.send(payload);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
