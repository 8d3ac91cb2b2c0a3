/*
 * Plans a timed transition from an outgoing to an incoming track. planTransition first tries a
 * tempo-locked overlap: for each allowed beat length it collects scored outgoing windows late in
 * the outgoing track and incoming windows near the incoming intro, pairs any two whose stretch
 * ratio and beat alignment are within limits, and keeps the best-scoring pair. The winner becomes
 * a TrackStack with a mix mode and automation lanes, checked against the fitter's limits. If there
 * is no pair or the stack fails validation, it falls back to a short plain fade placed by
 * findEndPosition and possibly lengthened by trimOverlap. The PeakFitter instance is shared state:
 * it holds per-track fit caches keyed by start index and length, plus the message list that every
 * result carries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class TransitionPlanner2 {
    /**
     * Tag passed as the first argument of every TrackStack this class builds, on both the locked
     * path and the plain-fade path.
     */
    public static final LogTag adaptiveId = new LogTag("galnezo-adaptive-2");

    // Weighted choice of swap styles, picked by a hash of the track pair.
    public static final List swapWeights;

    static {
        // The four weights sum to 100, so a hash pick in 0..99 maps to thin for 0-41, dark for
        // 42-68, overlap for 69-87 and handover for 88-99.
        Integer thinWeight = 42;
        Integer darkWeight = 27;
        Integer overlapWeight = 19;
        Integer handoverWeight = 12;

        // List order matters, because the pick walks the entries in order and subtracts each
        // weight until one covers the remainder.
        swapWeights = CollectionUtils.listOfArray(new Pair2[]{new Pair2(MixMode.THIN_SWAP, thinWeight), new Pair2(MixMode.DARK_SWAP, darkWeight), new Pair2(MixMode.OVERLAP_SWAP, overlapWeight), new Pair2(MixMode.HANDOVER, handoverWeight)});
    }

    /**
     * Lengthens a fallback window when the outgoing side is much louder and the incoming side
     * starts quietly. It keeps the outgoing end fixed and stretches the overlap back to the first
     * incoming beat pair that has become loud. Any failed condition returns the given window
     * unchanged.
     */
    public static Window trimOverlap(Spectrum outgoing, Spectrum incoming, SegueTuning tuning, long minStart, TimeAxis timeAxis, double unitSeconds, Window window) {

        long outStart = window.outStart;
        long inStart = window.inStart;

        double[] beatTimes = incoming.beatTimes;

        float[] levels = incoming.beatLevels;

        // Needs at least three incoming beats and a positive, finite unit length; the negated
        // bound check also rejects NaN and infinities.
        if (beatTimes.length < 3 || !(Math.abs(unitSeconds) <= Double.MAX_VALUE) || unitSeconds <= 0.0) {
            return window;
        }

        // Window fields are in microseconds, while beat times are in seconds.
        double inStartSeconds = (inStart / 1000000.0);

        // Linear scan for the first beat strictly later than the planned incoming start; this beat
        // is the quiet reference for the loudness rise.
        Iterator it = RangeUtils.indicesOf(0, beatTimes.length).iterator();

        // First beat of the incoming track after the planned start.
        Integer firstAfter = null;
        while (true) {
            if (!((ProgressionIterator) it).hasNext) {
                break;
            }
            Object next = ((IntCursor) it).next();

            if (incoming.beatTime(((Number) next).intValue()) > inStartSeconds) {
                firstAfter = (Integer) next;
                break;
            }
        }
        // No beat after the start means there is nothing to extend towards.
        if (firstAfter == null) {
            return window;
        }
        int index = firstAfter.intValue();
        long length = window.length;

        // Average level of each side over the current window; a null average on either side leaves
        // the window as it is.
        Double outLevel = SegmentUtils.averageOver(outgoing, (outStart / 1000000.0), ((outStart + length) / 1000000.0));
        if (outLevel == null) {
            return window;
        }

        double outLevelValue = outLevel;

        Double inLevel = SegmentUtils.averageOver(incoming, inStartSeconds, ((inStart + length) / 1000000.0));
        if (inLevel == null) {
            return window;
        }

        double inLevelValue = inLevel;

        // Continues only when the outgoing average is at least -20 and at least 12 above the
        // incoming average, e.g. outgoing -8 against incoming -24.
        if (!(outLevelValue < -20.0)) {
            if (!(outLevelValue < inLevelValue + 12.0)) {
                // Level of the first beat after the start; later beats must rise at least 9 above
                // it.
                double levelDb = levels[index];

                double referenceDb = TransitionPlanner.getCachedAnalysis(incoming).referenceLevel;
                // The starting beat must be finite and at least 12 below the incoming reference
                // level, otherwise the incoming track is already loud at the join.
                if (!(Math.abs(levelDb) <= Double.MAX_VALUE) || levelDb > referenceDb - 12.0) {
                    return window;
                }
                // Caps how far the overlap may grow, at 12 units or the axis maximum, whichever is
                // smaller; e.g. a 0.5 s unit allows at most 6 s.
                long maxShift = Math.min(timeAxis.maxMicros(), toMicros(12.0 * unitSeconds));

                // Stops one beat before the end so that levels[i + 1] stays in range.
                for (int i = index + 1; i < beatTimes.length - 1; i++) {
                    // Shift is the distance from the planned incoming start to beat i; it becomes
                    // the new window length if accepted.
                    long shift = toMicros(incoming.beatTime(i)) - inStart;
                    // Beats are ascending, so once the shift passes the cap no later beat can
                    // qualify.
                    if (shift > maxShift) {
                        return window;
                    }
                    float current = levels[i];
                    float next = levels[i + 1];
                    double currentDb = current;
                    double nextDb = next;
                    // Pairs with a non-finite level are skipped and the scan moves on.
                    if (Math.abs(currentDb) <= Double.MAX_VALUE && Math.abs(nextDb) <= Double.MAX_VALUE) {
                        // Both this beat and the next must be within 12 of the reference and at
                        // least 9 above the starting beat; with reference -6 and start -24 that
                        // means both at or above -15. The first such pair decides the result.
                        if (!(currentDb < referenceDb - 12.0) && !(nextDb < referenceDb - 12.0) && !(currentDb < levelDb + 9.0) && !(nextDb < levelDb + 9.0)) {
                            // The window is only ever lengthened, never shortened, and the new
                            // length must be one the axis allows.
                            if (shift > length && timeAxis.allows(shift)) {
                                long outEnd = outStart + length;
                                // Keeping outEnd fixed and moving the start back by shift makes
                                // the new overlap length equal to shift.
                                long newOutStart = outEnd - shift;
                                // The moved start may not precede the outgoing content start or
                                // minStart, with minStart taken as at least zero.
                                if (newOutStart >= Math.max(toMicros(outgoing.contentStart), Math.max(0L, minStart))) {
                                    long inEnd = inStart + shift;
                                    // The incoming side must still have audio for the whole longer
                                    // overlap.
                                    if (inEnd > toMicros(incoming.duration)) {
                                        return window;
                                    }
                                    // A matching-run overlap score above 0.5 for the lengthened
                                    // pair keeps the original window.
                                    if (TransitionPlanner.measureMatchingRun(outgoing, (newOutStart / 1000000.0), (outEnd / 1000000.0), incoming, inStartSeconds, (inEnd / 1000000.0)).overlapScore > 0.5) {
                                        return window;
                                    }
                                    // The incoming start is unchanged, so the new overlap ends
                                    // exactly on beat i of the incoming track.
                                    return new Window(newOutStart, shift, window.inStart);
                                }
                            }
                            // A qualifying pair that fails the length or start checks still ends
                            // the search with the original window.
                            return window;
                        }
                    }
                }
                return window;
            }
        }
        return window;
    }

    /**
     * Finds the best beat-locked transition, or a plain fade when none qualifies. Every exit
     * returns a PlanResult carrying the fitter's accumulated messages or album notes; the result
     * has a null stack when nothing valid could be built.
     */
    public static PlanResult planTransition(AnalysisInput input) {
        boolean effects = input.effects;
        TimeAxis timeAxis = input.timeAxis;
        // The fitter supplies both spectra, the tuning, the fit caches, the phase-check flag, the
        // lane builder and the message list read after the search.
        PeakFitter fitter = new PeakFitter(input);
        Spectrum outgoing = fitter.outgoing;
        double outDuration = outgoing.duration;
        Spectrum incoming = fitter.incoming;
        double inStart = incoming.contentStart;
        SegueTuning tuning = fitter.tuning;
        int albumGap = tuning.albumGap;
        // In album mode, tracks that already join with almost no silence are not mixed. If the
        // outgoing tail after content end and the incoming lead before content start both fit
        // within albumGap (in microseconds), a NORMAL result with continuity notes and no stack is
        // returned.
        if (input.albumMode) {
            long outTail = toMicros(outDuration - outgoing.contentEnd);
            if (outTail <= albumGap && toMicros(inStart) <= albumGap) {
                Iterable kinds = CollectionUtils.listOfArray(new MessageType[]{MessageType.LOCKED_SHORT, MessageType.SIMPLE_FADE});
                ArrayList notes = new ArrayList<>(CollectionUtils.sizeOrDefault(kinds, 10));
                for (MessageType kind : (Iterable<MessageType>) kinds) {
                    notes.add(new Message(kind, Notice.ALBUM_CONTINUITY));
                }
                return new PlanResult(MessageType.NORMAL, null, notes, null, 0.0, null, null, 248);
            }
        }
        Template outGrid = outgoing.outroGrid;
        Template inGrid = incoming.introGrid;
        float inFitLevel = incoming.introFitLevel;
        double inDuration = incoming.duration;
        boolean phaseCheck = fitter.phaseCheck;
        TimeAxis fitAxis = fitter.timeAxis;
        StretchCandidate best = null;
        // A missing grid on either track records a rejection and leaves best null, so control goes
        // straight to the plain-fade fallback.
        if (!fitter.hasGrid(outGrid, outgoing)) {
            fitter.reject(Notice.NO_GRID, "outgoing");
        } else if (!fitter.hasGrid(inGrid, incoming)) {
            fitter.reject(Notice.NO_GRID, "incoming");
        } else {
            Long maxDrift = input.tempoTolerance;
            // A null tolerance means unlimited drift, but the stretch tolerance is capped at 0.1;
            // e.g. 30000 µs gives 0.03.
            long driftMicros = maxDrift != null ? maxDrift.longValue() : Long.MAX_VALUE;
            double tolerance = Math.min(0.1, driftMicros / 1000000.0);
            // Candidate beat lengths come from a generated sequence filtered through the fitter's
            // grid lambdas; an empty list means no length can be tried.
            List lengths = SequenceUtils.collect(new FilterSequence(new ZipSequence(SequenceUtils.generate(new SwitchFunction3((byte) 23), 2), new GridLambda(fitter, (byte) 0), (byte) 1), true, new GridLambda(fitter, (byte) 1)));
            if (lengths.isEmpty()) {
                fitter.reject(Notice.LENGTH_NOT_ALLOWED, "");
            } else {
                // Penalise key pairs that are two or more semitones apart.
                double keyPenalty = 0.0;
                // The penalty applies only when both key indices are non-negative and both
                // confidences are at least 0.5. Distance is the shorter way round the 12-step
                // circle, so pitches 0 and 11 are 1 apart (no penalty), while 0 and 2 are 2 apart
                // (penalty 0.1).
                if (input.keyAware) {
                    int inKey = incoming.keyIndex;
                    int outKey = outgoing.keyIndex;
                    if (outKey >= 0 && inKey >= 0 && !(outgoing.keyConfidence < 0.5) && !(incoming.keyConfidence < 0.5)) {
                        int outPitch = ((Number) TransitionPlanner.keyParts(outKey).getFirst()).intValue();
                        int inPitch = ((Number) TransitionPlanner.keyParts(inKey).getFirst()).intValue();
                        if (Math.min(Math.floorMod(outPitch - inPitch, 12), Math.floorMod(inPitch - outPitch, 12)) >= 2) {
                            keyPenalty = 0.1;
                        }
                    }
                }
                fitter.prepareGrid(outGrid);
                fitter.prepareGrid(inGrid);
                double outBpm = outGrid.bpm() / 1.0;
                double inBpm = inGrid.bpm() / 1.0;
                Double half = 0.5;
                Double whole = 1.0;
                // A ratio near 2 or 0.5 signals double- or half-time between the grids.
                double tempoRatio = inBpm / outBpm;
                double fastest = Math.max(outBpm, inBpm);
                // Half- or double-time matching inside the usual tempo range.
                Pair2 scales;
                // Half/double matching is tried only when the faster tempo is in 110..150. For
                // example, out 65 and in 130 give ratio 2, so the outgoing side uses half the
                // beats of the incoming side; out 140 and in 70 give ratio 0.5, so the incoming
                // side is halved.
                if (!(fastest < 110.0) && !(fastest > 150.0)) {
                    if (Math.abs(tempoRatio / 2.0 - 1.0) <= tolerance) {
                        scales = new Pair2(half, whole);
                    } else if (Math.abs(tempoRatio * 2.0 - 1.0) <= tolerance) {
                        scales = new Pair2(whole, half);
                    } else {
                        scales = null;
                    }
                } else {
                    scales = null;
                }
                double inScale;
                double outScale;
                // component1 scales the outgoing beat count and component2 the incoming one; with
                // no match both stay 1.
                if (scales != null) {
                    double first = ((Number) scales.component1()).doubleValue();
                    inScale = ((Number) scales.component2()).doubleValue() * 1.0;
                    outScale = first * 1.0;
                } else {
                    inScale = 1.0;
                    outScale = 1.0;
                }
                // bestDrift ends as the smallest stretch deviation seen over all pairs and is
                // reported when no pair fits the tolerance. The three flags record, across all
                // lengths, whether any outgoing candidate, incoming candidate or in-tolerance pair
                // appeared; they pick the rejection reason later.
                double bestDrift = Double.MAX_VALUE;
                boolean sawOutgoing = false;
                boolean sawIncoming = false;
                boolean sawMatch = false;
                for (Number number : (List<Number>) lengths) {
                    int beats = number.intValue();
                    double beatCount = beats;
                    double outBeats = beatCount * outScale;
                    double inBeats = beatCount * inScale;
                    // Skips lengths whose scaled counts are not whole numbers of at least one
                    // beat; e.g. 3 beats at scale 0.5 gives 1.5 and is skipped.
                    if (outBeats < 1.0 || inBeats < 1.0 || outBeats % 1.0 != 0.0 || inBeats % 1.0 != 0.0) {
                        continue;
                    }
                    int outLen = (int) outBeats;
                    long minStart = input.minStartMicros;
                    double[] outTimes = outgoing.beatTimes;
                    // Outgoing windows must start no earlier than minStart and no earlier than 67%
                    // of the track; for a 240 s track that is 160.8 s.
                    long earliest = Math.max(minStart, toMicros(0.67 * outDuration));
                    long outEnd = toMicros(outDuration);
                    ArrayList outCandidates = new ArrayList<>();
                    for (int i = 0; i < outTimes.length; i++) {
                        if (toMicros(outTimes[i]) < earliest - 50000L) {
                            continue;
                        }
                        // Cache key packs start index and length as index*1000+length (e.g. beat
                        // 37, 16 beats gives 37016); it stays distinct only while lengths are
                        // below 1000.
                        Long key = i * 1000L + outLen;
                        HashMap cache = fitter.outgoingFits;
                        Object cached = cache.get(key);
                        if (cached == null) {
                            cached = fitter.fitAt(outgoing, fitter.outgoingStats, i, outLen, outgoing.outroFitLevel, false);
                            cache.put(key, cached);
                        }
                        FitResult fit = (FitResult) cached;
                        // Drops missing fits, fits that start before the earliest point and fits
                        // that run past the end of the track.
                        if (fit == null || fit.startMicros() < earliest || toMicros(fit.endTime()) > outEnd) {
                            continue;
                        }
                        double beatLength = fit.span() / beatCount;
                        // Distance from the fit's end to the fitter's outgoing anchor, counted in
                        // this fit's beats; windows more than 1 beat past or 16 beats before the
                        // anchor are dropped.
                        double beatsToAnchor = (fitter.outgoingAnchor - fit.endTime()) / beatLength;
                        if (beatsToAnchor < -1.0 || beatsToAnchor > 16.0) {
                            continue;
                        }
                        // Ending 0.5..3 beats before the anchor costs nothing. Closer than 0.5
                        // costs 1; 3..8 costs ceil((b-3)/2.5), so 4 gives 1 and 6 gives 2; beyond
                        // 8 costs 6.
                        double anchorPenalty = beatsToAnchor < 0.5 ? 1.0
                                : beatsToAnchor <= 3.0 ? 0.0 : beatsToAnchor <= 8.0 ? Math.ceil((beatsToAnchor - 3.0) / 2.5) : 6.0;
                        int endIndex = i + outLen;
                        // Accents after the window are capped at 4. A loud tail adds 1 when at
                        // least two beats remain and their summed value reaches within 3 of the
                        // peak.
                        int accents = Math.min(4, fitter.countAccents(outgoing, endIndex, outTimes.length));
                        int loudTail = 0;
                        if (outTimes.length - endIndex >= 2) {
                            SignalStats stats = fitter.outgoingStats;
                            if (SignalStats.sumRange(stats.values, endIndex, outTimes.length) >= stats.peak - 3.0) {
                                loudTail = 1;
                            }
                        }
                        // Penalty points are worth 0.025 each; e.g. anchor 2, one accent, loud
                        // tail and a transient fit total 5 points, or 0.125.
                        double penalty = (anchorPenalty + (accents + loudTail) + (double) (fit.isTransient ? 1 : 0)) * 0.025;
                        Double level = SegmentUtils.averageOver(outgoing, fit.grid.start, fit.endTime());
                        outCandidates.add(new Candidate(fit, i, penalty, level));
                    }
                    ArrayList allowedOut = new ArrayList<>();
                    for (Object candidate : outCandidates) {
                        // Only outgoing windows whose fitted span the fitter's axis allows take
                        // part in pairing.
                        long spanMicros = toMicros(((Candidate) candidate).fit.span());
                        if (fitAxis.allows(spanMicros)) {
                            allowedOut.add(candidate);
                        }
                    }
                    int inLen = (int) inBeats;
                    double[] inTimes = incoming.beatTimes;

                    // First incoming beat at or after 80 ms before content start; fitting starts
                    // from there.
                    Iterator it = RangeUtils.indicesOf(0, inTimes.length).iterator();
                    Integer firstBeat = null;
                    while (true) {
                        if (!((ProgressionIterator) it).hasNext) {
                            break;
                        }
                        Object next = ((IntCursor) it).next();
                        if (inTimes[((Number) next).intValue()] >= inStart - 0.08) {
                            firstBeat = (Integer) next;
                            break;
                        }
                    }
                    List incomingCandidates;
                    if (firstBeat != null) {
                        int from = firstBeat;
                        ArrayList found = new ArrayList<>();
                        incomingCandidates = found;
                        SignalStats inStats = fitter.incomingStats;
                        // Look for a drop: a beat that is clearly louder than what came before it.
                        Integer drop = null;
                        int probe = from + 1;
                        while (probe < inTimes.length && !(inTimes[probe] > inDuration * 0.29)) {
                            double before = SignalStats.sumRange(inStats.values, from, probe);
                            double at = SignalStats.sumRange(inStats.values, probe, probe + 1);
                            if (at >= inStats.peak - 3.0 || at >= before + 6.0) {
                                if (before <= inStats.peak - 6.0) {
                                    drop = probe;
                                }
                                break;
                            }
                            if (SignalStats.sumRange(inStats.values, from, probe) > inStats.peak - 6.0) {
                                break;
                            }
                            probe++;
                        }
                        HashMap cache = fitter.incomingFits;
                        if (drop != null) {
                            // Drop candidates start from 2*inScale beats before the drop up to the
                            // drop itself (e.g. drop 20 at scale 1 tries 18, 19 and 20). Each must
                            // lie after the first beat and leave inLen beats of room.
                            int low = drop.intValue() - (int) (2.0 * inScale);
                            int high = drop;
                            if (low <= high) {
                                // The loop is inclusive of high; the break at the bottom ends it
                                // after k == high.
                                for (int k = low; ; k++) {
                                    if (k > from && k + inLen < inTimes.length) {
                                        Long key = k * 1000L + inLen;
                                        Object cached = cache.get(key);
                                        if (cached == null) {
                                            FitResult fresh = fitter.fitAt(incoming, fitter.incomingStats, k, inLen, inFitLevel, true);
                                            cache.put(key, fresh);
                                            cached = fresh;
                                        }
                                        FitResult fit = (FitResult) cached;
                                        if (fit != null) {
                                            // Starting exactly on the drop saves one point.
                                            // Accents between the first beat and the start cost 2
                                            // each, counting up to two accents.
                                            int offDrop = k == drop.intValue() ? 0 : 1;
                                            int score = Math.min(2, fitter.countAccents(incoming, from, k)) * 2 + offDrop
                                                    + (fit.isTransient ? 1 : 0);
                                            Double level = SegmentUtils.averageOver(incoming, fit.grid.start, fit.endTime());
                                            found.add(new Candidate(fit, k, score * 0.025, level));
                                        }
                                    }
                                    if (k == high) {
                                        break;
                                    }
                                }
                            }
                        }
                        // When a drop exists, 2 points are added to every step-based candidate, so
                        // windows at the drop rank ahead of them.
                        int dropBonus = drop != null ? 2 : 0;
                        // Step candidates run from the first beat over up to 12*inScale beats
                        // (inclusive). They stop at 29% of the track, or where the drop candidates
                        // begin.
                        int reach = (int) (12.0 * inScale);
                        if (reach >= 0) {
                            for (int step = 0; ; step++) {
                                int idx = from + step;
                                if (idx >= inTimes.length || inTimes[idx] > inDuration * 0.29) {
                                    break;
                                }
                                if (drop != null && idx >= drop.intValue() - (int) (2.0 * inScale)) {
                                    break;
                                }
                                // Step position measured in outgoing-scale beats; at inScale 0.5,
                                // step 3 gives position 6.
                                int barPosition = (int) (step / inScale);
                                Long key = idx * 1000L + inLen;
                                Object cached = cache.get(key);
                                if (cached == null) {
                                    cached = fitter.fitAt(incoming, fitter.incomingStats, idx, inLen, inFitLevel, true);
                                    cache.put(key, cached);
                                }
                                FitResult fit = (FitResult) cached;
                                if (fit != null) {
                                    // Position 2..4 costs 0, positions 1 and 5 cost 1, above 8
                                    // costs 3, and 0 or 6..8 cost 2.
                                    int positionPenalty = barPosition <= 4 && 2 <= barPosition ? 0
                                            : barPosition != 1 && barPosition != 5 ? barPosition >= 2 && barPosition > 8 ? 3 : 2 : 1;
                                    int quietLead = 0;
                                    if (step > 0) {
                                        // A start whose lead-in sums at least 3 below the fitted
                                        // stretch gets one point back.
                                        if (SignalStats.sumRange(inStats.values, from, idx) <= SignalStats.sumRange(inStats.values, idx, idx + inLen) - 3.0) {
                                            quietLead = 1;
                                        }
                                    }
                                    int offset = positionPenalty + dropBonus;
                                    double penalty = (Math.min(2, fitter.countAccents(incoming, from, idx)) * 2 + offset - quietLead
                                            + (fit.isTransient ? 1 : 0)) * 0.025;
                                    Double level = SegmentUtils.averageOver(incoming, fit.grid.start, fit.endTime());
                                    found.add(new Candidate(fit, idx, penalty, level));
                                }
                                if (step == reach) {
                                    break;
                                }
                            }
                        }
                    } else {
                        incomingCandidates = EmptyList.INSTANCE;
                    }
                    // The flags accumulate across lengths and are never reset.
                    sawOutgoing = sawOutgoing || !allowedOut.isEmpty();
                    sawIncoming = sawIncoming || !incomingCandidates.isEmpty();
                    Iterator it2 = allowedOut.iterator();
                    while (it2.hasNext()) {
                        Candidate outCandidate = (Candidate) it2.next();
                        Iterator it3 = incomingCandidates.iterator();
                        // Local copies of best and bestDrift are updated per incoming candidate
                        // and written back after each outgoing candidate.
                        StretchCandidate current = best;
                        double drift = bestDrift;
                        while (it3.hasNext()) {
                            Candidate inCandidate = (Candidate) it3.next();
                            FitResult inFit = inCandidate.fit;
                            Template inFitGrid = inFit.grid;
                            FitResult outFit = outCandidate.fit;
                            // Stretch is the incoming span over the outgoing span; e.g. 8.2 s over
                            // 8.0 s gives 1.025, a deviation of 0.025.
                            double stretch = inFit.span() / outFit.span();
                            double deviation = Math.abs(stretch - 1.0);
                            double newDrift = Math.min(drift, deviation);
                            // A pair outside the tolerance still lowers drift, but is not scored.
                            if (!(deviation > tolerance)) {
                                Template outFitGrid = outFit.grid;
                                double[] inBeatTimes = inFit.beats;
                                double[] outBeatTimes = outFit.beats;

                                double[] outRelative = new double[outBeatTimes.length];
                                for (int i = 0; i < outBeatTimes.length; i++) {
                                    outRelative[i] = outBeatTimes[i] - outFitGrid.start;
                                }
                                int inCount = inBeatTimes.length;
                                double[] inRelative = new double[inCount];
                                for (int i = 0; i < inCount; i++) {
                                    // Incoming beats are rebased to their grid start and divided
                                    // by the stretch, so both tracks share the outgoing time base.
                                    inRelative[i] = (inBeatTimes[i] - inFitGrid.start) / stretch;
                                }
                                // The shorter beat list probes the longer one, so every probe has
                                // a neighbour to measure against.
                                Pair2 ordered = outBeatTimes.length <= inCount ? new Pair2(outRelative, inRelative) : new Pair2(inRelative, outRelative);
                                double[] probes = (double[]) ordered.component1();
                                double[] targets = (double[]) ordered.component2();

                                // Median and 95th percentile distance from each beat to the nearest beat of the other track.
                                Pair2 gapStats;
                                // With fewer than two probes no gap statistics exist, and the gap
                                // check passes.
                                if (probes.length < 2) {
                                    gapStats = null;
                                } else {
                                    double[] nearest = new double[probes.length];
                                    for (int i = 0; i < probes.length; i++) {
                                        double value = probes[i];
                                        int high = targets.length;
                                        int low = 0;
                                        // Lower-bound binary search for the first target not below
                                        // the probe; this assumes target beats are ascending. The
                                        // nearest distance is then the smaller gap to that target
                                        // or the one before it.
                                        while (low < high) {
                                            int mid = (low + high) >>> 1;
                                            if (targets[mid] < value) {
                                                low = mid + 1;
                                            } else {
                                                high = mid;
                                            }
                                        }
                                        double above = low < targets.length ? targets[low] - probes[i] : Double.MAX_VALUE;
                                        double below = low > 0 ? probes[i] - targets[low - 1] : Double.MAX_VALUE;
                                        nearest[i] = Math.min(above, below);
                                    }
                                    if (probes.length > 1) {
                                        Arrays.sort(nearest);
                                    }
                                    // Median uses index n/2 and the upper value index
                                    // floor((n-1)*0.95); for 16 probes these are 8 and 14. Both
                                    // are converted to microseconds.
                                    Long median = FloatUtils.roundToLong(nearest[probes.length / 2] * 1000000.0);
                                    Long upper = FloatUtils.roundToLong(nearest[(int) ((probes.length - 1) * 0.95)] * 1000000.0);
                                    gapStats = new Pair2(median, upper);
                                }
                                boolean withinGaps = true;
                                if (gapStats != null) {
                                    long medianGap = ((Number) gapStats.getFirst()).longValue();
                                    // Pairs whose median or 95th-percentile gap exceeds the tuning
                                    // limits are not scored, but still count as a match.
                                    withinGaps = !(medianGap > tuning.maxMedianGap || ((Number) gapStats.getSecond()).longValue() > tuning.maxP95Gap);
                                }
                                if (withinGaps) {
                                    // Base score is 4, minus a quadratic cost for spans over 5 s,
                                    // minus the key penalty; a 15 s span loses 0.0002*10*10 =
                                    // 0.02.
                                    double overLength = Math.max(0.0, outFit.span() - 5.0);
                                    double base = 4.0 - (0.0002 * overLength * overLength + 0.0 * overLength) - keyPenalty;
                                    // No cost up to 0.045 deviation, then a linear rise to 0.1 at
                                    // 0.1 deviation; e.g. 0.0725 costs 0.05.
                                    double stretchPenalty = deviation <= 0.045 ? 0.0
                                            : RangeUtils.clamp((deviation - 0.045) / Math.max(1.0E-6, 0.05500000000000001), 0.0, 1.0) * 0.1;
                                    double rawScore = base - stretchPenalty - outCandidate.penalty - inCandidate.penalty;
                                    double phasePenalty = 0.0;
                                    if (phaseCheck) {
                                        // With phase checking on, the overlap score over 2 is
                                        // clamped to 0..1 and costs up to 0.1.
                                        phasePenalty = 0.1 * RangeUtils.clamp(TransitionPlanner.measureMatchingRun(outgoing, outFitGrid.start, outFit.endTime(), incoming, inFitGrid.start, inFit.endTime()).overlapScore / 2.0, 0.0, 1.0);
                                    }
                                    // A level gap beyond 3 costs (|delta|-3)/6 points clamped to
                                    // 0..2, e.g. 9 costs one point (0.025). The total is rounded
                                    // to the nearest 0.025 so that near-equal scores tie.
                                    double score = Math.round((rawScore - phasePenalty - RangeUtils.clamp((Math.abs(SegmentUtils.diffOf(outCandidate.level, inCandidate.level).deltaDb)
                                            - 3.0) / 6.0, 0.0, 2.0) * 0.025) / 0.025) * 0.025;
                                    // Stretch ratio in parts per million; 1.025 gives 1025000, and
                                    // 1000000 means no stretch.
                                    long ratioMicros = FloatUtils.roundToLong(stretch * 1000000.0);
                                    Long medianGap = gapStats != null ? (Long) gapStats.getFirst() : null;
                                    StretchCandidate candidate = new StretchCandidate(outCandidate, inCandidate, beats, ratioMicros, medianGap, score);
                                    boolean replace = true;
                                    if (current != null) {
                                        double currentScore = current.score;
                                        FitResult currentOut = current.outgoing.fit;
                                        // Scores within 2.5e-05 count as a tie. Ties go to more
                                        // beats, then to the earlier outgoing start, then to the
                                        // earlier incoming start.
                                        if (!(score > currentScore + 2.5e-05)) {
                                            if (score < currentScore - 2.5e-05) {
                                                replace = false;
                                            } else {
                                                int currentBeats = current.beats;
                                                if (beats != currentBeats ? beats <= currentBeats
                                                        : outFit.startMicros() != currentOut.startMicros() ? outFit.startMicros() >= currentOut.startMicros()
                                                        : inFit.startMicros() >= current.incoming.fit.startMicros()) {
                                                    replace = false;
                                                }
                                            }
                                        }
                                    }
                                    if (replace) {
                                        current = candidate;
                                    }
                                }
                                // Any in-tolerance pair sets sawMatch, even one that failed the
                                // gap check; this is how the "phase" rejection is told apart.
                                sawMatch = true;
                                drift = newDrift;
                            } else {
                                drift = newDrift;
                            }
                        }
                        bestDrift = drift;
                        best = current;
                    }
                }
                // The rejection reason follows the first stage that produced nothing: outgoing
                // windows, incoming windows, tempo reach, then gap checks. The tempo message shows
                // the closest drift as a percent, e.g. 0.137 gives "13.7 %".
                if (best == null) {
                    if (!sawOutgoing) {
                        fitter.reject(timeAxis.isUnbounded() ? Notice.NO_GRID : Notice.LENGTH_NOT_ALLOWED,
                                timeAxis.isUnbounded() ? "no outgoing stretch" : "no outgoing stretch within duration bounds");
                    } else if (!sawIncoming) {
                        fitter.reject(Notice.NO_GRID, "no incoming stretch");
                    } else if (!sawMatch) {
                        fitter.reject(Notice.TEMPO_OUT_OF_REACH,
                                String.format(Locale.ROOT, "%.1f %%",
                                Arrays.copyOf(new Object[]{Double.valueOf(bestDrift * 100.0)}, 1)));
                    } else {
                        fitter.reject(Notice.GUARDS, "phase");
                    }
                }
            }
        }
        // Builder, messages and limits are read here because both the locked path and the fallback
        // use them.
        LaneBuilder builder = fitter.laneBuilder;
        ArrayList messages = fitter.messages;
        Pair2 limits = fitter.limits;
        if (best != null) {
            int beats = best.beats;
            Candidate inPick = best.incoming;
            Candidate outPick = best.outgoing;
            MessageType type;
            // The message type depends on the locked length: 16 or more beats is long, 2 or fewer
            // is a beat swap, anything between is short.
            if (beats >= 16) {
                type = MessageType.LOCKED_LONG;
            } else if (beats <= 2) {
                type = MessageType.LOCKED_BEAT;
            } else {
                type = MessageType.LOCKED_SHORT;
            }
            FitResult outFit = outPick.fit;
            Template outFitGrid = outFit.grid;
            int outIndex = outPick.index;
            FitResult inFit = inPick.fit;
            int inIndex = inPick.index;
            MixMode mode;
            // Mode checks run in order: a strong overlap score picks OVERLAP_SWAP, and a level gap
            // of 6 or more picks HANDOVER. With effects on, a high band at or above -6 on both
            // sides picks THIN_SWAP, and a low band at or above -8 picks DARK_SWAP. Otherwise the
            // hashed weighted pick decides.
            chooseMode: {
                if (phaseCheck && TransitionPlanner.measureMatchingRun(outgoing, outFitGrid.start, outFit.endTime(), incoming, inFit.grid.start, inFit.endTime()).overlapScore >= 0.5) {
                    mode = MixMode.OVERLAP_SWAP;
                    break chooseMode;
                }
                int outEnd = outFit.endIndex;
                int inEnd = inFit.endIndex;
                if (Math.abs(SegmentUtils.diffOf(SegmentUtils.averageOver(outgoing, outFitGrid.start, outFit.endTime()), SegmentUtils.averageOver(incoming, inFit.grid.start, inFit.endTime())).deltaDb) >= 6.0) {
                    mode = MixMode.HANDOVER;
                    break chooseMode;
                }
                if (effects) {
                    double thinLevel = Math.min(PeakFitter.bandLevel(outgoing, outgoing.highBand, outIndex, outEnd), PeakFitter.bandLevel(incoming, incoming.highBand, inIndex, inEnd));
                    double darkLevel = Math.min(PeakFitter.bandLevel(outgoing, outgoing.lowBand, outIndex, outEnd), PeakFitter.bandLevel(incoming, incoming.lowBand, inIndex, inEnd));
                    if (thinLevel >= -6.0) {
                        mode = MixMode.THIN_SWAP;
                        break chooseMode;
                    }
                    if (darkLevel >= -8.0) {
                        mode = MixMode.DARK_SWAP;
                        break chooseMode;
                    }
                }
                // FNV-1a hash of the pair keeps the choice stable for the same two tracks.
                String pairKey = CrashReporter.joinKeys(outgoing.id, "|", incoming.id);
                int keyLength = pairKey.length();
                // 64-bit FNV-1a offset basis written as a signed long; each UTF-16 char is XORed
                // in and multiplied by the FNV prime, wrapping on overflow.
                long hash = -3750763034362895579L;
                for (int i = 0; i < keyLength; i++) {
                    hash = (hash ^ pairKey.charAt(i)) * 1099511628211L;
                }
                List weights = swapWeights;
                // Without effects only OVERLAP_SWAP and HANDOVER stay, with a total weight of 31.
                if (!effects) {
                    ArrayList plain = new ArrayList<>();
                    Iterator it = weights.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        Pair2 entry = (Pair2) next;
                        if (entry.getFirst() != MixMode.OVERLAP_SWAP && entry.getFirst() != MixMode.HANDOVER) {
                            continue;
                        }
                        plain.add(next);
                    }
                    weights = plain;
                }
                Iterator it = weights.iterator();
                int total = 0;
                while (it.hasNext()) {
                    total += ((Number) ((Pair2) it.next()).getSecond()).intValue();
                }
                // floorMod keeps the pick non-negative even for a negative hash. With all four
                // modes the pick is 0..99; with the two plain modes, 0..18 gives overlap and
                // 19..30 handover.
                int pick = (int) Math.floorMod(hash, (long) total);
                for (Pair2 entry : (List<Pair2>) weights) {
                    MixMode candidateMode = (MixMode) entry.component1();
                    int weight = ((Number) entry.component2()).intValue();
                    if (pick < weight) {
                        mode = candidateMode;
                        break chooseMode;
                    }
                    pick -= weight;
                }
                // Used only if no entry claims the pick; the last entry's mode is taken.
                mode = (MixMode) ((Pair2) ListUtils3.lastOf(weights)).getFirst();
            }
            // Transition length in microseconds, taken from the outgoing span.
            long length = toMicros(outFit.span());
            LevelDiff levelDiff = SegmentUtils.diffOf(SegmentUtils.averageOver(outgoing, outFit.grid.start, outFit.endTime()), SegmentUtils.averageOver(incoming, inFit.grid.start, inFit.endTime()));
            // The outgoing side plays at rate 1000000 (unchanged), while the incoming side uses
            // the chosen ratio so its beats line up.
            AudioSide outSide = new AudioSide(outgoing.id, (String) outgoing.titleLazy.getValue(), outFit.startMicros(), 1000000L, input.unitMicros, null);
            AudioSide inSide = new AudioSide(incoming.id, (String) incoming.titleLazy.getValue(), inFit.startMicros(), best.ratioMicros, input.unitMicros, null);
            BarClock clock = new BarClock(length, Integer.valueOf(beats), ClockUnit.BAR, ClockOrigin.ELAPSED);
            // Pulse carries the outgoing grid tempo in micro-bpm and the median beat gap of the
            // chosen pair.
            TempoPulse pulse = new TempoPulse(PulseState.LOCKED, FloatUtils.roundToLong(outFit.grid.bpm() * 1000000.0), best.medianGap);
            Double riseHigh = 6000.0;
            Double sweepLow = 150.0;
            Double riseLow = 20.0;
            Double sweepHigh = 20000.0;
            Double unity = 0.0;
            // Ramp is a fraction of the transition worth about 20 ms: an 8 s transition gives
            // 0.0025, and anything under 0.4 s is capped at 0.05. Math.max(1L, length) avoids
            // dividing by zero.
            double ramp = RangeUtils.clamp(20000.0 / Math.max(1L, length), 0.0001, 0.05);
            ArrayList laneList = new ArrayList<>();
            List lanes = laneList;
            buildLanes: {
                switch (mode) {
                    case OVERLAP_SWAP:
                        // The outgoing level holds until 0.6 and the incoming level starts at 0.4,
                        // so both play together for the middle fifth. Each moves to or from the
                        // null-valued points within one ramp.
                        laneList.add(LaneBuilder.lane(Direction.OUTGOING, ParamKind.LEVEL,
                                CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, unity, Easing.LINEAR), LaneBuilder.point(0.6, unity, Easing.LINEAR), LaneBuilder.point(0.6 + ramp, null, Easing.LINEAR),
                                LaneBuilder.point(1.0, null, Easing.LINEAR)})));
                        laneList.add(LaneBuilder.lane(Direction.INCOMING, ParamKind.LEVEL,
                                CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, null, Easing.LINEAR), LaneBuilder.point(0.4 - ramp, null, Easing.LINEAR), LaneBuilder.point(0.4, unity, Easing.LINEAR),
                                LaneBuilder.point(1.0, unity, Easing.LINEAR)})));
                        break;
                    case HANDOVER:
                        List zeroTail = CollectionUtils.listOfOne(unity);
                        // Handover lanes are built from 16 stepped positions mapped through the
                        // builder's function; the outgoing list gets a trailing zero and the
                        // incoming list a leading 1.0.
                        laneList.add(builder.mappedLane(Direction.OUTGOING, ListUtils3.plusAll(LaneBuilder.steps(0.5, 1.0, 16), zeroTail), new SwitchFunction3((byte) 19)));
                        ArrayList rampIn = LaneBuilder.steps(0.0, 0.5, 16);
                        laneList.add(builder.mappedLane(Direction.INCOMING, ListUtils3.plusElement(Double.valueOf(1.0), rampIn), new SwitchFunction3((byte) 20)));
                        break;
                    case THIN_SWAP:
                        // Thin and dark swaps start from the builder's level swap. With effects
                        // they add opposing filter lanes.
                        CollectionAdd.addAll(builder.levelSwap(ramp), lanes);
                        if (effects) {
                            // The outgoing rise holds at 20 for the first half, then eases to
                            // 6000; the incoming rise mirrors it, easing from 6000 down to 20 by
                            // the midpoint.
                            laneList.add(LaneBuilder.lane(Direction.OUTGOING, ParamKind.RISE_HZ,
                                    CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, riseLow, Easing.LINEAR), LaneBuilder.point(0.5, riseLow, Easing.LINEAR), LaneBuilder.point(1.0, riseHigh, Easing.SMOOTH)})));
                            laneList.add(LaneBuilder.lane(Direction.INCOMING, ParamKind.RISE_HZ,
                                    CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, riseHigh, Easing.LINEAR), LaneBuilder.point(0.5, riseLow, Easing.SMOOTH), LaneBuilder.point(1.0, riseLow, Easing.LINEAR)})));
                        }
                        break;
                    case DARK_SWAP:
                        CollectionAdd.addAll(builder.levelSwap(ramp), lanes);
                        if (effects) {
                            // The outgoing sweep closes from 20000 to 150 over the second half,
                            // while the incoming sweep opens from 150 to 20000 over the first
                            // half.
                            laneList.add(LaneBuilder.lane(Direction.OUTGOING, ParamKind.SWEEP_HZ,
                                    CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, sweepHigh, Easing.LINEAR), LaneBuilder.point(0.5, sweepHigh, Easing.LINEAR), LaneBuilder.point(1.0, sweepLow, Easing.SMOOTH)})));
                            laneList.add(LaneBuilder.lane(Direction.INCOMING, ParamKind.SWEEP_HZ,
                                    CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, sweepLow, Easing.LINEAR), LaneBuilder.point(0.5, sweepHigh, Easing.SMOOTH), LaneBuilder.point(1.0, sweepHigh, Easing.LINEAR)})));
                        }
                        break;
                    default:
                        // Any other mode falls back to the builder's plain fade and leaves the
                        // block, so no bass lanes are added.
                        lanes = builder.plainFade();
                        break buildLanes;
                }
                // With effects the bass is handed over at the midpoint. The outgoing band drops
                // from unity to -80 over the last ramp before 0.5, and the incoming band rises at
                // the same moment.
                if (effects) {
                    double bassSwitch = 0.5 - ramp;
                    Lane[] bass = new Lane[2];
                    bass[0] = LaneBuilder.lane(Direction.OUTGOING, ParamKind.BASS_BAND,
                            CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, unity, Easing.LINEAR), LaneBuilder.point(bassSwitch, unity, Easing.LINEAR), LaneBuilder.point(0.5, -80.0, Easing.LINEAR),
                            LaneBuilder.point(1.0, -80.0, Easing.LINEAR)}));
                    bass[1] = LaneBuilder.lane(Direction.INCOMING, ParamKind.BASS_BAND,
                            CollectionUtils.listOfArray(new CurvePoint[]{LaneBuilder.point(0.0, -80.0, Easing.LINEAR), LaneBuilder.point(bassSwitch, -80.0, Easing.LINEAR), LaneBuilder.point(0.5, unity, Easing.LINEAR),
                            LaneBuilder.point(1.0, unity, Easing.LINEAR)}));
                    CollectionAdd.addAll(CollectionUtils.listOfArray(bass), lanes);
                }
            }
            // Lanes are tagged with the level difference between the two chosen windows.
            ArrayList segmented = SegmentUtils.withSegment(lanes, levelDiff);
            TrackStack stack = new TrackStack(adaptiveId, outSide, inSide, clock, pulse, segmented, null, null, 448);
            // Validation uses the fitter's lower and upper plan limits; any problem rejects the
            // locked plan.
            List problems = LazyInit.validate(stack, (PlanLimit) limits.getFirst(), (PlanLimit) limits.getSecond());
            if (problems.isEmpty()) {
                List notes = ListUtils3.toMutable(messages);
                Double score = best.score;
                long ratioMicros = best.ratioMicros;
                // rampBars is zero unless the ratio is off by at least 0.5%. It is then max(4,
                // deviation*1.5/0.005) bars times the bar length, rounded up to 0.1; e.g. 2% with
                // a 2.0 bar length gives 6*2.0 = 12.0.
                double barLength = 4.0 * inFit.grid.beatLength;
                double ratioDeviation = Math.abs(ratioMicros - 1000000L) / 1000000.0;
                double rampBars = !(ratioDeviation < 0.005) && !(barLength <= 0.0)
                        ? Math.ceil(Math.max(4.0, ratioDeviation * 1.5 / 0.005) * barLength * 10.0) / 10.0 : 0.0;
                return new PlanResult(type, stack, notes, score, rampBars, mode, null, 128);
            }
            // A locked plan that fails validation is recorded as a message, and control continues
            // into the plain-fade fallback.
            messages.add(new Message(type, Notice.INVALID_PLAN, ListUtils3.joinToText(problems, ",", null, null, null, 62)));
        }

        // Fall back to a plain fade around the end of the outgoing track.
        long minStart = input.minStartMicros;
        // Fallback: a plain fade around the outgoing track's last loud beat, lined up with 2.5 s
        // before the incoming content start.
        double unitSeconds = input.unitMicros / 1000000.0;
        double minSeconds = fitAxis.minSeconds;
        Window window;
        // With a bounded axis the fade is 5 s clamped into the axis range, and is tried only if
        // the minimum fits under the maximum. Its start is centred on the end position but not
        // past duration minus span and not before minStart; e.g. end 190 s in a 200 s track gives
        // 187.5 s.
        if (!fitAxis.isUnbounded()) {
            double minMicros = minSeconds * 1000000.0;
            if ((long) Math.ceil(minMicros) <= fitAxis.maxMicros()) {
                long inLead = toMicros(inStart);
                long inFrom = Math.max(0L, inLead - 2500000L);
                long span = RangeUtils.clampLong(5000000L, (long) Math.ceil(minMicros), fitAxis.maxMicros());
                long floor = Math.max(0L, minStart);
                long end = toMicros(findEndPosition(outgoing, tuning));
                long halfSpan = span / 2L;
                long outFrom = Math.max(floor, Math.min(end - halfSpan, toMicros(outDuration) - span));
                // Fade length is trimmed to the audio left on either side, and the trimmed length
                // must still be allowed by the axis.
                long fadeLength = Math.min(span, Math.min(toMicros(outDuration) - outFrom, toMicros(inDuration) - inFrom));
                if (fitAxis.allows(fadeLength)) {
                    window = trimOverlap(outgoing, incoming, tuning, minStart, fitAxis, unitSeconds, new Window(outFrom, fadeLength, inFrom));
                } else {
                    window = null;
                }
            } else {
                window = null;
            }
        } else {
            // With an unbounded axis the fade runs up to 5 s from 2.5 s before the end position.
            // The 10 ms extra in outEnd - 2510000 keeps the start short of the final 2.51 s.
            long outEnd = toMicros(outDuration);
            long end = toMicros(findEndPosition(outgoing, tuning));
            long floor = Math.max(0L, minStart);
            long outFrom = Math.max(floor, Math.min(end - 2500000L, outEnd - 2510000L));
            long fadeLength = Math.min(5000000L, outEnd - outFrom);
            window = null;
            if (fadeLength > 0L) {
                long inFrom = Math.max(0L, toMicros(inStart) - 2500000L);
                // The incoming side must hold the whole fade from its start, or no window is made.
                if (inFrom + fadeLength <= toMicros(inDuration)) {
                    window = trimOverlap(outgoing, incoming, tuning, minStart, fitAxis, unitSeconds, new Window(outFrom, fadeLength, inFrom));
                }
            }
        }
        // No usable window ends with a NORMAL result, no stack and a simple-fade notice added to
        // the messages.
        if (window == null) {
            Notice notice = timeAxis.isUnbounded() ? Notice.NO_CANDIDATE : Notice.LENGTH_NOT_ALLOWED;
            ArrayList notes = ListUtils3.plusElement(new Message(MessageType.SIMPLE_FADE, notice), messages);
            return new PlanResult(MessageType.NORMAL, null, notes, null, 0.0, null, null, 248);
        }
        // Both sides play at unit rate with no title, and the clock has no beat count because
        // nothing is tempo-locked.
        AudioSide outSide = new AudioSide(outgoing.id, null, window.outStart, 1000000L, input.unitMicros, null);
        AudioSide inSide = new AudioSide(incoming.id, null, window.inStart, 1000000L, input.unitMicros, null);
        BarClock clock = new BarClock(window.length, null, ClockUnit.BAR, ClockOrigin.ELAPSED);
        TempoPulse pulse = new TempoPulse(PulseState.FREE, null, null);
        List fade = builder.plainFade();
        long outFrom = window.outStart;
        long fadeLength = window.length;
        long inFrom = window.inStart;
        // Segment levels are averaged over the final window, which trimOverlap may have
        // lengthened.
        ArrayList segmented = SegmentUtils.withSegment(fade,
                SegmentUtils.diffOf(SegmentUtils.averageOver(outgoing, outFrom / 1000000.0, (outFrom + fadeLength) / 1000000.0), SegmentUtils.averageOver(incoming, inFrom / 1000000.0, (inFrom + fadeLength) / 1000000.0)));
        TrackStack stack = new TrackStack(adaptiveId, outSide, inSide, clock, pulse, segmented, null, null, 448);
        Collection problems = LazyInit.validate(stack, (PlanLimit) limits.getFirst(), (PlanLimit) limits.getSecond());
        // A fallback that fails validation returns no stack, only its problems joined by commas.
        if (!problems.isEmpty()) {
            Message message = new Message(MessageType.SIMPLE_FADE, Notice.INVALID_PLAN, ListUtils3.joinToText(problems, ",", null, null, null, 62));
            return new PlanResult(MessageType.NORMAL, null, ListUtils3.plusElement(message, messages), null, 0.0, null, null, 248);
        }
        // Success carries SIMPLE_FADE with PLAIN_FADE mode, no score and no tempo ramp.
        return new PlanResult(MessageType.SIMPLE_FADE, stack, ListUtils3.toMutable(messages), null, 0.0, MixMode.PLAIN_FADE, null, 128);
    }

    /**
     * Scans beats from last to first for the latest one at or above -20, and returns its time plus
     * 0.75 s. If no beat is that loud, it returns the content end.
     */
    public static double findEndPosition(Spectrum spectrum, SegueTuning tuning) {
        for (int i = spectrum.beatTimes.length - 1; -1 < i; i--) {
            float levelDb = spectrum.beatLevels[i];

            if (levelDb >= -20.0d) {
                return spectrum.beatTime(i) + 0.75d;
            }
        }
        return spectrum.contentEnd;
    }

    /**
     * Converts seconds to whole microseconds with rounding; e.g. 1.2345678 gives 1234568.
     */
    public static long toMicros(double d) {
        return FloatUtils.roundToLong(d * 1000000.0d);
    }
}
