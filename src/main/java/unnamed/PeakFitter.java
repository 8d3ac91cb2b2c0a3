/*
 * Fits beat-grid segments on the two spectra of a transition. The constructor caches per-track
 * statistics, time conversions and lazily built peak templates. fitPeak tries progressively weaker
 * strategies for a run of bars: a direct fit, then a fit guided by detected peaks, then a grid
 * carried over from neighbouring bars. Helpers score differences against a reference curve, check
 * template quality, count high-energy bars and collect messages into results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PeakFitter {
    public final HashMap cache;
    public final HashMap auxCache;
    public final SegueTuning config;
    public final double offset;
    public final boolean isValid;
    public final SignalStats primaryStats;
    public final SignalStats secondaryStats;
    public final ArrayList results;
    public final Pair2 rangePair;
    public final LazyArray primaryTemplate;
    public final LazyArray secondaryTemplate;
    public final Spectrum primary;
    public final Spectrum secondary;
    public final AnalysisInput source;
    public final TimeAxis timeAxis;
    public final TuningCallback tuningCallback;

    public PeakFitter(AnalysisInput source) {
        this.source = source;
        this.primary = source.primary;
        this.secondary = source.secondary;
        this.config = source.tuning;
        // startUs is in microseconds, so it is divided by 1,000,000 to give seconds, for example
        // 2,500,000 becomes 2.5.
        this.timeAxis = source.timeAxisFactory.create(source.startUs / 1_000_000.0d);
        this.primaryStats = TransitionPlanner.getCachedAnalysis(primary);
        this.secondaryStats = TransitionPlanner.getCachedAnalysis(secondary);
        this.tuningCallback = new TuningCallback(config, (byte) 21);
        this.results = new ArrayList();
        // A track with zero total energy makes the whole pair invalid; both must be nonzero.
        this.isValid = (primaryStats.energy == 0.0f || secondaryStats.energy == 0.0f) ? false : true;
        // Durations are in seconds and are stored rounded to whole microseconds, so 3.2 s becomes
        // 3,200,000.
        KeyedEntry primary2 = new KeyedEntry(primary.trackKey, (String) primary.titleLazy.getValue(), FloatUtils.roundToLong(primary.duration * 1_000_000.0d));
        KeyedEntry secondary2 = new KeyedEntry(secondary.trackKey, (String) secondary.titleLazy.getValue(), FloatUtils.roundToLong(secondary.duration * 1_000_000.0d));
        this.rangePair = new Pair2(primary2, secondary2);
        // The templates are built only on first use; fitPeak reads primaryTemplate when fitting
        // the primary spectrum and secondaryTemplate otherwise.
        this.primaryTemplate = LazyInit.create(new TemplateFactory(this, (byte) 0));
        this.secondaryTemplate = LazyInit.create(new TemplateFactory(this, (byte) 1));
        this.cache = new HashMap();
        this.auxCache = new HashMap();
        this.config.compact.getClass();
        this.offset = primary.endTime;
    }

    /**
     * Averages fArr[k] minus reference[k] over k from i up to min(beatTimes.length, i+i2),
     * exclusive. For example, fArr {2,3} and reference {1,1} with i=0 and i2=2 give (1+2)/2 = 1.5.
     */
    public static final double meanDifference(Spectrum spectrum, float[] fArr, int i, int i2) {
        int iMin = Math.min(spectrum.beatTimes.length, i + i2);
        double d = 0.0d;
        int i3 = 0;
        while (i < iMin) {
            float f = Float.NEGATIVE_INFINITY;
            // An index outside either array reads as negative infinity, so the finiteness test
            // below drops it along with NaN and infinite values.
            float f2 = (i < 0 || i >= fArr.length) ? Float.NEGATIVE_INFINITY : fArr[i];
            float[] fArr2 = spectrum.reference;
            if (i >= 0 && i < fArr2.length) {
                f = fArr2[i];
            }
            if (Math.abs(f2) <= Float.MAX_VALUE && Math.abs(f) <= Float.MAX_VALUE) {
                d += f2 - f;
                i3++;
            }
            i++;
        }
        if (i3 > 0) {
            return d / i3;
        }
        // Negative infinity signals that no usable index existed, for example when i2 is 0.
        return Double.NEGATIVE_INFINITY;
    }

    public final void addMessage(Notice notice, String str) {
        results.add(new Message(MessageType.LOCKED_SHORT, notice, str));
    }

    /**
     * The template is ignored and the result is a constant 1.0.
     */
    public final double unitScale(Template template) {
        config.compact.getClass();
        return 1.0d;
    }

    /**
     * A null template is rejected. When the spectrum has detected peaks, any template passes.
     * Without peaks, all three grid limits must hold.
     */
    public final boolean isAcceptable(Template template, Spectrum spectrum) {
        if (template != null) {
            if (spectrum.peaks.length == 0) {
                // The negated comparisons also reject a NaN steadiness or drift.
                if (template.beats < config.gridMinBeats || !(template.steadiness >= config.gridMinSteadiness) || !(template.driftMs <= config.gridMaxDriftMs)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final FitResult fitPeak(Spectrum spectrum, SignalStats signalStats, int i, int i2, double d, boolean z) {
        SegueTuning segueTuning = config;
        FitLogger measuredSet = segueTuning.compact;
        // The direct fit uses no peak guide; the fallbacks below run only when it returns null.
        FitResult directFit = FitUtils.fitSegment(spectrum, i, i2, d, segueTuning, null);
        double[] dArr = spectrum.beatTimes;
        double[] dArr2 = spectrum.peaks;
        if (directFit == null) {
            measuredSet.getClass();
            FitResult peakFit;
            if (dArr2.length == 0) {
                peakFit = null;
            } else {
                int i3;
                if (i >= 0 && i + i2 < dArr.length) {
                    double d2 = dArr[i];
                    double d3 = dArr[i + i2];
                    // d4 is span/(16·i2). With beats at 10 s and 14 s and i2=2, d4 = 4/8/4 =
                    // 0.125, so peaks are counted in [9.875, 13.875).
                    double d4 = (d3 - d2) / (i2 * 4) / 4.0d;
                    // The peak count is the difference between the two lowerBound positions in the
                    // peaks array.
                    i3 = FitUtils.lowerBound(d3 - d4, dArr2) - FitUtils.lowerBound(d2 - d4, dArr2);
                } else {
                    i3 = 0;
                }
                // A count within 1 of 2·i2, which is 4 when i2 is 2, uses the cached template for
                // that spectrum as the guide.
                if (Math.abs(i3 - i2 * 2) <= 1) {
                    peakFit = FitUtils.fitSegment(spectrum, i, i2, d, segueTuning, spectrum == primary ? (double[]) primaryTemplate.getValue() : (double[]) secondaryTemplate.getValue());
                } else {
                    int i4 = i2 * 8;
                    // A count within 2 of 8·i2, which is 16 when i2 is 2, is thinned to every
                    // second peak before fitting.
                    if (Math.abs(i3 - i4) <= 2) {
                        double[] dArr3;
                        if (i >= 0) {
                            int i5 = i + i2;
                            if (i5 < dArr.length) {
                                double d2 = dArr[i];
                                double d3 = dArr[i5];
                                // The thinning window is wider, extending span/(8·i2) beyond both
                                // ends of the segment.
                                double d4 = (d3 - d2) / i4;
                                int i6 = FitUtils.lowerBound(d2 - d4, dArr2);
                                int i7 = FitUtils.lowerBound(d3 + d4, dArr2);
                                // Fewer than two peaks leaves an empty guide, because choosing a
                                // starting peak needs two candidates.
                                if (i7 - i6 < 2) {
                                    dArr3 = new double[0];
                                } else {
                                    double abs = Math.abs(dArr2[i6] - d2);
                                    int i8 = i6 + 1;
                                    // every second peak, starting from whichever of the first two lies closer to the segment start
                                    IntStepRange range = RangeUtils.step(RangeUtils.until(!(abs <= Math.abs(dArr2[i8] - d2)) ? i8 : i6, i7), 2);
                                    ArrayList list = new ArrayList(CollectionSizes.collectionSizeOrDefault(range, 10));
                                    Iterator iterator = range.iterator();
                                    while (((IntStepIterator) iterator).hasNext) {
                                        list.add(Double.valueOf(dArr2[((IntIteratorBase) iterator).nextInt()]));
                                    }
                                    dArr3 = CollectionConversions.toDoubleArray(list);
                                }
                            } else {
                                dArr3 = new double[0];
                            }
                        } else {
                            dArr3 = new double[0];
                        }
                        peakFit = FitUtils.fitSegment(spectrum, i, i2, d, segueTuning, dArr3);
                    } else {
                        peakFit = null;
                    }
                }
            }
            if (peakFit == null) {
                measuredSet.getClass();
                // The carry-over fallback applies only to short runs of at most 4 bars; longer
                // runs simply fail.
                if (i2 <= 4) {
                    int i4 = i2 + i;
                    double dMean = SignalStats.mean(signalStats.envelope, i, i4);
                    double d5 = signalStats.baseline;
                    measuredSet.getClass();
                    // A run whose mean envelope is at least 6 below the baseline counts as quiet
                    // and skips the density test.
                    if (!(dMean <= d5 - 6.0d)) {
                        if ((dArr2.length == 0) || i >= dArr.length) {
                            return null;
                        }
                        double d6 = dArr[i];
                        // The last bar ends at the spectrum's end time when no later beat exists.
                        double d7 = i4 < dArr.length ? dArr[i4] : spectrum.endTime;
                        int i5 = 0;
                        for (double dDoubleValue : dArr2) {
                            if (dDoubleValue >= d6 - 0.05d && dDoubleValue < d7 - 0.05d) {
                                i5++;
                            }
                        }
                        // A run that is not quiet is carried only if its peaks are sparse, meaning
                        // fewer than stretchMinBeatShare·4·i2 peaks fall in its window.
                        if (!(i5 < segueTuning.stretchMinBeatShare * 4.0d * i2)) {
                            return null;
                        }
                    }
                    measuredSet.getClass();
                    if (i >= 0 && i < dArr.length) {
                        int i6 = i2 * 4;
                        int i7 = 0;
                        FitResult carried;
                        // borrow the grid of the neighbouring bars and extend it over this segment
                        while (true) {
                            // Up to three attempts are made, moving the borrowed block 0, 1 or 2
                            // bars further away. With z set, the block is taken after the run;
                            // otherwise it is taken before the run.
                            carried = FitUtils.fitSegment(spectrum, z ? i4 + i7 : (i - i7) - segueTuning.carryFromBars, segueTuning.carryFromBars, d, segueTuning, null);
                            if (carried != null) {
                                break;
                            }
                            if (i7 == 2) {
                                return null;
                            }
                            i7++;
                        }
                        Template template = carried.template;
                        double d8 = template.beatLength;
                        // The borrowed grid is extrapolated back or forward across the gap. For
                        // example, with z false, a block ending at 20 s, a beat length of 0.5 and
                        // i7=1, the grid starts at 20+2 = 22 s.
                        double d9 = z ? template.start - ((i7 * 4 + i6) * d8) : carried.endTime() + (i7 * 4 * d8);
                        // The carried start must be within carryMaxOffUs microseconds of the run's
                        // own first beat, and the grid must end within the track.
                        if (!(Math.abs(d9 - dArr[i]) * 1000000.0d > (long) segueTuning.carryMaxOffUs) && !(i6 * d8 + d9 > spectrum.duration)) {
                            Template template2 = new Template(d9, d8, i6, 1.0d, template.driftMs, 1.0d);
                            double[] dArr3 = new double[i6];
                            for (int i8 = 0; i8 < i6; i8++) {
                                dArr3[i8] = i8 * d8 + d9;
                            }
                            // A carried fit is scored no higher than reliabilityForMiddle, and its
                            // final flag is set.
                            return new FitResult(i2, template2, dArr3, Math.min(carried.score, segueTuning.reliabilityForMiddle), true);
                        }
                        return null;
                    }
                }
                return null;
            }
            return peakFit;
        }
        return directFit;
    }

    /**
     * Counts bars in [max(0,i), min(beatTimes.length, i2)) whose energy reaches voiceBarRisk. Bars
     * without an energy entry count as 0, so they are counted only when the threshold is 0 or
     * below.
     */
    public final int countAboveThreshold(Spectrum spectrum, int i, int i2) {
        int i3 = 0;
        for (int iMax = Math.max(0, i); iMax < Math.min(spectrum.beatTimes.length, i2); iMax++) {
            float[] fArr = spectrum.energy;
            if ((iMax >= 0 && iMax < fArr.length ? fArr[iMax] : 0.0f) >= config.voiceBarRisk) {
                i3++;
            }
        }
        return i3;
    }
}
