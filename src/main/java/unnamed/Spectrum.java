package unnamed;

/**
 * One track's beat analysis, as SetupScreens.readAnalysis reads it back (the fields in stored
 * order). Times are seconds. beatTimes holds one time per analysed beat, and the five bands, the
 * two named curves and curve (when not empty) hold one value per beat.
 */
public final class Spectrum {
    public final double duration;
    public final double contentStart;
    public final double contentEnd;
    public final double loudness;
    public final int keyIndex;
    public final double keyConfidence;
    public final double tempo;
    public final boolean anchored;
    /** The grid over the start of the track and the one over its end; null where none was found. */
    public final Template introGrid;
    public final Template outroGrid;
    public final double[] peaks;
    public final double[] beatTimes;
    public final float[] energy;
    public final float[] strength;
    public final float[] lowBand;
    public final float[] highBand;
    public final float[] beatLevels;
    public final int sectionCount;
    public final boolean hasSections;
    /** Where introGrid and outroGrid put their first bar; NaN where not known. */
    public final double introOffset;
    public final double outroOffset;
    public final String firstCurveName;
    public final float[] firstCurve;
    public final String secondCurveName;
    public final float[] secondCurve;
    public final TimeRange firstRange;
    public final TimeRange secondRange;
    public final float introFitLevel;
    public final float outroFitLevel;
    public final double[] extra;
    public final float[] curve;
    /** False for a record read back from storage. */
    public final boolean analysedNow;

    public Spectrum(double duration, double contentStart, double contentEnd, double loudness, int keyIndex, double keyConfidence,
            double tempo, boolean anchored, Template introGrid, Template outroGrid, double[] peaks, double[] beatTimes,
            float[] energy, float[] strength, float[] lowBand, float[] highBand, float[] beatLevels, int sectionCount,
            boolean hasSections, double introOffset, double outroOffset, String firstCurveName, float[] firstCurve,
            String secondCurveName, float[] secondCurve, TimeRange firstRange, TimeRange secondRange, float introFitLevel,
            float outroFitLevel, double[] extra, float[] curve, boolean analysedNow) {
        this.duration = duration;
        this.contentStart = contentStart;
        this.contentEnd = contentEnd;
        this.loudness = loudness;
        this.keyIndex = keyIndex;
        this.keyConfidence = keyConfidence;
        this.tempo = tempo;
        this.anchored = anchored;
        this.introGrid = introGrid;
        this.outroGrid = outroGrid;
        this.peaks = peaks;
        this.beatTimes = beatTimes;
        this.energy = energy;
        this.strength = strength;
        this.lowBand = lowBand;
        this.highBand = highBand;
        this.beatLevels = beatLevels;
        this.sectionCount = sectionCount;
        this.hasSections = hasSections;
        this.introOffset = introOffset;
        this.outroOffset = outroOffset;
        this.firstCurveName = firstCurveName;
        this.firstCurve = firstCurve;
        this.secondCurveName = secondCurveName;
        this.secondCurve = secondCurve;
        this.firstRange = firstRange;
        this.secondRange = secondRange;
        this.introFitLevel = introFitLevel;
        this.outroFitLevel = outroFitLevel;
        this.extra = extra;
        this.curve = curve;
        this.analysedNow = analysedNow;
    }
}
