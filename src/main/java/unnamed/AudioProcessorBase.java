package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Keeps one reusable direct buffer; outputBuffer equal to c20.a means there is no pending output.
 */
public abstract class AudioProcessorBase implements c20 {
    public ByteBuffer buffer;
    public a20 inputAudioFormat;
    public boolean inputEnded;
    public a20 outputAudioFormat;
    public ByteBuffer outputBuffer = buffer = c20.a;
    public a20 pendingInputAudioFormat;
    public a20 pendingOutputAudioFormat;

    public AudioProcessorBase() {
        a20 audioFormat = a20.e;
        this.inputAudioFormat = audioFormat;
        this.outputAudioFormat = audioFormat;
        this.pendingInputAudioFormat = audioFormat;
        this.pendingOutputAudioFormat = audioFormat;
    }

    @Override
    public boolean a() {
        // Ended only after end of input was queued and the last output was taken by c().
        return this.inputEnded && this.outputBuffer == c20.a;
    }

    @Override
    public boolean b() {
        return this.outputAudioFormat != a20.e;
    }

    @Override
    public ByteBuffer c() {
        // Each output buffer is handed out once; until replaceOutputBuffer runs again, c() returns
        // c20.a.
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = c20.a;
        return byteBuffer;
    }

    @Override
    public final a20 e(a20 audioFormat) throws b20 {
        // The input format is recorded before onConfigure, so it stays set even if onConfigure
        // throws b20; an inactive processor reports a20.e.
        this.inputAudioFormat = audioFormat;
        this.outputAudioFormat = onConfigure(audioFormat);
        return b() ? this.outputAudioFormat : a20.e;
    }

    @Override
    public final void f() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public final void flush() {
        this.outputBuffer = c20.a;
        this.inputEnded = false;
        // Flush keeps the allocated buffer for reuse; only reset drops it.
        this.pendingInputAudioFormat = this.inputAudioFormat;
        this.pendingOutputAudioFormat = this.outputAudioFormat;
        onFlush();
    }

    @Override
    public final void reset() {
        this.outputBuffer = c20.a;
        this.inputEnded = false;
        ByteBuffer byteBuffer = c20.a;
        this.buffer = byteBuffer;
        a20 audioFormat = a20.e;
        this.inputAudioFormat = audioFormat;
        this.outputAudioFormat = audioFormat;
        this.pendingInputAudioFormat = audioFormat;
        this.pendingOutputAudioFormat = audioFormat;
        onReset();
    }

    // Accepts only encoding 2; an input with rate -1 leaves the processor inactive.
    public a20 onConfigure(a20 audioFormat) throws b20 {
        // The encoding is checked first, so a wrong encoding throws even when the rate is -1.
        if (audioFormat.c != 2) {
            throw new b20(audioFormat);
        }
        if (audioFormat.a == -1) {
            return a20.e;
        }
        return audioFormat;
    }

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    public final ByteBuffer replaceOutputBuffer(int i) {
        // A new direct buffer in native order is made only when capacity is below i; e.g. capacity
        // 4096 and i 1024 reuses the buffer, and clear() leaves its limit at 4096, not 1024.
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
