/*
 * Media position clock driven by SystemClock.elapsedRealtime. While stopped the position is
 * accumulatedUs; while running, real time elapsed since startRealtimeMs is added, scaled by the
 * playback speed. stop and setPlaybackParameters first fold elapsed time into accumulatedUs, so
 * the position does not jump when state changes.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.os.SystemClock;

public final class ElapsedPlaybackClock implements PositionClock {

    public final ClockSource clock;

    public boolean running;
    public long accumulatedUs;
    public long startRealtimeMs;
    public PlaybackSpeed playbackParameters;

    public ElapsedPlaybackClock(ClockSource clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackSpeed.DEFAULT;
    }

    public final void setAccumulated(long positionUs) {
        this.accumulatedUs = positionUs;
        if (this.running) {
            this.clock.getClass();
            // Restarting the real-time reference keeps time before this call from being added on
            // top of the new position.
            this.startRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        if (this.running) {
            return;
        }
        this.clock.getClass();
        this.startRealtimeMs = SystemClock.elapsedRealtime();
        this.running = true;
    }

    public final void stop() {
        if (this.running) {
            setAccumulated(getPositionUs());
            this.running = false;
        }
    }

    @Override
    public final void setPlaybackParameters(PlaybackSpeed parameters) {
        if (this.running) {
            // Freezing the position at the old speed makes the new speed scale only later time;
            // e.g. 2 s at 1.0 then a switch to 2.0 stores 2000000 us before scaling resumes.
            setAccumulated(getPositionUs());
        }
        this.playbackParameters = parameters;
    }

    @Override
    public final PlaybackSpeed getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long positionUs = this.accumulatedUs;
        if (!this.running) {
            return positionUs;
        }
        this.clock.getClass();
        long elapsedMs = SystemClock.elapsedRealtime() - this.startRealtimeMs;
        PlaybackSpeed parameters = this.playbackParameters;
        // At normal speed convert directly, otherwise scale by the playback speed
        return positionUs + (parameters.speed == 1.0f ? Util.msToUs(elapsedMs) : parameters.getMediaTimeUsForPlayoutTimeMs(elapsedMs));
    }
}
