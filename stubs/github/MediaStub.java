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
 * manifest asks for): serves the songs it holds as WAV tones (4 kHz mono 16-bit) or FLAC tones
 * (8 kHz mono 16-bit, uncompressed frames) of the song's length, made from the request's name,
 * whole or the byte range asked for (HEAD tells the length); other names get 404.
 */
public final class MediaStub {
    /** The files it holds and their lengths in seconds. */
    static final Map<String, Integer> FILES = Map.of("aurora-road.wav", 30, "borealis.flac", 245, "harbour-lights.wav", 30);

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
        byte[] bytes = name.endsWith(".flac") ? flac(name, seconds) : wav(name, seconds);
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".flac") ? "audio/flac" : "audio/wav");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        int from = 0;
        int to = bytes.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = (int) Math.min(Long.parseLong(m.group(2)), bytes.length - 1);
            if (from >= bytes.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        ex.sendResponseHeaders(m != null && m.matches() ? 206 : 200, to - from + 1);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(bytes, from, to - from + 1);
        }
    }

    /** The tone's sample i: its pitch follows the name, so each song sounds apart. */
    private static short tone(String name, int i) {
        double step = 0.3 + (name.hashCode() & 0xff) / 512.0;
        return (short) (Math.sin(i * step) * 4000);
    }

    private static byte[] wav(String name, int seconds) {
        return app.galnezo.host.android.TestAudio.wav(seconds, i -> tone(name, i));
    }

    /** A FLAC file: STREAMINFO, then frames of 4096 samples each in one VERBATIM subframe. */
    static byte[] flac(String name, int seconds) {
        int rate = 8000;
        int block = 4096;
        long samples = (long) rate * seconds;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes("fLaC".getBytes());
        ByteBuffer info = ByteBuffer.allocate(38);
        info.put((byte) 0x80).put((byte) 0).put((byte) 0).put((byte) 34);
        info.putShort((short) block).putShort((short) block).put(new byte[6]);
        // 20 bits of rate, 3 of channels - 1, 5 of bits - 1, 36 of samples.
        info.putLong(((long) rate << 44) | (0L << 41) | (15L << 36) | samples);
        info.put(new byte[16]);
        out.writeBytes(info.array());
        int frame = 0;
        for (long at = 0; at < samples; at += block, frame++) {
            int n = (int) Math.min(block, samples - at);
            java.io.ByteArrayOutputStream f = new java.io.ByteArrayOutputStream();
            f.write(0xFF);
            f.write(0xF8);
            f.write((n == block ? 0xC0 : 0x70) | 0x04);
            f.write(0x08);
            if (frame < 0x80) {
                f.write(frame);
            } else {
                f.write(0xC0 | (frame >> 6));
                f.write(0x80 | (frame & 0x3F));
            }
            if (n != block) {
                f.write((n - 1) >> 8);
                f.write((n - 1) & 0xFF);
            }
            f.write(crc8(f.toByteArray()));
            f.write(0x02);
            for (int i = 0; i < n; i++) {
                short v = tone(name, (int) at + i);
                f.write(v >> 8);
                f.write(v & 0xFF);
            }
            int crc = crc16(f.toByteArray());
            f.write(crc >> 8);
            f.write(crc & 0xFF);
            out.writeBytes(f.toByteArray());
        }
        return out.toByteArray();
    }

    private static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = ((crc & 0x80) != 0 ? (crc << 1) ^ 0x07 : crc << 1) & 0xFF;
        }
        return crc;
    }

    private static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x8005 : crc << 1) & 0xFFFF;
        }
        return crc;
    }
}
