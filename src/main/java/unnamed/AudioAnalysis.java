package unnamed;

/**
 * A song decoded for analysis (SpotifyUiUtils.analyseAudioTrack): the mono mid signal and, memory
 * permitting, the side signal at 22050 frames per second, with what the decode cost.
 */
public final class AudioAnalysis {
    public final float[] mid;
    /** Null when the song outgrew the side budget. */
    public final float[] side;
    public final int frameCount;
    public long decodeMillis;
    public long ioMillis;
    public long bytesRead;
    public int seekCount;
    /** Whether the decoded length can be trusted to match the container's timing. */
    public boolean timingExact;

    public AudioAnalysis(float[] mid, float[] side, int frameCount) {
        this.mid = mid;
        this.side = side;
        this.frameCount = frameCount;
    }
}
