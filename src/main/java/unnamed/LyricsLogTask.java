/*
 * When run, builds a one-line lyrics timing message and passes it to the callback. The message
 * joins the captured elapsedMs and tapTimeMs with the controller's current elapsed time and a
 * playback-state suffix.
 */
package unnamed;

/** Helper class for internal tasks. */
public final class LyricsLogTask implements Runnable {
    public final qi8 callback;
    public final long elapsedMs;
    public final long tapTimeMs;

    public LyricsLogTask(qi8 callback, long elapsedMs, long tapTimeMs) {
        this.callback = callback;
        this.elapsedMs = elapsedMs;
        this.tapTimeMs = tapTimeMs;
    }

    @Override
    public final void run() {
        PlaybackController controller = PlaybackController.INSTANCE;
        long elapsed = PlaybackController.elapsedMillis();
        String suffix;
        // The suffix is empty while playing. It is ", loading" when a load is pending, or when
        // pausedFlow is true and the config is ready to play, and ", paused" in every other case.
        if (PlaybackController.isPlaying()) {
            suffix = "";
        } else if (!PlaybackController.hasPendingLoad()) {
            if (!(Boolean) ConfigFlow.pausedFlow.getValue() || !ConfigFlow.isReadyToPlay()) {
                suffix = ", paused";
            } else {
                suffix = ", loading";
            }
        } else {
            suffix = ", loading";
        }
        StringBuilder sb = HashUtils.startBuilder("lyrics: ",
                elapsedMs, " ms after the tap to ");
        sb.append(tapTimeMs);
        HashUtils.appendValue(sb, " ms: at ", elapsed, " ms");
        String msg = sb.append(suffix).toString();
        callback.invoke((Object) msg);
    }
}
