package stubs.github;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import stubs.Stubs;

/**
 * Stand-in for the media server of the Hi-Fi Source extension (media.hifi.example, the host its
 * manifest asks for): serves the songs it holds as WAV tones (4 kHz mono 16-bit) of the song's
 * length, made from the request's name; other names get 404.
 */
public final class MediaStub {
    /** The files it holds and their lengths in seconds. */
    static final Map<String, Integer> FILES = Map.of("aurora-road.wav", 30);

    private MediaStub() {
    }

    public static void install() {
        Stubs.serve("media.hifi.example", MediaStub::file);
    }

    private static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        Integer seconds = FILES.get(name);
        if (seconds == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int rate = 4000;
        int samples = rate * seconds;
        // The tone's pitch follows the name, so each song sounds apart.
        double step = 0.3 + (name.hashCode() & 0xff) / 512.0;
        ByteBuffer out = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
            .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
            .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) out.putShort((short) (Math.sin(i * step) * 4000));
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, out.capacity());
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out.array());
        }
    }
}
