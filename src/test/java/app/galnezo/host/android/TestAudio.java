package app.galnezo.host.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

/** Audio for the player tests, made at run time: a mono 16-bit WAV tone. */
public final class TestAudio {
    private TestAudio() {
    }

    /** Writes a tone of the given length (4 kHz mono PCM) to file. */
    public static File wav(File file, int seconds) throws IOException {
        byte[] bytes = wav(seconds, i -> (int) (Math.sin(i * 0.5) * 4000));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes);
        }
        return file;
    }

    /** A 4 kHz mono 16-bit WAV file of the given length whose sample i is sample.applyAsInt(i). */
    public static byte[] wav(int seconds, IntUnaryOperator sample) {
        int rate = 4000;
        int samples = rate * seconds;
        ByteBuffer out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            out.putShort((short) sample.applyAsInt(i));
        }
        return out.array();
    }

    /**
     * Lets time pass on the main looper in small steps (the player's own thread runs beside it)
     * until the condition holds; fails after thirty seconds (a loaded machine runs the player's thread slowly).
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        until(3000, condition);
    }

    /** As until, for up to steps of 10 ms (a sign-in on a loaded machine takes up to a minute: 6000). */
    public static void until(int steps, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        throw new AssertionError("the player never got there");
    }
}
