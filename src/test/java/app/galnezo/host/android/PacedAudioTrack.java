package app.galnezo.host.android;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * A device's audio output for the player tests. Robolectric's audio track takes any amount of sound
 * at once, so a song would end as soon as it starts; this one holds half a second and plays it out
 * as the (Robolectric) clock runs.
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack real;
    private long written;
    private long played;
    private long last = -1;

    private int frameBytes() {
        int encoding = real.getAudioFormat();
        int sample = encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
        return sample * real.getChannelCount();
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (last >= 0 && real.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            played = Math.min(written, played + (now - last) * real.getSampleRate() / 1000);
        }
        last = now;
    }

    @Implementation(minSdk = 29)
    @Override
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        advance();
        long room = real.getSampleRate() / 2 - (written - played);
        int frames = (int) Math.max(0, Math.min(size / frameBytes(), room));
        written += frames;
        return frames * frameBytes();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        advance();
        return (int) played;
    }

    @Implementation
    @Override
    protected void flush() {
        written = 0;
        played = 0;
    }
}
