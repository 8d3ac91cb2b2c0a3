/*
 * Playback result holding a message string and a positionMs long with value semantics. Two
 * instances are equal when the message content and positionMs both match. hashCode is message hash
 * * 31 + Long.hashCode(positionMs), and toString renders as Error(message=..., positionMs=...).
 */
package unnamed;

public final class PlaybackError extends PlaybackResult {
    public final String message;
    public final long positionMs;

    public PlaybackError(String message, long positionMs) {
        this.message = message;
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlaybackError) {
                PlaybackError err = (PlaybackError) other;
                return this.message.equals(err.message) && this.positionMs == err.positionMs;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.positionMs)+(this.message.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return CrashReporter.describe("Error(message=", this.message, ", positionMs=", this.positionMs).append(")").toString();
    }
}
