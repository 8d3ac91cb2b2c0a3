/*
 * Plans beat-matched transitions from the outgoing track A into the incoming track B. The
 * constructor derives everything the planner reads later: enabled features, cut-off times, bar
 * lengths near A's end and B's start, B's first usable and first loud bar, and a random source
 * seeded from both track ids. planTransitions then scores every allowed pairing of section, bar
 * length, outgoing start bar and incoming start bar. It either returns the candidates above the
 * score floor or records a rejection in messages and returns the shared empty result.
 * fixedCandidate, alignToPhrase and weightedPick reuse the same precomputed state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class BeatMatcher {

    public final Track2 trackA;

    public final Track2 trackB;

    public final MixOptions options;

    /**
     * Tuning taken from the options; it supplies the feature bits, the constants and the listener
     * setup used by the plan context.
     */
    public final SegueTuning session;

    public final Constants constants;

    /**
     * Range of allowed transition durations in seconds, chosen for the mix length; clampToRange
     * and the candidate checks test durations against it.
     */
    public final TimeAxis tempoRange;

    /**
     * Features whose bit is set in the tuning's ideas mask; the planner tests membership to switch
     * its scoring rules on or off.
     */
    public final Set modes;

    /**
     * Context handed to later planning steps, built once in the constructor from the same tuning,
     * features and constants.
     */
    public final PlanContext context;

    /**
     * Rejection and diagnostic messages added by addRejection and by planTransitions when no
     * candidate survives; the list only grows.
     */
    public final ArrayList messages;

    /**
     * Holder whose state field is seeded by the pair hash and advanced by every weightedPick call,
     * so picks repeat for the same pair and call order.
     */
    public final CoroutineContextHolder random;

    /**
     * Mix offset in seconds; minBarStart adds one second to it to give the earliest outgoing
     * start.
     */
    public final double offsetSeconds;
    public final double minBarStart;
    public final double trackLength;
    /**
     * Earliest time on track A at which an outgoing start bar may lie; it is never below
     * minBarStart.
     */
    public final double startLimit;
    public final double introEnd;
    public final double maxLevel;
    public final double earlyMark;
    /**
     * Genre shared by both tracks, or OTHER when they differ or either one is classified with low
     * confidence.
     */
    public final MusicGenre sharedStyle;
    public final Pair2 trackPair;
    /**
     * Median downbeat gap over A's last 16 downbeats, or 0.0 when A has fewer than two of them.
     */
    public final double endBeatLength;
    public final double startBeatLength;
    /**
     * Either 4 or 8, from beatsPerBarFor applied to B's opening downbeat gap; used as a step when
     * counting downbeat indices.
     */
    public final int beatsPerBar;
    /**
     * Index of B's first downbeat at or after B's start point less 0.1 s, or -1 when no downbeat
     * qualifies.
     */
    public final int firstBar;
    /**
     * Index of the first loud bar of B found from firstBar within the first 50 s, or -1.
     */
    public final int secondBar;
    /**
     * True when B has a clearly quieter stretch between firstBar and secondBar; scoring then grids
     * the entry on secondBar instead of firstBar.
     */
    public final boolean doubleBars;

    public BeatMatcher(Track2 trackA, Track2 trackB, MixOptions options) {
        this.trackA = trackA;
        this.trackB = trackB;
        this.options = options;
        this.session = options.tuning;
        this.constants = this.session.constants;
        // lengthMicros is in microseconds, so the range is looked up for the mix length in
        // seconds.
        this.tempoRange = options.ranges.rangeFor(options.lengthMicros / 1E06);

        int ideas = this.session.ideas;
        Feature[] allFeatures = Feature.values();
        ArrayList features = new ArrayList<>();
        for (Feature feature : allFeatures) {
            // A feature is enabled when its bit appears in the ideas mask; for example, ideas with
            // the bits of two features set yields exactly those two.
            if ((feature.getBit() & ideas) != 0) {
                features.add(feature);
            }
        }
        this.modes = ListUtils3.toSet(features);

        // The context copies fields from the tuning instead of keeping a reference to this
        // matcher, so it stays usable on its own.
        PlanContext planContext = new PlanContext();
        planContext.tuning = this.session;
        planContext.features = this.modes;
        planContext.constants = this.session.constants;
        planContext.listener = new q3a(this.session, (byte) 21);
        planContext.outgoing = Direction.OUTGOING;
        planContext.incoming = Direction.INCOMING;
        this.context = planContext;
        this.messages = new ArrayList<>();

        // FNV-1a hash of both track ids seeds the random source
        String pairKey = HashUtils.join(this.trackA.id, "|", this.trackB.id);
        long value = -3750763034362895579L;
        int length = pairKey.length();
        for (int index = 0; index < length; index++) {
            value = (value ^ pairKey.charAt(index)) * 1099511628211L;
        }
        // The state is overwritten right after construction, so the holder's starting value never
        // takes part; only the pair hash seeds it.
        CoroutineContextHolder holder = new CoroutineContextHolder(0);
        holder.state = value;
        this.random = holder;

        // Converting from microseconds to seconds, e.g. an offset of 2,500,000 µs gives 2.5 s and
        // a minBarStart of 3.5 s.
        this.offsetSeconds = this.options.offsetMicros / 1E06;
        this.minBarStart = this.offsetSeconds + 1.0;
        this.trackLength = this.trackA.duration;
        // Half of the part of A beyond 30 s, capped at 60 s, is held back from the end; a 200 s
        // track gives 200 − 60 = 140 s, a 100 s track 100 − 35 = 65 s, and a 20 s track keeps all
        // 20 s before the minBarStart floor applies.
        this.startLimit = Math.max(this.minBarStart,
                this.trackLength - Math.max(0.0, Math.min(60.0, (this.trackLength - 30.0) / 2.0)));
        // introEnd and earlyMark are read from A at 35 and 15; later scoring penalises outgoing
        // spans that end past introEnd or far from earlyMark.
        this.introEnd = this.trackA.cuePoint(35.0);
        this.maxLevel = this.trackB.startPoint();
        this.earlyMark = this.trackA.cuePoint(15.0);

        // Both tracks share a style only when each one is classified with enough confidence
        MusicGenre styleA = this.trackA.stats.genreConfidence >= 0.3 ? this.trackA.genre : MusicGenre.OTHER;
        MusicGenre styleB = this.trackB.stats.genreConfidence >= 0.3 ? this.trackB.genre : MusicGenre.OTHER;
        // Genres below 0.3 confidence count as OTHER first, so one uncertain track makes the
        // shared style OTHER even if both labels agree.
        this.sharedStyle = styleA != styleB ? MusicGenre.OTHER : styleA;

        // Each entry pairs a track's id and title with a value derived from its duration; the two
        // form trackPair in A-then-B order.
        KeyedEntry entry1 = new KeyedEntry(this.trackA.id, this.trackA.title, ep0.O(this.trackA.duration));
        KeyedEntry entry2 = new KeyedEntry(this.trackB.id, this.trackB.title, ep0.O(this.trackB.duration));
        this.trackPair = new Pair2(entry1, entry2);

        // Uses A's last 16 downbeats (all of them if fewer), so the gap reflects A's tempo where
        // the outgoing part plays; a 100-downbeat track reads indices 84 to 99.
        this.endBeatLength = medianBeatLength(this.trackA, Math.max(0, this.trackA.downbeats.length - 16),
                this.trackA.downbeats.length);
        this.startBeatLength = medianBeatLength(this.trackB, 0, Math.min(this.trackB.downbeats.length, 16));
        // The bar grid of the whole plan follows the incoming track's opening gap, not the
        // outgoing one.
        this.beatsPerBar = beatsPerBarFor(this.startBeatLength);

        // Linear scan for firstBar; it stops at the first match, so later downbeats that also
        // qualify are ignored.
        double[] downbeats = this.trackB.downbeats;
        int bar = 0;
        while (true) {
            if (bar >= downbeats.length) {
                bar = -1;
                break;
            }
            // The 0.1 s slack lets a downbeat just before B's start point still count as the first
            // bar.
            if (downbeats[bar] >= this.maxLevel - 0.1) {
                break;
            }
            bar++;
        }
        this.firstBar = bar;

        // First bar in the opening 50 seconds after which the next two bars stay loud
        int fullBar = -1;
        // The search reuses bar, which still equals firstBar here, so secondBar can never come
        // before firstBar.
        if (this.firstBar >= 0) {
            while (true) {
                // Each test needs two more downbeats after bar; near the end of the array the
                // search stops without a result.
                int afterNext = bar + 2;
                if (afterNext >= downbeats.length) {
                    break;
                }
                // Only bars starting within B's first 50 seconds are considered.
                if (!(downbeats[bar] <= 50.0)) {
                    break;
                }
                // A bar is loud when both the one-bar and the two-bar level from it stay within 6
                // dB of loudness.second; with loudness.second at −8 the floor is −14.
                double barLevel = ((Number) this.trackB.loudness.second).doubleValue() - 6.0;
                int next = bar + 1;
                if (this.trackB.levelBetween(downbeats[bar], downbeats[next]) >= barLevel
                        && this.trackB.levelBetween(downbeats[bar], downbeats[afterNext]) >= barLevel) {
                    fullBar = bar;
                    break;
                }
                bar = next;
            }
        }
        this.secondBar = fullBar;

        boolean doubled = false;
        // When secondBar is −1 or equals firstBar there is no stretch to measure, so doubleBars
        // stays false.
        if (this.secondBar > this.firstBar) {
            double[] barsOfB = this.trackB.downbeats;
            double dipLevel = this.trackB.levelBetween(barsOfB[this.firstBar], barsOfB[this.secondBar]);
            double trackBLevelFloor = ((Number) this.trackB.loudness.second).doubleValue();
            // The stretch counts as a dip when it is 9 dB or more below loudness.second, e.g. at
            // or below −17 for a value of −8.
            if (dipLevel <= trackBLevelFloor - 6.0 - 3.0) {
                doubled = true;
            }
        }
        this.doubleBars = doubled;
    }

    /**
     * Builds one candidate of fixed length: the minimum duration, clamped into tempoRange, centred
     * on earlyMark and aligned to the phrase grid. The start never comes before earliest or after
     * trackLength minus the duration. Returns null when the clamp fails or the span is too short
     * or outside the range.
     */
    public static final Candidate fixedCandidate(BeatMatcher matcher, double inStart, Section section,
            double earliest) {
        MixOptions options = matcher.options;
        double length = matcher.trackLength;
        Double clamped = matcher.clampToRange(options.minDuration);
        if (clamped != null) {
            double duration = clamped;
            // Centres the span on earlyMark; with a 16 s duration, earlyMark 170 and length 200,
            // centred is 162 and latest is 184, so the aligned 162 is used.
            double centred = matcher.earlyMark - duration / 2.0;
            double latest = length - duration;
            double start = Math.max(earliest,
                    Math.min(matcher.alignToPhrase(Math.min(centred, latest), inStart), latest));
            // The span shrinks when either track runs out first, measured from start on A and from
            // inStart on B.
            double span = Math.min(duration, Math.min(length - start, matcher.trackB.duration - inStart));
            // Spans under one second are dropped, and the shrunk span must still lie in
            // tempoRange; both spans of the candidate get the same value.
            if (!(span < 1.0) && matcher.tempoRange.contains(span)) {
                return new Candidate(section, start, inStart, span, span, 1.0);
            }
        }
        return null;
    }

    /**
     * Median spacing between consecutive downbeats from index from on, over the indices the range
     * yields; each gap reads index + 1, so the range must end before the array does. Returns 0.0
     * when no gap is collected.
     */
    public static double medianBeatLength(Track2 track, int from, int to) {
        IntSteps range = RangeUtils.until(from, to - 1);
        ArrayList gaps = new ArrayList<>(CollectionSizes.sizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (((StepCursor) iterator).hasMore) {
            int index = ((IntCursor) iterator).nextInt();
            double[] downbeats = track.downbeats;
            gaps.add(Double.valueOf(downbeats[index + 1] - downbeats[index]));
        }
        List sorted = ListUtils3.sorted(gaps);
        if (sorted.isEmpty()) {
            return 0.0;
        }
        // size / 2 takes the upper middle for an even count: gaps 1.9, 2.0, 2.1, 2.2 give 2.1.
        return ((Number) sorted.get(sorted.size() / 2)).doubleValue();
    }

    /**
     * Returns a quarter of the downbeat spacing around time on track A, but only where A's beats
     * are confident and steady over the eight spacings before that time. Returns null when A has
     * no beats, beat confidence is under 0.4 or the run is unstable.
     */
    public final Double measureSpacing(double time) {
        Track2 track = this.trackA;
        double[] beats = track.beats;
        Double lastBeat;
        if (beats.length == 0) {
            lastBeat = null;
        } else {
            lastBeat = beats[beats.length - 1];
        }
        if (lastBeat != null) {
            // Times past the last beat are pulled back to it, so the spacing is read where beats
            // exist.
            double end = Math.min(time, lastBeat.doubleValue());
            double[] downbeats = track.downbeats;
            // Index of the downbeat nearest to the end
            int nearest;
            if (downbeats.length == 0) {
                nearest = -1;
            } else {
                // Binary search for the first downbeat at or after end; nearest then holds that
                // insertion point.
                int high = downbeats.length;
                int previous = 0;
                nearest = 0;
                while (nearest < high) {
                    int mid = nearest + high >>> 1;
                    if (downbeats[mid] < end) {
                        nearest = mid + 1;
                        continue;
                    }
                    high = mid;
                }
                // With downbeats 10, 12, 14 and end 12.9, the insertion point is 2 (value 14);
                // 12.9 − 12 = 0.9 is not more than 14 − 12.9 = 1.1, so index 1 wins. Ties go to
                // the earlier downbeat.
                if (nearest > 0) {
                    if (nearest >= downbeats.length) {
                        nearest = downbeats.length - 1;
                    } else {
                        previous = nearest - 1;
                        if (end - downbeats[previous] <= downbeats[nearest] - end) {
                            nearest = previous;
                        }
                    }
                } else {
                    nearest = previous;
                }
            }
            double spacing;
            // Uses the gap from nearest to the next downbeat; at the last downbeat it uses the gap
            // to the one before instead.
            if (nearest >= 0 && downbeats.length >= 2) {
                int next = nearest + 1;
                double later;
                double earlier;
                if (next < downbeats.length) {
                    later = downbeats[next];
                    earlier = downbeats[nearest];
                } else {
                    later = downbeats[nearest];
                    nearest--;
                    earlier = downbeats[nearest];
                }
                spacing = later - earlier;
            } else {
                // With fewer than two downbeats the spacing comes from the tempo: 240 divided by
                // tempo.second, floored at 1, so a tempo of 120 gives 2.0.
                spacing = 240.0 / Math.max(1.0, ((Number) track.tempo.second).doubleValue());
            }
            // The steadiness window covers eight spacings back from end, e.g. 16 s for a 2 s
            // spacing.
            if (!(track.stats.beatConfidence < 0.4) && isStableBeatRun(track, end - 8.0 * spacing, end)) {
                return spacing / 4.0;
            }
        }
        return null;
    }

    /**
     * Coerces value into tempoRange. An empty range returns the value unchanged; otherwise it
     * returns null when the coerced value is still not accepted by contains, which depends on how
     * TimeAxis treats its own bounds.
     */
    public final Double clampToRange(double value) {
        TimeAxis range = this.tempoRange;
        if (range.isEmpty()) {
            return value;
        }
        Double clamped = RangeUtils.coerceIn(value, range.start, range.end);
        if (range.contains(clamped.doubleValue())) {
            return clamped;
        }
        return null;
    }

    /**
     * Maps the genre ordinal to a fixed weight: 1 → 0.9, 2 → 0.7, 0 → 0.6, 3 → 0.4. The guard in
     * planTransitions compares the smaller weight of the two tracks against its threshold.
     */
    public final double styleWeight(Track2 track) {
        MusicGenre genre = track.genre;
        int ordinal = genre.ordinal();
        switch (ordinal) {
            case 1:
                return 0.9;
            case 0:
                return 0.6;
            case 2:
                return 0.7;
            case 3:
                return 0.4;
            default:
                CoroutineErrors.noBranch();
                return 0.0;
        }
    }

    /**
     * Both genre classifications must reach 0.5; this is stricter than the 0.3 used for
     * sharedStyle.
     */
    public final boolean bothConfident() {
        double confidence = this.trackA.stats.genreConfidence;
        return confidence >= 0.5 && this.trackB.stats.genreConfidence >= 0.5;
    }

    /**
     * Returns the scored candidates for a locked, beat-matched transition, or the shared empty
     * result after recording why none exists. The checks run in order: beat confidence, downbeat
     * count, tempo reach, genre guard, first bar. Only then does the bar-by-bar search run, so the
     * message names the first check that fails.
     */
    public final List planTransitions() {
        double[] ratios = ep0.E;
        Track2 trackB = this.trackB;
        Measure tempoB = trackB.tempo;
        Stats statsB = trackB.stats;
        double[] downbeatsB = trackB.downbeats;
        Status status = Status.LOCKED_SHORT;
        Track2 trackA = this.trackA;
        Measure tempoA = trackA.tempo;
        double[] downbeatsA = trackA.downbeats;
        Stats statsA = trackA.stats;
        // Both tracks need beat confidence of at least 0.4; otherwise the plan is rejected as low
        // confidence.
        if (!(statsA.beatConfidence < 0.4) && !(statsB.beatConfidence < 0.4)) {
            // More than 8 downbeats on each side are needed so the 8-bar stability windows below
            // can be measured.
            if (downbeatsA.length > 8 && downbeatsB.length > 8) {
                double endBeat = this.endBeatLength;
                double startBeat = this.startBeatLength;
                // Tempo ratio that best matches the two tracks
                double ratio;
                // With both median bar lengths known, the ratio r from ep0.E that minimises
                // |log(startBeat / r / endBeat)| wins; with startBeat 4.0 and endBeat 2.0, a ratio
                // of 2.0 gives error 0.
                if (!(endBeat <= 0.0) && !(startBeat <= 0.0)) {
                    Double nearest;
                    if (ratios.length == 0) {
                        nearest = null;
                    } else {
                        double pick = ratios[0];
                        int last = ratios.length - 1;
                        if (last == 0) {
                            nearest = pick;
                        } else {
                            double error = Math.abs(Math.log(startBeat / pick / endBeat));
                            for (int index = 1; index <= last; index++) {
                                double candidate = ratios[index];
                                double candidateError = Math.abs(Math.log(startBeat / candidate / endBeat));
                                // A strict comparison keeps the earlier ratio on ties, so array
                                // order breaks them.
                                if (Double.compare(error, candidateError) > 0) {
                                    error = candidateError;
                                    pick = candidate;
                                }
                            }
                            nearest = pick;
                        }
                    }
                    if (nearest != null) {
                        ratio = nearest;
                    } else {
                        ratio = 1.0;
                    }
                } else {
                    // Without bar lengths the match falls back to tempo values: B's first tempo
                    // figure times the ratio against A's third, aiming for a quotient of 1.
                    Double nearest;
                    if (ratios.length == 0) {
                        nearest = null;
                    } else {
                        double pick = ratios[0];
                        int last = ratios.length - 1;
                        if (last == 0) {
                            nearest = pick;
                        } else {
                            double error = Math.abs(((Number) tempoB.first).doubleValue() * pick
                                    / ((Number) tempoA.third).doubleValue() - 1.0);
                            for (int index = 1; index <= last; index++) {
                                double candidate = ratios[index];
                                double candidateError = Math.abs(((Number) tempoB.first).doubleValue() * candidate
                                        / ((Number) tempoA.third).doubleValue() - 1.0);
                                if (Double.compare(error, candidateError) > 0) {
                                    error = candidateError;
                                    pick = candidate;
                                }
                            }
                            nearest = pick;
                        }
                    }
                    if (nearest != null) {
                        ratio = nearest;
                    } else {
                        ratio = 1.0;
                    }
                }
                // Residual mismatch after the chosen ratio, on a log scale; bars of 2.0 s and 2.1
                // s at ratio 1 give log 1.05 ≈ 0.049, reported as "4.9 %".
                double mismatch = Math.abs(Math.log(endBeat > 0.0 && startBeat > 0.0 ? startBeat / ratio / endBeat
                        : ((Number) tempoB.first).doubleValue() * ratio / ((Number) tempoA.third).doubleValue()));
                MixOptions options = this.options;
                Long maxChange = options.maxTempoChange;
                // maxTempoChange is in millionths, so 50,000 means 0.05; a null limit becomes
                // Long.MAX_VALUE / 1E06, far above any reachable mismatch.
                double allowedChange = (maxChange != null ? maxChange.longValue() : Long.MAX_VALUE) / 1E06;
                Set modes = this.modes;
                double gentleLimit;
                if (modes.contains(Feature.GENTLE_TEMPO)) {
                    gentleLimit = 0.08;
                } else {
                    gentleLimit = Double.MAX_VALUE;
                }
                // The tighter of the option limit and the 0.08 gentle-tempo cap; it also caps the
                // per-section stretch limits further down.
                double tolerance = Math.min(allowedChange, gentleLimit);
                MusicGenre genreA = trackA.genre;
                MusicGenre hiphop = MusicGenre.HIPHOP;
                if (genreA != hiphop || trackB.genre != hiphop) {
                    bothConfident();
                }
                // Rejects when the mismatch exceeds tolerance, or 0.3 if tolerance is larger.
                if (mismatch > Math.min(0.3, tolerance)) {
                    return addRejection(status, Notice.TEMPO_OUT_OF_REACH,
                            String.format(Locale.ROOT, "%.1f %%", 100.0 * mismatch));
                }
                // When the genres are not both confident, the guard ends up null and nothing is
                // rejected here.
                boolean confident = bothConfident();
                String guard = "acoustic";
                if (!confident) {
                    if (!(0.0 > 0.55)) {
                        guard = null;
                    }
                } else {
                    boolean bothHiphop = trackA.genre == hiphop && trackB.genre == hiphop;
                    // For two confident tracks, the plan is rejected as "not danceable" when the
                    // smaller style weight is below 0.3 for a hip-hop pair or below 0.7 otherwise;
                    // weights 0.9 and 0.6 give 0.6 < 0.7.
                    if (!(0.0 > (bothHiphop ? 0.55 : 0.7)) && (bothHiphop || !(0.0 > 0.7))) {
                        if (Math.min(styleWeight(trackA), styleWeight(trackB)) < (bothHiphop ? 0.3 : 0.7)) {
                            guard = "not danceable";
                        } else {
                            guard = null;
                        }
                    }
                }
                if (guard != null) {
                    return addRejection(status, Notice.GUARDS, guard);
                }
                // Without an incoming first bar there is no place for B to enter, so no candidate
                // can exist.
                int firstBar = this.firstBar;
                if (firstBar < 0) {
                    return addRejection(status, Notice.NO_GRID, "no bar in the music");
                }
                // startsByLength caches outgoing start indices per outgoing bar count; outStable
                // and inStable cache isStableBeatRun results so each window is tested once across
                // sections.
                ArrayList candidates = new ArrayList<>();
                HashMap startsByLength = new HashMap<>();
                HashMap outStable = new HashMap<>();
                HashMap inStable = new HashMap<>();
                List allSections = SectionCatalog.sections;
                MatchMode mode = MatchMode.LOCKED;
                MusicGenre style = this.sharedStyle;
                int rateRejects = 0;
                int lengthRejects = 0;
                int beatRejects = 0;
                int scoreRejects = 0;
                // Sections come from the catalog for locked mode and the shared style; a section
                // that does not list that style gets 0.7 of its weight.
                for (Section section : (ArrayList<Section>) SectionCatalog.forStyle(mode, style)) {
                    double weight = (section.genres.contains(style) ? 1.0 : 0.7) * section.weight;
                    boolean energyStyle = modes.contains(Feature.ENERGY_STYLE);
                    double earlyMark = this.earlyMark;
                    int beatsPerBar = this.beatsPerBar;
                    double energyFactor;
                    // Without the energy feature every section keeps factor 1.0; with it, the
                    // factor is 1.8, 1.0 or 1/1.8 depending on how B opens and whether the
                    // section's effect softens.
                    if (!energyStyle) {
                        energyFactor = 1.0;
                    } else {
                        FadeEffect effect = section.effect;
                        boolean softens = effect == FadeEffect.FILTERED || effect == FadeEffect.REVERB_OUT;
                        Measure loudnessB = trackB.loudness;
                        int barEnd = firstBar + beatsPerBar;
                        double barLevel;
                        if (barEnd < downbeatsB.length) {
                            barLevel = trackB.levelBetween(downbeatsB[firstBar], downbeatsB[barEnd]);
                        } else {
                            barLevel = ((Number) loudnessB.first).doubleValue();
                        }
                        // B's opening is quiet when there is a fill at firstBar or its first bar
                        // is more than 9 dB under loudness.second.
                        boolean quietStart = hasFillAt(firstBar)
                                || barLevel < ((Number) loudnessB.second).doubleValue() - 9.0;
                        // Both sides count as loud when B's first bar and A's two bar-lengths
                        // before earlyMark are each within 3 dB of their loudness.second.
                        boolean loudBoth = barLevel >= ((Number) loudnessB.second).doubleValue() - 3.0
                                && trackA.levelBetween(earlyMark - 2.0 * endBeat, earlyMark)
                                >= ((Number) trackA.loudness.second).doubleValue() - 3.0;
                        // Quiet opening: softening sections 1.8, others 1/1.8. Neither quiet nor
                        // loud: 1.0. Loud on both sides: non-softening 1.8, softening 1/1.8.
                        energyFactor = 0.5555555555555556;
                        if (quietStart) {
                            if (softens) {
                                energyFactor = 1.8;
                            }
                        } else if (!loudBoth) {
                            energyFactor = 1.0;
                        } else if (!softens) {
                            energyFactor = 1.8;
                        }
                    }
                    // baseWeight becomes the candidate's pick weight, cut to a tenth later when
                    // the duration is under the option minimum; the score is kept apart from it.
                    double baseWeight = weight * energyFactor;
                    for (Number lengthNumber : (Set<Number>) section.lengths) {
                        int bars = lengthNumber.intValue();
                        // Lengths above maxBars are skipped. A ratio of 2.0 doubles the outgoing
                        // bar count and 0.5 doubles the incoming one, so both spans cover similar
                        // time.
                        if (bars <= options.maxBars.intValue()) {
                            int outBars;
                            if (ratio == 2.0) {
                                outBars = bars * 2;
                            } else {
                                outBars = bars;
                            }
                            int inBars;
                            if (ratio == 0.5) {
                                inBars = bars * 2;
                            } else {
                                inBars = bars;
                            }
                            Integer lengthKey = outBars;
                            Object starts = startsByLength.get(lengthKey);
                            double startLimit = this.startLimit;
                            // Start indices depend only on the outgoing bar count, so they are
                            // built once per count and reused by every section.
                            if (starts == null) {
                                // Possible outgoing start bars, stepped on the phrase grid
                                Iterator indices = DoubleArrays.indices(downbeatsA).iterator();
                                Object first;
                                do {
                                    if (!((StepCursor) indices).hasMore) {
                                        first = null;
                                        break;
                                    }
                                    first = indices.next();
                                } while (!(downbeatsA[((Number) first).intValue()] >= startLimit - 1e-06));
                                Integer firstIndex = (Integer) first;
                                if (firstIndex != null) {
                                    int from = firstIndex;
                                    int phase = 0;
                                    // The phase is the first downbeat of A at or after its start
                                    // point less 0.1 s, or 0; starts keep this phase.
                                    while (true) {
                                        if (phase >= downbeatsA.length) {
                                            phase = -1;
                                            break;
                                        }
                                        if (downbeatsA[phase] >= trackA.startPoint() - 0.1) {
                                            break;
                                        }
                                        phase++;
                                    }
                                    if (phase < 0) {
                                        phase = 0;
                                    }
                                    // The step is half the bar grid derived from endBeat: 4 or 2,
                                    // never below 1.
                                    int step = Math.max(1, beatsPerBarFor(endBeat) / 2);
                                    // outStart + outBars is read from downbeatsA, so the range
                                    // stops outBars before the end.
                                    IntSteps range = RangeUtils.until(from, downbeatsA.length - outBars);
                                    ArrayList startList = new ArrayList<>();
                                    Iterator iterator = range.iterator();
                                    while (((StepCursor) iterator).hasMore) {
                                        Object index = iterator.next();
                                        // floorMod keeps indices in phase even if from comes
                                        // before phase; with phase 3 and step 4, indices 3, 7, 11
                                        // and so on are kept.
                                        if (Math.floorMod(((Number) index).intValue() - phase, step) == 0) {
                                            startList.add(index);
                                        }
                                    }
                                    starts = startList;
                                } else {
                                    starts = NoCandidates.INSTANCE;
                                }
                                // A length with no start after startLimit caches the empty result,
                                // so the search is not repeated.
                                startsByLength.put(lengthKey, starts);
                            }
                            for (Number startNumber : (List<Number>) starts) {
                                int outStart = startNumber.intValue();
                                int lastIn = firstBar;
                                // lastIn runs forward from firstBar while the incoming span still
                                // fits and the bar starts within 50 s.
                                while (true) {
                                    int next = lastIn + 1;
                                    if (next + inBars >= downbeatsB.length || !(downbeatsB[next] <= 50.0)) {
                                        break;
                                    }
                                    lastIn = next;
                                }
                                IntSteps inRange;
                                // When even firstBar plus inBars overruns B's downbeats, the range
                                // is empty and this start gets no pairings.
                                if (firstBar + inBars < downbeatsB.length) {
                                    inRange = new IntSpan(firstBar, lastIn, 1);
                                } else {
                                    inRange = IntSpan.EMPTY;
                                }
                                int inStart = inRange.first;
                                int inLast = inRange.last;
                                // The loop walks inStart from firstBar to lastIn inclusive,
                                // leaving by the inStart == inLast check.
                                if (inStart <= inLast) {
                                    while (true) {
                                        int outEnd = outStart + outBars;
                                        double outSpan = downbeatsA[outEnd] - downbeatsA[outStart];
                                        int inEnd = inStart + inBars;
                                        double inSpan = downbeatsB[inEnd] - downbeatsB[inStart];
                                        // Zero or negative spans come from duplicate or unordered
                                        // downbeats; such pairings are skipped without counting a
                                        // reject.
                                        if (!(outSpan <= 0.0) && !(inSpan <= 0.0)) {
                                            double outStretch = outSpan / inSpan - 1.0;
                                            double inStretch = inSpan / outSpan - 1.0;
                                            // Each direction's stretch must stay within 0.3 for
                                            // loose sections or 0.28 otherwise, and within
                                            // tolerance; spans 32 and 30 give 0.067 and −0.0625,
                                            // which pass.
                                            double outLimit = Math.min(section.loose ? 0.3 : 0.28, tolerance);
                                            double inLimit = Math.min(section.loose ? 0.3 : 0.28, tolerance);
                                            if (!(Math.abs(outStretch) > outLimit)
                                                    && !(Math.abs(inStretch) > inLimit)) {
                                                double blend = section.blend;
                                                // The duration blends the spans' rates: blend 0
                                                // gives inSpan, blend 1 the harmonic mean; spans 32
                                                // and 30 at blend 1 give about 30.97 s.
                                                double inRate = 1.0 / inSpan;
                                                double duration = 1.0 / ((1.0 - blend) * inRate
                                                        + (1.0 / outSpan + inRate) / 2.0 * blend);
                                                double minDuration = section.minDuration;
                                                // Failing any of the section's min or max or
                                                // tempoRange counts as a length reject.
                                                if (duration <= section.maxDuration && minDuration <= duration
                                                        && this.tempoRange.contains(duration)) {
                                                    // The outgoing window covers at least the last 8
                                                    // bars before outEnd, clamped to index 0; the
                                                    // incoming window covers at least 8 bars from
                                                    // inStart, clamped to B's last downbeat.
                                                    double outLead = downbeatsA[Math.max(0,
                                                            outEnd - Math.max(outBars, 8))];
                                                    double inTail = downbeatsB[Math.min(downbeatsB.length - 1,
                                                            Math.max(inBars, 8) + inStart)];
                                                    // Keys pack start and bar count as start × 1000 +
                                                    // bars; they stay distinct while bar counts are
                                                    // below 1000.
                                                    Long outKey = outStart * 1000L + outBars;
                                                    Object outOk = outStable.get(outKey);
                                                    if (outOk == null) {
                                                        outOk = isStableBeatRun(trackA, outLead,
                                                                trackA.downbeats[outEnd]);
                                                        outStable.put(outKey, outOk);
                                                    }
                                                    // An unstable outgoing window rejects before the
                                                    // incoming one is tested or cached.
                                                    if (!(Boolean) outOk) {
                                                        beatRejects++;
                                                    } else {
                                                        Long inKey = inStart * 1000L + inBars;
                                                        Object inOk = inStable.get(inKey);
                                                        if (inOk == null) {
                                                            inOk = isStableBeatRun(trackB,
                                                                    trackB.downbeats[inStart], inTail);
                                                            inStable.put(inKey, inOk);
                                                        }
                                                        if (!(Boolean) inOk) {
                                                            beatRejects++;
                                                        } else {
                                                            // Durations below the option minimum stay as
                                                            // candidates but get a tenth of the pick weight.
                                                            double shortFactor = duration
                                                                    < options.minDuration.doubleValue() ? 0.1 : 1.0;
                                                            // The stretch is normalised by its limit, so a
                                                            // stretch at the limit adds the full 0.15 penalty.
                                                            double stretch = Math.max(Math.abs(outStretch) / outLimit,
                                                                    Math.abs(inStretch) / inLimit);
                                                            List vocalsA = trackA.vocals;
                                                            double outFrom = downbeatsA[outStart];
                                                            double outTo = downbeatsA[outEnd];
                                                            double inFrom = downbeatsB[inStart];
                                                            double inTo = downbeatsB[inEnd];
                                                            double barPenalty = 0.15;
                                                            double stretchPenalty = stretch * 0.15;
                                                            // Vocals of both tracks sounding at once
                                                            double vocalPenalty;
                                                            // Vocal clash is only scored when both tracks have
                                                            // vocal segments.
                                                            if (!vocalsA.isEmpty() && !trackB.vocals.isEmpty()) {
                                                                double vocalConfidence = Math.min(
                                                                        statsA.vocalConfidence,
                                                                        statsB.vocalConfidence);
                                                                double clash = 0.0;
                                                                for (Segment vocal : (List<Segment>) trackB.vocals) {
                                                                    // Only confident B vocals that overlap the incoming
                                                                    // span [inFrom, inTo) take part.
                                                                    if (!(vocal.confidence < 0.5)
                                                                            && !(vocal.end <= inFrom)) {
                                                                        double vocalStart = vocal.start;
                                                                        if (!(vocalStart >= inTo)) {
                                                                            boolean early = vocalStart < inFrom;
                                                                            // The vocal's start, clamped to inFrom, is mapped
                                                                            // linearly from B's span onto A's; with inFrom 10,
                                                                            // inSpan 30, outFrom 150 and outSpan 32, a start at
                                                                            // 25 maps to 166.
                                                                            double mapped = (Math.max(vocalStart,
                                                                                    inFrom) - inFrom) / inSpan
                                                                                    * outSpan + outFrom;
                                                                            ArrayList overlapping = new ArrayList<>();
                                                                            Iterator iterator = vocalsA.iterator();
                                                                            while (iterator.hasNext()) {
                                                                                Object item = iterator.next();
                                                                                Segment other = (Segment) item;
                                                                                // Confident A vocals clash when they start before
                                                                                // outTo and end after the mapped time.
                                                                                if (other.confidence >= 0.5
                                                                                        && other.start < outTo
                                                                                        && other.end > mapped) {
                                                                                    overlapping.add(item);
                                                                                }
                                                                            }
                                                                            Iterator overlapIterator =
                                                                                    overlapping.iterator();
                                                                            Double strongest;
                                                                            if (!overlapIterator.hasNext()) {
                                                                                strongest = null;
                                                                            } else {
                                                                                double top = ((Segment) overlapIterator
                                                                                        .next()).confidence;
                                                                                while (overlapIterator.hasNext()) {
                                                                                    top = Math.max(top,
                                                                                            ((Segment) overlapIterator
                                                                                                    .next()).confidence);
                                                                                }
                                                                                strongest = top;
                                                                            }
                                                                            if (strongest != null) {
                                                                                double strongestValue = strongest;
                                                                                // A clash is the weaker of the two confidences,
                                                                                // scaled by 0.6 when B's vocal began before the
                                                                                // span; the largest one over all B vocals is kept.
                                                                                clash = Math.max(clash,
                                                                                        Math.min(vocal.confidence,
                                                                                                strongestValue)
                                                                                        * (early ? 0.6 : 1.0));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // With clash 0.8 and vocal confidence 0.9 the
                                                                // penalty is 0.162, or 0.486 with VOCAL_CLEAR.
                                                                vocalPenalty = 0.225 * clash * vocalConfidence
                                                                        * (modes.contains(Feature.VOCAL_CLEAR)
                                                                        ? 3.0 : 1.0);
                                                            } else {
                                                                vocalPenalty = 0.0;
                                                            }
                                                            // Keys too far apart on the wheel
                                                            double keyPenalty;
                                                            // A's closing key (keys.third) is compared with B's
                                                            // opening key (keys.first); a missing key or
                                                            // disabled matching gives no penalty.
                                                            if (options.matchKeys) {
                                                                MusicKey outKeyValue = (MusicKey) trackA.keys.third;
                                                                if (outKeyValue != null) {
                                                                    MusicKey inKeyValue = (MusicKey) trackB.keys.first;
                                                                    if (inKeyValue != null) {
                                                                        int[] wheel = KeyWheel.table;
                                                                        // Minor keys add 12 to the note before the table
                                                                        // lookup, so a major key and its minor on the same
                                                                        // note are looked up separately.
                                                                        int outPosition = ((Number) KeyWheel.position(
                                                                                outKeyValue.note
                                                                                + (outKeyValue.minor ? 12 : 0))
                                                                                .getFirst()).intValue();
                                                                        int inPosition = ((Number) KeyWheel.position(
                                                                                inKeyValue.note
                                                                                + (inKeyValue.minor ? 12 : 0))
                                                                                .getFirst()).intValue();
                                                                        // Circular distance on the 12-step wheel: positions
                                                                        // 1 and 11 are 2 apart and penalised, while
                                                                        // neighbours 1 apart are not.
                                                                        if (Math.min(Math.floorMod(
                                                                                outPosition - inPosition, 12),
                                                                                Math.floorMod(inPosition - outPosition,
                                                                                        12)) >= 2) {
                                                                            // The factor comes out to 0.15, so the penalty is
                                                                            // 0.15 times the weaker key confidence.
                                                                            keyPenalty = Math.min(statsA.keyConfidence,
                                                                                    statsB.keyConfidence)
                                                                                    * ((0.5 + 0.5) / 2.0 * 0.3);
                                                                        } else {
                                                                            keyPenalty = 0.0;
                                                                        }
                                                                    } else {
                                                                        keyPenalty = 0.0;
                                                                    }
                                                                } else {
                                                                    keyPenalty = 0.0;
                                                                }
                                                            } else {
                                                                keyPenalty = 0.0;
                                                            }
                                                            // Distance of the outgoing end from the preferred mark
                                                            double barLength = outSpan / outBars;
                                                            double barsToEnd = (outTo - earlyMark) / barLength;
                                                            double positionPenalty;
                                                            // Ending late costs 0.5 per bar beyond a quarter
                                                            // bar: 4.25 bars late gives 2.0. Ending early costs
                                                            // at most 0.6, reached 15.75 or more bars early.
                                                            if (barsToEnd > 0.25) {
                                                                positionPenalty = (barsToEnd - 0.25) * 0.5;
                                                            } else {
                                                                double early = Math.min(-barsToEnd + 0.25, 16.0);
                                                                if (early < 0.0) {
                                                                    early = 0.0;
                                                                }
                                                                positionPenalty = 0.6 * early / 16.0;
                                                            }
                                                            // Ending more than one bar past introEnd adds up to
                                                            // 1.0, growing over four bars.
                                                            double pastIntro = outTo - this.introEnd;
                                                            if (pastIntro > barLength) {
                                                                positionPenalty += RangeUtils.coerceIn(
                                                                        pastIntro / (4.0 * barLength), 0.0, 1.0) * 1.0;
                                                            }
                                                            // A very quiet outgoing span, more than 12 dB under
                                                            // A's loudness.second, adds 0.5.
                                                            if (trackA.levelBetween(outFrom, outTo)
                                                                    < ((Number) trackA.loudness.second).doubleValue()
                                                                    - 12.0) {
                                                                positionPenalty += 0.5;
                                                            }
                                                            int entry = section.entryBar(inBars);
                                                            Anchor anchor = section.anchor;
                                                            // The section's entry bar is mapped onto A's
                                                            // timeline in proportion; entry 4 of 8 bars over a
                                                            // 32 s span from 150 gives 166.
                                                            double entryTime = entry * outSpan / inBars + outFrom;
                                                            // Outgoing vocals still running when the incoming enters
                                                            ArrayList running = new ArrayList<>();
                                                            Iterator iterator = vocalsA.iterator();
                                                            while (iterator.hasNext()) {
                                                                Object item = iterator.next();
                                                                Segment vocal = (Segment) item;
                                                                // An A vocal counts when it is confident, started
                                                                // more than 0.5 s before entry and still runs 2 to
                                                                // 12 s after it.
                                                                if (vocal.confidence >= 0.5
                                                                        && vocal.start < entryTime - 0.5) {
                                                                    double remaining = vocal.end - entryTime;
                                                                    if (2.0 <= remaining && remaining <= 12.0) {
                                                                        running.add(item);
                                                                    }
                                                                }
                                                            }
                                                            Iterator runningIterator = running.iterator();
                                                            Number strongest;
                                                            if (!runningIterator.hasNext()) {
                                                                strongest = null;
                                                            } else {
                                                                double top = ((Segment) runningIterator.next())
                                                                        .confidence;
                                                                while (runningIterator.hasNext()) {
                                                                    top = Math.max(top,
                                                                            ((Segment) runningIterator.next())
                                                                                    .confidence);
                                                                }
                                                                strongest = top;
                                                            }
                                                            // A strongest tail of 0.8 with vocal confidence 0.75
                                                            // gives 0.8 × 0.3 × 0.5 = 0.12; a vocal confidence
                                                            // of 0.5 or less gives 0.
                                                            double vocalTailPenalty = strongest != null
                                                                    ? strongest.doubleValue() * 0.3
                                                                    * RangeUtils.coerceIn(
                                                                    (statsA.vocalConfidence - 0.5) / 0.5, 0.0, 1.0)
                                                                    : 0.0;
                                                            // entryBar is an index into B's downbeats; the
                                                            // two-bar level window is clamped so it stays inside
                                                            // the array.
                                                            int entryBar = section.entryBar(inBars) + inStart;
                                                            double entryLevel = trackB.levelBetween(
                                                                    downbeatsB[Math.min(entryBar,
                                                                            downbeatsB.length - 2)],
                                                                    downbeatsB[Math.min(entryBar + 2,
                                                                            downbeatsB.length - 1)]);
                                                            // Each dB of the entry below loudness.second − 6
                                                            // adds 0.05, capped at 0.45 after 9 dB.
                                                            double quietEntryPenalty = 0.45 * RangeUtils.coerceIn(
                                                                    (((Number) trackB.loudness.second).doubleValue()
                                                                            - 6.0 - entryLevel) / 9.0, 0.0, 1.0);
                                                            // Entry placement relative to the bar grid
                                                            double gridPenalty;
                                                            // With a dip in B, the entry is graded against
                                                            // secondBar: on it 0, one bar after it 0.05, one bar
                                                            // before it keeps the 0.15 default, a multiple of
                                                            // beatsPerBar 0.12, anything else 0.4.
                                                            if (this.doubleBars) {
                                                                int secondBar = this.secondBar;
                                                                int offset = entryBar - secondBar;
                                                                if (offset == 0) {
                                                                    barPenalty = 0.0;
                                                                } else if (offset == 1) {
                                                                    barPenalty = 0.05;
                                                                } else if (offset != -1) {
                                                                    barPenalty = Math.floorMod(offset, beatsPerBar)
                                                                            == 0 ? 0.12 : 0.4;
                                                                }
                                                                gridPenalty = 0.0 + barPenalty;
                                                                // Entering after both inStart and secondBar adds up
                                                                // to 0.25 over one bar of beatsPerBar.
                                                                int late = entryBar - Math.max(inStart, secondBar);
                                                                if (late > 0) {
                                                                    double share = (double) late / beatsPerBar;
                                                                    if (share > 1.0) {
                                                                        share = 1.0;
                                                                    }
                                                                    gridPenalty = share * 0.25 + gridPenalty;
                                                                }
                                                                // Starting B after secondBar adds 0.25 per
                                                                // beatsPerBar of delay, with no cap.
                                                                if (inStart > secondBar) {
                                                                    gridPenalty = (double) (inStart - secondBar)
                                                                            / beatsPerBar * 0.25 + gridPenalty;
                                                                }
                                                            } else {
                                                                // Otherwise the section anchor's offset, counted
                                                                // from firstBar, is graded on the grid.
                                                                int offset = anchor.bars(inBars) + inStart - firstBar;
                                                                // With beatsPerBar 4, offsets of 0 or 8 cost 0, 6
                                                                // costs 0.12 and 5 costs 0.5.
                                                                double phrasePenalty = (offset % beatsPerBar == 0
                                                                        ? 0.0
                                                                        : offset % (beatsPerBar / 2) == 0 ? 0.12 : 0.5)
                                                                        + 0.0;
                                                                double barsIn = (double) offset / beatsPerBar;
                                                                // Start-anchored entries exactly on firstBar cost
                                                                // 0.08 only after a fill. Later ones cost 0.25 per
                                                                // bar beyond the first, plus 0.04 when there is no
                                                                // fill.
                                                                if (anchor == Anchor.START) {
                                                                    boolean fill = hasFillAt(firstBar);
                                                                    double extra;
                                                                    if (offset == 0) {
                                                                        extra = fill ? 0.08 : 0.0;
                                                                    } else {
                                                                        double over = barsIn - 1.0;
                                                                        if (over < 0.0) {
                                                                            over = 0.0;
                                                                        }
                                                                        extra = 0.25 * over + (fill ? 0.0 : 0.04);
                                                                    }
                                                                    gridPenalty = phrasePenalty + extra;
                                                                } else {
                                                                    // Other anchors pay 0.3 extra when B starts at its
                                                                    // very first bar, plus the same per-bar cost.
                                                                    if (inStart == firstBar) {
                                                                        phrasePenalty += 0.3;
                                                                    }
                                                                    double over = barsIn - 1.0;
                                                                    if (over < 0.0) {
                                                                        over = 0.0;
                                                                    }
                                                                    gridPenalty = 0.25 * over + phrasePenalty;
                                                                }
                                                            }
                                                            // Starting B past 20 s adds up to 0.4, reached at 50
                                                            // s.
                                                            double latePenalty = inFrom > 20.0
                                                                    ? RangeUtils.coerceIn((inFrom - 20.0) / 30.0,
                                                                    0.0, 1.0) * 0.4 : 0.0;
                                                            double targetDuration = section.targetDuration;
                                                            // A target duration adds 0.3 times the log distance
                                                            // from it; 32 s against a target of 16 s adds about
                                                            // 0.21.
                                                            double penalty = stretchPenalty + vocalPenalty
                                                                    + keyPenalty + positionPenalty + vocalTailPenalty
                                                                    + quietEntryPenalty + gridPenalty + latePenalty
                                                                    + (targetDuration > 0.0
                                                                    ? Math.abs(Math.log(duration / targetDuration))
                                                                    * 0.3 : 0.0);
                                                            // lateness is 0 at startLimit and 1 at the track
                                                            // end; the divisor is at least 1, so a short
                                                            // remainder cannot blow it up.
                                                            double lateness = RangeUtils.coerceIn(
                                                                    (outFrom - startLimit)
                                                                            / Math.max(1.0,
                                                                            this.trackLength - startLimit),
                                                                    0.0, 1.0);
                                                            // The score floors at zero before two 0.002
                                                            // tie-breakers are added: one favours later outgoing
                                                            // starts, the other earlier incoming ones.
                                                            double score = 1.0 - penalty;
                                                            if (score < 0.0) {
                                                                score = 0.0;
                                                            }
                                                            score = lateness * 0.002 + score;
                                                            score = (1.0 - RangeUtils.coerceIn(inFrom / 50.0,
                                                                    0.0, 1.0)) * 0.002 + score;
                                                            // Only scores above 0.025 are kept, so a candidate
                                                            // floored at zero can only enter on its
                                                            // tie-breakers.
                                                            if (score > 0.025) {
                                                                candidates.add(new Candidate(section,
                                                                        downbeatsA[outStart], downbeatsB[inStart],
                                                                        outSpan, inSpan, bars, outBars, score,
                                                                        baseWeight * shortFactor));
                                                            } else {
                                                                scoreRejects++;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    lengthRejects++;
                                                }
                                            } else {
                                                rateRejects++;
                                            }
                                        }
                                        // inStart == inLast ends the walk after the last incoming
                                        // bar; the increment comes after the check so inLast
                                        // itself is scored.
                                        if (inStart == inLast) {
                                            break;
                                        }
                                        inStart++;
                                    }
                                }
                            }
                        }
                    }
                }
                // With no survivors, the reject counters go into one NO_CANDIDATE message and the
                // empty list is returned.
                if (candidates.isEmpty()) {
                    Message message = new Message(status, Notice.NO_CANDIDATE,
                            Labels.builder("rate ", ", length ", rateRejects, ", beat ", lengthRejects)
                                    .append(beatRejects).append(", score ").append(scoreRejects).toString());
                    this.messages.add(message);
                }
                // The best score decides whether the whole set is trusted; below 0.3 the set is
                // rejected as unsure.
                if (!candidates.isEmpty()) {
                    Iterator iterator = candidates.iterator();
                    if (!iterator.hasNext()) {
                        EmptyErrors.noElements();
                        return null;
                    }
                    double bestScore = ((Candidate) iterator.next()).score;
                    while (iterator.hasNext()) {
                        bestScore = Math.max(bestScore, ((Candidate) iterator.next()).score);
                    }
                    if (bestScore < 0.3) {
                        Object best = null;
                        Iterator bestIterator = candidates.iterator();
                        if (bestIterator.hasNext()) {
                            best = bestIterator.next();
                            if (bestIterator.hasNext()) {
                                double top = ((Candidate) best).score;
                                do {
                                    Object next = bestIterator.next();
                                    double nextScore = ((Candidate) next).score;
                                    // The strict comparison keeps the first of equal scores, so
                                    // the message names the earliest-added best candidate.
                                    if (Double.compare(top, nextScore) < 0) {
                                        best = next;
                                        top = nextScore;
                                    }
                                } while (bestIterator.hasNext());
                            }
                        }
                        Candidate unsure = (Candidate) best;
                        return addRejection(status, Notice.GUARDS,
                                String.format(Locale.ROOT, "unsure %.2f (%s, out %.1f in %.1f)",
                                        unsure.score, unsure.section.name, unsure.outStart, unsure.inStart));
                    }
                }
                // Candidates come back in search order, unsorted; ranking or picking is left to
                // the caller.
                return candidates;
            }
            // Reached when either track has 8 or fewer downbeats.
            return addRejection(status, Notice.NO_GRID, "too few bars");
        }
        // Reached when either track's beat confidence is below 0.4.
        return addRejection(status, Notice.NO_GRID, "low confidence");
    }

    /**
     * Shifts an outgoing start by less than half a phrase so B's first qualifying downbeat after
     * inStart lands on A's phrase grid. Returns start unchanged when the feature is off, A has
     * fewer than 8 beats, B has no downbeats, the spacing is null, no anchor exists or the shift
     * would reach past trackLength.
     */
    public final double alignToPhrase(double start, double inStart) {
        double[] downbeatsB = this.trackB.downbeats;
        double[] beats = this.trackA.beats;
        if (this.modes.contains(Feature.PHRASED_FADE) && beats.length >= 8 && downbeatsB.length != 0) {
            if (beats.length == 0) {
                ArrayErrors.fail("Array is empty.");
                return 0.0;
            }
            // The grid step is measureSpacing at A's last beat, a quarter of the downbeat spacing
            // there.
            Double spacing = measureSpacing(beats[beats.length - 1]);
            if (spacing != null) {
                double phrase = spacing;
                Double anchor = null;
                // The anchor is B's first downbeat that is both at B's start (less 0.1 s) and not
                // before inStart.
                for (double downbeat : downbeatsB) {
                    if (downbeat >= this.maxLevel - 0.1 && downbeat >= inStart) {
                        anchor = downbeat;
                        break;
                    }
                }
                if (anchor != null) {
                    // mapped is where the anchor plays on A's timeline when A at start lines up
                    // with B at inStart.
                    double mapped = anchor - inStart + start;
                    if (beats.length != 0) {
                        // Shift the start so the incoming anchor lands on the outgoing phrase grid
                        double steps = (mapped - beats[beats.length - 1]) / phrase;
                        // The drift is the distance to the nearest grid step counted back from A's
                        // last beat; with phrase 0.5, last beat 180 and mapped 171.2, steps is
                        // −17.6 and the drift 0.2.
                        double drift = (steps - Math.rint(steps)) * phrase;
                        if (Math.abs(drift) <= 0.5 * phrase) {
                            double aligned = start - drift;
                            // The shifted start must stay more than 1e-06 before the end of A, or
                            // the original start is kept.
                            if (1e-06 + aligned < this.trackLength) {
                                return aligned;
                            }
                        }
                        return start;
                    }
                    ArrayErrors.fail("Array is empty.");
                    return 0.0;
                }
                return start;
            }
        }
        return start;
    }

    /**
     * Picks 8 or 4 by which of 8 × barLength or 4 × barLength lies closer to 14.5 on a log scale.
     * 2.0 gives 8 (16 against 8), 3.5 gives 4 (28 against 14); the switch is near 2.56. Zero or
     * negative lengths give 4.
     */
    public final int beatsPerBarFor(double barLength) {
        if (barLength > 0.0
                && Math.abs(Math.log(8.0 * barLength / 14.5)) < Math.abs(Math.log(4.0 * barLength / 14.5))) {
            return 8;
        }
        return 4;
    }

    public final boolean hasFillAt(int bar) {
        Track2 track = this.trackB;
        double[] downbeats = track.downbeats;
        int beatsPerBar = this.beatsPerBar;
        // Indices step by beatsPerBar downbeats, so the test needs two such blocks inside B's
        // downbeats; too close to the end it returns false.
        int twoBarsLater = beatsPerBar * 2 + bar;
        if (twoBarsLater < downbeats.length) {
            int nextBar = bar + beatsPerBar;
            double level = track.levelBetween(downbeats[bar], downbeats[nextBar]);
            double loudLevel = ((Number) track.loudness.second).doubleValue();
            // A quiet bar followed by a clearly louder one
            if (level < loudLevel - 9.0 && track.levelBetween(downbeats[nextBar], downbeats[twoBarsLater]) > level + 4.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the reason and returns the shared empty result, so a caller can reject and return in
     * one statement.
     */
    public final NoCandidates addRejection(Status status, Notice notice, String detail) {
        Message message = new Message(status, notice, detail);
        this.messages.add(message);
        return NoCandidates.INSTANCE;
    }

    /**
     * Checks that the beats between the two times are evenly spaced and lie
     * close to a straight line.
     */
    public final boolean isStableBeatRun(Track2 track, double from, double to) {
        double[] beats = track.beats;
        // The 0.05 s slack on both ends keeps beats that sit right on the window edges.
        double lower = from - 0.05;
        int first = 0;
        int high = beats.length;
        while (first < high) {
            int mid = first + high >>> 1;
            if (beats[mid] < lower) {
                first = mid + 1;
                continue;
            }
            high = mid;
        }
        // end is the first beat at or after to + 0.05, so beats from first to end − 1 form the
        // window.
        double upper = to + 0.05;
        int end = 0;
        int endHigh = beats.length;
        while (end < endHigh) {
            int mid = end + endHigh >>> 1;
            if (beats[mid] < upper) {
                end = mid + 1;
                continue;
            }
            endHigh = mid;
        }
        int count = end - first;
        // Fewer than four beats cannot be judged and count as unstable.
        if (count >= 4) {
            int gapCount = count - 1;
            double[] gaps = new double[gapCount];
            for (int k = 0; k < gapCount; k++) {
                int index = first + k;
                gaps[k] = beats[index + 1] - beats[index];
            }
            Double[] boxed = new Double[gapCount];
            for (int k = 0; k < gapCount; k++) {
                boxed[k] = gaps[k];
            }
            if (boxed.length > 1) {
                Arrays.sort(boxed);
            }
            List sortedGaps = Arrays.asList(boxed);
            // gapCount / 2 takes the upper median of the sorted gaps; the unsorted array keeps
            // their order for the next check.
            double median = ((Number) sortedGaps.get(gapCount / 2)).doubleValue();
            if (!(median <= 0.0)) {
                for (int k = 0; k < gapCount; k++) {
                    // Any gap more than 50% off the median fails, e.g. 0.8 s against a 0.5 s
                    // median.
                    if (Math.abs(gaps[k] / median - 1.0) > 0.5) {
                        return false;
                    }
                }
                // The window must start and end within 1.5 median gaps of the first and last beat,
                // so a long silence at either edge fails.
                double lead = beats[first] - from;
                double maxEdge = median * 1.5;
                if (!(lead > maxEdge) && !(to - beats[end - 1] > maxEdge)) {
                    // Least-squares line through the beat times
                    double sumXX = 0.0;
                    double sumX = 0.0;
                    double sumY = 0.0;
                    double sumXY = 0.0;
                    for (int k = 0; k < count; k++) {
                        double x = k;
                        double y = beats[first + k];
                        sumX += x;
                        sumY += y;
                        sumXX = x * x + sumXX;
                        sumXY += x * y;
                    }
                    double n = count;
                    // Fits beat time against beat index; the denominator is n times the sum of
                    // squared indices minus the squared sum, positive for n ≥ 2.
                    double denominator = sumXX * n - sumX * sumX;
                    if (denominator <= 0.0) {
                        return false;
                    }
                    double slope = (sumXY * n - sumX * sumY) / denominator;
                    double intercept = (sumY - sumX * slope) / n;
                    double[] residuals = new double[count];
                    for (int k = 0; k < count; k++) {
                        residuals[k] = Math.abs(beats[first + k] - (k * slope + intercept));
                    }
                    if (count > 1) {
                        Arrays.sort(residuals);
                    }
                    // Index (int)(gapCount × 0.95) is at most count − 2, so the largest residual
                    // is never the one tested; with 10 beats it is the second-largest that must be
                    // within 0.2 s.
                    if (residuals[(int) (gapCount * 0.95)] <= 0.2) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Draws one item with probability proportional to its weight from weightOf, using the seeded
     * random state. Equal seeds and call order give equal picks.
     */
    public final Object weightedPick(List items, ValueAction weightOf) {
        ArrayList weights = new ArrayList<>(CollectionSizes.sizeOrDefault(items, 10));
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Negative weights count as zero, so such items are never picked unless the fall-back
            // applies.
            weights.add(Double.valueOf(Math.max(0.0, ((Number) weightOf.invoke(iterator.next())).doubleValue())));
        }
        // SplitMix64 step on the seeded state gives a fraction in [0, 1)
        CoroutineContextHolder holder = this.random;
        long state = holder.state + -7046029254386353131L;
        holder.state = state;
        long mixed = (state ^ state >>> 30) * -4658895280553007687L;
        long mixed2 = (mixed ^ mixed >>> 27) * -7723592293110705685L;
        // The top 53 bits divided by 2^53 give a fraction in [0, 1).
        double fraction = ((mixed2 ^ mixed2 >>> 31) >>> 11) / 9.007199254740992E15;
        double total = 0.0;
        for (Number weight : (ArrayList<Number>) weights) {
            total += weight.doubleValue();
        }
        // Walks the cumulative weights; with weights 1 and 3 and fraction 0.5, remaining goes 2 →
        // 1 → −2, so the second item is picked.
        double remaining = fraction * total;
        int size = items.size();
        for (int index = 0; index < size; index++) {
            remaining -= ((Number) weights.get(index)).doubleValue();
            if (remaining < 0.0) {
                return items.get(index);
            }
        }
        // Reached when every weight is zero or rounding leaves the sum non-negative; the last item
        // is returned.
        return ListUtils3.last(items);
    }
}
