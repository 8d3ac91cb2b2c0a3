/*
 * render waits once for a format, then consumes every sample due by the current position and
 * records the time of the last one consumed in readyToEndUs. isEnded compares the position with
 * that time, and the enable, reset and disable hooks clear the flags that render depends on.
 */
package unnamed;

import androidx.media3.common.MimeTypes;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.SampleStream;

// Renderer that reads and drops audio samples without producing any output.
public final class SilentAudioRenderer extends BaseRenderer {

    public boolean streamStarted;
    public boolean outputEnded;
    public long positionUs;
    public long readyToEndUs;
    public final DecoderInputBuffer buffer;
    public final SessionListener2 formatHolder;

    public SilentAudioRenderer() {
        // Track type 1 is C.TRACK_TYPE_AUDIO; readyToEndUs starts at C.TIME_UNSET, meaning no
        // sample has been consumed yet.
        super(1);
        this.formatHolder = new FormatHolder();
        this.buffer = new DecoderInputBuffer(0);
        this.readyToEndUs = -9223372036854775807L;
    }

    @Override
    public final String getName() {
        return "SilentAudioRenderer";
    }

    @Override
    public final int supportsFormat(TrackFormat format) {
        format.getClass();
        // Format support 4 is C.FORMAT_HANDLED for any audio MIME type; anything else gets 0,
        // unsupported.
        return RendererCapabilities.create(
                MimeTypes.isAudio(format.sampleMimeType) ? 4 : 0,
                0, 0, 0);
    }

    @Override
    public final void render(long punctuation, long elapsed) {
        this.positionUs = punctuation;
        if (!this.streamStarted) {
            SessionListener2 fmt = this.formatHolder;
            fmt.clear();
            DecoderInputBuffer buf = this.buffer;
            buf.clear();
            // Flag 2 requires a format; until readSource returns -5 (format read), nothing is
            // consumed.
            int read = readSource(fmt, buf, 2);
            if (read != -5) {
                return;
            }
            this.streamStarted = true;
        }
        while (!this.outputEnded) {
            SessionListener2 fmt2 = this.formatHolder;
            fmt2.clear();
            DecoderInputBuffer buf2 = this.buffer;
            buf2.clear();
            // Flags 5 peek without sample data, so the sample stays in the stream; -3 means
            // nothing is available yet.
            int read2 = readSource(fmt2, buf2, 5);
            if (read2 == -5) continue;
            // A sample later than the position is left for a later call: at position 1000000 µs, a
            // sample at 1020000 µs stops the loop.
            if (read2 == -3 || !buf2.isEndOfStream() && buf2.timeUs > punctuation) {
                return;
            }
            fmt2.clear();
            buf2.clear();
            // Flag 4 now consumes the peeked sample without copying its data; -4 means a buffer
            // was read.
            int read3 = readSource(fmt2, buf2, 4);
            if (read3 != -4) {
                return;
            }
            if (buf2.isEndOfStream()) {
                this.outputEnded = true;
                continue;
            }
            this.readyToEndUs = buf2.timeUs;
        }
    }

    @Override
    public final boolean isReady() {
        if (this.streamStarted) {
            boolean ready;
            if (hasReadStreamToEnd()) {
                ready = isCurrentStreamFinal();
            } else {
                SampleStream stream = getStream();
                stream.getClass();
                ready = stream.isReady();
            }
            if (ready || this.outputEnded) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isEnded() {
        // Ending waits for the position to reach the last consumed sample: with that sample at
        // 5000000 µs, position 4990000 is not yet ended.
        return this.outputEnded && (this.readyToEndUs == -9223372036854775807L
                || this.positionUs >= this.readyToEndUs);
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        this.positionUs = positionUs;
        this.outputEnded = false;
        this.readyToEndUs = -9223372036854775807L;
    }

    @Override
    public final void onEnabled(boolean joining, boolean clear) {
        // Clearing streamStarted makes the next render wait for a format again; onPositionReset
        // leaves it set, so a seek resumes draining at once.
        this.streamStarted = false;
    }

    @Override
    public final void onDisabled() {
        this.streamStarted = false;
        this.outputEnded = false;
        this.readyToEndUs = -9223372036854775807L;
    }
}
