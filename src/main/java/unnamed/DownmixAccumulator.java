package unnamed;

/**
 * Downmixes decoded PCM to mid and side at 22050 frames per second (SpotifyUiUtils.accumulatePcm):
 * the output arrays, the running sums of the input frames of the output frame being built, and the
 * resampling phase.
 */
public final class DownmixAccumulator {
    public int sampleRate;
    /** 22050 output frames per input frame. */
    public double step;
    public double phase;
    public double midSum;
    public double sideSum;
    public int sampleCount;
    public float[] mid;
    public float[] side;
    public int frames;
    /** Mid may not grow past this many frames. */
    public final int maxFrames;
    /** Side is dropped once the arrays would grow past this many frames. */
    public final int sideLimit;

    public DownmixAccumulator(int sampleRate, int maxSeconds, int maxSideSeconds, long durationUs) {
        this.sampleRate = sampleRate;
        this.step = 22050.0 / sampleRate;
        this.maxFrames = maxSeconds * 22050;
        this.sideLimit = maxSideSeconds * 22050;
        // Sized for the expected duration plus one second, so a song whose length is known
        // rarely grows its arrays; 30 s when the duration is unknown.
        long expected = durationUs > 0L ? durationUs * 22050L / 1000000L + 22050L : 30L * 22050L;
        int capacity = (int) Math.min(expected, maxFrames);
        this.mid = new float[capacity];
        this.side = capacity <= sideLimit ? new float[capacity] : null;
    }
}
