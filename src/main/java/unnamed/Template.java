package unnamed;

/**
 * A beat grid found by the beat analysis: beats beats spaced beatLength seconds apart from start
 * (seconds), with how steady the beats were, their drift (ms) and the fit's confidence.
 */
public final class Template {
    public final double start;
    public final double beatLength;
    public final int beats;
    public final double steadiness;
    public final double driftMs;
    public final double confidence;

    public Template(double start, double beatLength, int beats, double steadiness, double driftMs, double confidence) {
        this.start = start;
        this.beatLength = beatLength;
        this.beats = beats;
        this.steadiness = steadiness;
        this.driftMs = driftMs;
        this.confidence = confidence;
    }

    /** Beats per minute. */
    public double bpm() {
        return 60.0 / beatLength;
    }

    /** Where the grid's last beat ends, in seconds. */
    public double end() {
        return start + beats * beatLength;
    }
}
