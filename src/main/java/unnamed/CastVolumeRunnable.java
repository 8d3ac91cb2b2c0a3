/*
 * When run, sends one set-volume request through the shared CastSession, tagged with the session's
 * next request number.
 */
package unnamed;

import org.json.JSONObject;

public final class CastVolumeRunnable implements Runnable {
    public final float volume;

    public CastVolumeRunnable(float volume) {
        this.volume = volume;
    }

    @Override
    public final void run() {
        try {
            // Nothing is sent, and the counter is left unchanged, unless the session state is
            // READY.
            if (CastSession.state != ConnectionState.READY) {
                return;
            }
            PageStateHolder stateHolder = CastSession.stateHolder;
            // Pre-increment, so a counter at 0 makes this request carry id 1.
            int requestId = ++CastSession.requestCounter;
            JSONObject payload = new JSONObject()
                    .put("type", "SET_VOLUME")
                    .put("volume", new JSONObject()
                            .put("level", RangeUtils.clamp((double) this.volume, 0.0d, 1.0d)))
                    .put("requestId", requestId);
            payload.getClass();

            CastSession.sendMessage("urn:x-cast:com.google.cast.receiver", "receiver-0", payload);
        } catch (Throwable th) {
            // Any Throwable from building or sending the message is rethrown as is, not wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
