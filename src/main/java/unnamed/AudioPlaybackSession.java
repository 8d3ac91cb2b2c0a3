/*
 * Holds the playback state of one song in a session: scheduling times, fade flags, volumes, the
 * attached player and a gain filter that is built on first use. The constructor copies the song's
 * rate and the shared time axis, records when it was created and starts in PREPARING. tempoRatio
 * compares the song's tempo at the player's current position with its base tempo. gainAt turns the
 * song's incoming level automation, given in decibels, into a linear gain at a time in seconds.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.Iterator;

public final class AudioPlaybackSession {
    public final long createdAt;
    public Filter filter;
    public final int index;
    public boolean seeking;
    public boolean started;
    public SessionState state;
    public long scheduledStartMs;
    public long lastUpdateMs;
    public int retryCount;
    public long startPositionMs;
    public long endPositionMs;
    public double fadeProgress;
    public ExoPlayer exoPlayer;
    public Envelope pendingEnvelope;
    public float volume;
    public float targetVolume;
    public boolean released;
    public double lastGain;
    public long fadeStartMs;
    public boolean fadingIn;
    public boolean fadingOut;
    public Song song;
    public final String tag;
    public final ExoPlayer2 player;
    public Envelope envelope;
    public long offsetMs;
    public final boolean looping;
    public final double initialRate;
    public final TimeAxis timeAxis;
    public final ChunkList chunks;
    public float masterVolume;
    public double currentGain;
    public double prevGain;

    public AudioPlaybackSession(Song song, int i, String str, ExoPlayer2 exoPlayer2, Envelope envelope, long j, boolean z) {
        // Throws NullPointerException on a null tag before any field is assigned.
        str.getClass();
        this.song = song;
        this.index = i;
        this.tag = str;
        this.player = exoPlayer2;
        this.envelope = envelope;
        this.offsetMs = j;
        this.looping = z;
        // The rate is read once here, so later changes to song.rate leave initialRate as it was.
        this.initialRate = song.rate;
        Object obj = ValueHolder3.INSTANCE;
        this.timeAxis = ValueHolder3.config().timeAxis;
        // uptimeMillis counts from boot and excludes deep sleep, so createdAt can only be compared
        // with other uptimeMillis readings, not with wall-clock time.
        this.createdAt = SystemClock.uptimeMillis();
        this.state = SessionState.PREPARING;
        this.chunks = new ChunkList();
        this.masterVolume = 1.0f;
        this.currentGain = 1.0d;
        this.prevGain = 1.0d;
    }

    public final double tempoRatio() {
        // Returns 1.0 when no player is attached or the player is idle or ended.
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            ExoPlayer2 impl = (ExoPlayer2) exoPlayer;
            // Playback states 4 and 1 are ended and idle.
            if (impl.getPlaybackState() != 4 && impl.getPlaybackState() != 1) {
                Song song = this.song;
                // Position is converted from milliseconds to seconds. Example: 30000 ms gives
                // 30.0; if tempoAt returns 130 and baseTempo is 100, the ratio is 1.3.
                return song.tempoAt(impl.getCurrentPosition() / 1000.0) / song.baseTempo;
            }
        }
        return 1.0;
    }

    // Linear gain from the song's incoming level lane, whose value is in decibels.
    public final double gainAt(double time) {
        Automation automation = song.automation;
        if (automation != null) {
            Filter filter = this.filter;
            if (filter == null) {
                // Finds the first lane that is both INCOMING and LEVEL. The Filter built from it
                // is cached in this.filter, but when no such lane exists the search runs again on
                // every call.
                Iterator iterator = automation.lanes.iterator();
                Object next;
                AutomationLane lane;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }
                    next = iterator.next();
                    lane = (AutomationLane) next;
                } while (lane.direction != LaneDirection.INCOMING || lane.parameter != LaneParameter.LEVEL);
                AutomationLane levelLane = (AutomationLane) next;
                if (levelLane != null) {
                    filter = this.filter = new Filter(levelLane);
                } else {
                    filter = null;
                }
                if (filter == null) {
                    return 1.0;
                }
            }
            // Time in seconds is multiplied by one million before it is passed to the filter, so
            // 2.5 becomes 2,500,000.
            double scaledTime = time * 1E06;
            if (filter.isSilentAt(scaledTime)) {
                return 0.0;
            }
            // Converts decibels to linear amplitude: 0 dB gives 1.0 and -6 dB gives about 0.501.
            // The silence check above comes first and yields exactly 0.
            return Math.pow(10.0, filter.decibelsAt(scaledTime) / 20.0);
        }
        return 1.0;
    }

    public final void setState(SessionState sessionState) {
        // Rejects a null state.
        sessionState.getClass();
        this.state = sessionState;
    }
}
