/*
 * Provides the shared state machine for a media3 audio processor: configure records the input
 * format and asks onConfigure for the output format, and a set output format makes the processor
 * active. A subclass fills output through replaceOutputBuffer, and getOutput hands that buffer
 * over once. After queueEndOfStream has run and the output is drained, isEnded reports true. flush
 * clears pending output and the end flag and copies the current formats into the pending ones.
 * reset also drops the reusable buffer and returns every format to NOT_SET. Each of these calls
 * runs its on* hook last.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Keeps one reusable direct buffer; outputBuffer equal to AudioProcessor.EMPTY_BUFFER means there is no pending output.
 */
public abstract class AudioProcessorBase implements c20 {
    /**
     * Reusable backing storage for output; replaceOutputBuffer swaps it for a larger direct buffer
     * only when a request exceeds its capacity.
     */
    public ByteBuffer buffer;
    public AudioProcessor.AudioFormat inputAudioFormat;
    /**
     * Set by queueEndOfStream and cleared by flush and reset; isEnded also needs the output to
     * have been drained.
     */
    public boolean inputEnded;
    public AudioProcessor.AudioFormat outputAudioFormat;
    /**
     * Both fields start as the shared empty buffer, which isEnded compares by identity, so no
     * storage is allocated until output is first requested.
     */
    public ByteBuffer outputBuffer = buffer = AudioProcessor.EMPTY_BUFFER;
    /**
     * Changed only by flush, which copies the current formats here, and by reset, which returns
     * them to NOT_SET.
     */
    public AudioProcessor.AudioFormat pendingInputAudioFormat;
    public AudioProcessor.AudioFormat pendingOutputAudioFormat;

    public AudioProcessorBase() {
        AudioProcessor.AudioFormat audioFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.inputAudioFormat = audioFormat;
        this.outputAudioFormat = audioFormat;
        this.pendingInputAudioFormat = audioFormat;
        this.pendingOutputAudioFormat = audioFormat;
    }

    @Override
    public boolean isEnded() {
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public boolean isActive() {
        return this.outputAudioFormat != AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public ByteBuffer getOutput() {
        // Each output buffer is handed out once; until replaceOutputBuffer runs again, c() returns
        // AudioProcessor.EMPTY_BUFFER.
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat audioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        // The input format is recorded before onConfigure, so it stays set even if onConfigure
        // throws AudioProcessor.UnhandledAudioFormatException; an inactive processor reports AudioProcessor.AudioFormat.NOT_SET.
        this.inputAudioFormat = audioFormat;
        this.outputAudioFormat = onConfigure(audioFormat);
        return isActive() ? this.outputAudioFormat : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public final void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.pendingInputAudioFormat = this.inputAudioFormat;
        this.pendingOutputAudioFormat = this.outputAudioFormat;
        onFlush();
    }

    @Override
    public final void reset() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
        this.buffer = byteBuffer;
        AudioProcessor.AudioFormat audioFormat = AudioProcessor.AudioFormat.NOT_SET;
        this.inputAudioFormat = audioFormat;
        this.outputAudioFormat = audioFormat;
        this.pendingInputAudioFormat = audioFormat;
        this.pendingOutputAudioFormat = audioFormat;
        onReset();
    }

    // Accepts only encoding 2; an input with rate -1 leaves the processor inactive.
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat audioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        if (audioFormat.encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(audioFormat);
        }
        if (audioFormat.sampleRate == -1) {
            return AudioProcessor.AudioFormat.NOT_SET;
        }
        return audioFormat;
    }

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    /**
     * Returns a cleared buffer of at least i bytes and makes it the pending output. With capacity
     * 4096, a request for 1024 reuses the buffer with its limit at 4096, while a request for 8192
     * allocates a new native-order direct buffer.
     */
    public final ByteBuffer replaceOutputBuffer(int i) {
        if (this.buffer.capacity() < i) {
            this.buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
        } else {
            this.buffer.clear();
        }
        ByteBuffer byteBuffer = this.buffer;
        this.outputBuffer = byteBuffer;
        return byteBuffer;
    }
}
