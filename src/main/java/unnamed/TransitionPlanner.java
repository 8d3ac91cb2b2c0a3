/*
 * Plans the move from an outgoing Spectrum to an incoming one as a TransitionResult: a start in
 * each, an overlap length, a tempo ratio, a gain and a curve (BLEND, CUT or FADE), or null when
 * nothing fits. planTransition tries bar-aligned blends, then short cuts, then, unless bounded, a
 * fade, and returns the first candidate that fitsWithin accepts. Helpers snap times to a
 * Template's bar grid, pick the grid covering a time, match tempos, turn loudness gaps into gains
 * and score candidate points and overlaps. Per-Spectrum SignalStats share one static weak cache
 * guarded by its lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public abstract class TransitionPlanner {
    public static final int[] divisorSteps = {32, 24, 16, 12, 8, 6, 4, 2};
    /**
     * Keys are held weakly, so an entry can go once its Spectrum is no longer strongly reachable;
     * getCachedAnalysis reads and fills the map only while holding the map's lock.
     */
    public static final WeakHashMap gridCache = new WeakHashMap();

    /**
     * outgoingPlayedSec plus lookAheadSec gives pt1, the earliest outgoing time at which the
     * overlap may start. Each candidate family is searched in a fixed nesting order and the first
     * fit returns at once, so list order is the preference order.
     */
    public static TransitionResult planTransition(Spectrum outgoing, Spectrum incoming, double outgoingPlayedSec, double lookAheadSec, PlanOptions options, boolean bounded) {
        ArrayList beatsA;
        List beatsB;
        TransitionCurve curve = options.curve;
        double pt1 = outgoingPlayedSec + lookAheadSec;
        // NaN or infinite inputs and a negative look-ahead give null, since each of these
        // comparisons is false for NaN.
        boolean finite = Math.abs(pt1) <= Double.MAX_VALUE
                && Math.abs(lookAheadSec) <= Double.MAX_VALUE
                && lookAheadSec >= 0.0
                && Math.abs(4.0) <= Double.MAX_VALUE;
        if (!finite) {
            return null;
        }
        // No plan when pt1 already reaches the end of the outgoing content.
        if (outgoing != null && pt1 >= outgoing.contentEnd) {
            return null;
        }
        // pickedA pairs the outgoing grid Template covering pt1 with its bar origin; null means
        // there is no grid there, which rules out BLEND and CUT.
        Pair2 pickedA = outgoing != null ? pickSection(outgoing, pt1) : null;

        Template tplB = (incoming != null) ? incoming.introGrid : null;
        // An incoming intro grid is used only together with a numeric introOffset.
        if (tplB != null && Double.isNaN(incoming.introOffset)) {
            tplB = null;
        }

        // Bounded mode allows only grid-aligned BLEND or CUT, so it gives up at once without both
        // tracks and both grids, or when FADE was asked for.
        if (bounded) {
            boolean hasBoth = outgoing != null && incoming != null
                    && pickedA != null && tplB != null;
            if (!hasBoth || curve == TransitionCurve.FADE) {
                return null;
            }
        }

        // Incoming start candidates are the scored phrase points from buildPhraseBeats, ordered by
        // SortComparator and reduced to their times; without an incoming grid only contentStart is
        // used (0.0 when there is no incoming track).
        if (incoming != null && tplB != null) {
            beatsA = buildPhraseBeats(incoming, getCachedAnalysis(incoming), tplB);
            Iterable beatsIterable = ListUtils3.sortedWith(beatsA, new SortComparator((byte) 15));
            int phraseCount = CollectionUtils.collectionSizeOrDefault(beatsIterable, 10);
            ArrayList phraseBeats = new ArrayList(phraseCount);
            for (Rating rank : (Iterable<Rating>) beatsIterable) {
                phraseBeats.add(Double.valueOf(rank.value));
            }
            beatsB = phraseBeats;
        } else {
            beatsB = CollectionUtils.singletonList(incoming != null ? incoming.contentStart : 0.0);
        }

        // Gain stays 1.0 unless both tracks exist; see boostGain.
        double gain = (outgoing != null && incoming != null)
                ? boostGain(outgoing, incoming)
                : 1.0;

        if (outgoing != null && pickedA != null) {
            int maxBarsB = options.maxBars;
            if (curve != TransitionCurve.FADE) {
                Template tplA = (Template) pickedA.component1();
                double offsetA = ((Number) pickedA.component2()).doubleValue();
                // First bar line of the outgoing grid at or after pt1.
                double alignedA = alignToBar(offsetA, pt1, tplA);
                double beatA = tplA.beatLength;

                // Outgoing start candidates come from a bar sequence starting at alignedA,
                // expanded through a TemplateWindow on pt1, flattened and ordered with
                // RatingFilter.
                g38 bars = SequenceUtils.generateSequence(new TemplateSequence(tplA, (byte) 2), alignedA);
                TemplateWindow beatsPerBar = new TemplateWindow(pt1, tplA);
                SequenceMapper mapped = new SequenceMapper(bars, beatsPerBar, (byte) 1);
                Iterable flattened = SequenceUtils.flatten(mapped);
                List beatsA2 = ListUtils3.sortedWith(flattened, new RatingFilter(bounded, outgoing));

                // Tempo matching needs an incoming grid; without one, BLEND is skipped and only
                // cuts remain.
                RatioMatch ratioMatch = (tplB != null)
                        ? pickClosestRatio(tplA.bpm(), tplB.bpm())
                        : null;

                // BLEND is tried only when the chosen tempo ratio lies within options.tolerance of
                // 1.
                if (curve == TransitionCurve.BLEND && ratioMatch != null
                        && Math.abs(ratioMatch.ratio - 1.0) <= options.tolerance) {
                    // Bounded plans also try a 4-bar blend; the list is combined with a ScopeState
                    // capped at min(32, maxBars) and deduplicated to give the bar counts to try.
                    List candidates = bounded
                            ? CollectionUtils.asList(new Integer[]{4, 2, 1})
                            : CollectionUtils.asList(new Integer[]{2, 1});

                    Object emptyRange = ScopeState.EMPTY;
                    int barLimit = Math.min(32, maxBarsB);
                    Iterable zipped = ListUtils3.zipWith(new ScopeState(1, barLimit, 1), candidates);
                    Iterable distinct = ListUtils3.distinct(zipped);
                    List barCounts = ListUtils3.toList(distinct);

                    // Bar counts form the outer loop, so a fitting earlier count wins over every
                    // start pair of a later count.
                    for (Number nBars : (List<Number>) barCounts) {
                        int n = nBars.intValue();
                        for (Number sRaw : (List<Number>) beatsA2) {
                            double sPreA = sRaw.doubleValue();
                            for (Number sRaw2 : (List<Number>) beatsB) {
                                double sPreB = sRaw2.doubleValue();
                                // Four beats per bar are assumed: with n = 2 and beatA = 0.5 s
                                // this gives 8 beats and nBarsOut = 4.0 s, and the result also
                                // receives 1/8.
                                int beatsForN = n * 4;
                                double nBarsOut = beatsForN * beatA;

                                // Skips counts above maxBars and lengths over options.maxLength.
                                if (n > maxBarsB || nBarsOut > options.maxLength) {
                                    continue;
                                }
                                // pt1 goes into fitsWithin's first time slot as the earliest
                                // allowed start; the incoming window is scaled by the tempo ratio.
                                if (!fitsWithin(options, pt1, outgoing, incoming, sPreA, sPreB, nBarsOut, ratioMatch.ratio)) {
                                    continue;
                                }
                                // The overlap may run at most one beat past the end of the
                                // outgoing grid.
                                if (sPreA + nBarsOut > tplA.end() + beatA) {
                                    continue;
                                }

                                return new TransitionResult(
                                        TransitionCurve.BLEND,
                                        sPreA,
                                        sPreB,
                                        nBarsOut,
                                        ratioMatch.ratio,
                                        beatsForN,
                                        0.5,
                                        1.0 / (double) beatsForN,
                                        gain,
                                        tempoMismatchCost(ratioMatch.ratio, tplB.beatLength),
                                        "skip: bounded " + n + " bar(s)",
                                        0.0,
                                        false,
                                        null,
                                        14336);
                            }
                        }
                    }
                }

                // Cut fallback: the duration is n beat lengths (n = 2, then 1), so at beatA = 0.5
                // s the cuts last 1.0 s and then 0.5 s.
                int[] cutBars = {2, 1};
                for (int n : cutBars) {
                    for (Number sRaw : (List<Number>) beatsA2) {
                        double sPreA = sRaw.doubleValue();
                        for (Number sRaw2 : (List<Number>) beatsB) {
                            double sPreB = sRaw2.doubleValue();
                            double barsOut = n * beatA;
                            // Keeps cuts within 2 s after pt1.
                            if (sPreA > pt1 + 2.0) {
                                continue;
                            }
                            // Cuts play the incoming track at ratio 1.0.
                            if (!fitsWithin(options, pt1, outgoing, incoming, sPreA, sPreB, barsOut, 1.0)) {
                                continue;
                            }

                            return new TransitionResult(
                                    TransitionCurve.CUT,
                                    sPreA,
                                    sPreB,
                                    barsOut,
                                    1.0,
                                    n,
                                    0.0,
                                    1.0 / (double) n,
                                    gain,
                                    0.0,
                                    "skip: bounded cut",
                                    0.0,
                                    false,
                                    null,
                                    14336);
                        }
                    }
                }
            }
        }

        // Bounded mode never falls back to a fade.
        if (bounded) {
            return null;
        }

        TimeAxis timeAxis = options.timeAxis;
        // The default 2.5 s fade is clamped into the allowed duration range; for example, a range
        // of 4 to 8 s yields 4 s.
        double fadeLen = RangeUtils.coerceIn(2.5, timeAxis.min, timeAxis.max);

        for (Number sPreB : (List<Number>) beatsB) {
            double sPostB = sPreB.doubleValue();
            // The fade starts exactly at pt1 and is shortened to the content left in either track:
            // with 1.8 s left in outgoing, a 2.5 s fade becomes 1.8 s.
            double out = outgoing != null ? outgoing.contentEnd - pt1 : fadeLen;
            double in = incoming != null ? incoming.contentEnd - sPostB : fadeLen;
            double fadeLen2 = Math.min(fadeLen, Math.min(out, in));

            // A shortened fade can fall below the allowed minimum and be rejected here, which
            // moves on to the next incoming start.
            if (!fitsWithin(options, pt1, outgoing, incoming, pt1, sPostB, fadeLen2, 1.0)) {
                continue;
            }

            return new TransitionResult(
                    TransitionCurve.FADE,
                    pt1,
                    sPostB,
                    fadeLen2,
                    1.0,
                    0,
                    0.5,
                    0.1,
                    gain,
                    0.0,
                    "skip: bounded fade",
                    0.0,
                    false,
                    null,
                    14336);
        }

        // Null when no incoming start admits a fade.
        return null;
    }

    // The duration must be allowed and both windows must lie inside their tracks.
    public static final boolean fitsWithin(PlanOptions options, double sPreA, Spectrum outgoing, Spectrum incoming, double sPreB, double sPostB, double outDur, double ratio) {
        // sPreA is the earliest allowed outgoing start, sPreB is the outgoing window start, and
        // sPostB is the incoming start, which may sit up to 0.08 s before contentStart. The
        // incoming window lasts outDur times ratio. A null track skips its own bounds check.
        return options.timeAxis.contains(outDur) && sPreB >= sPreA
                && (outgoing == null || sPreB >= outgoing.contentStart && sPreB + outDur <= outgoing.contentEnd)
                && (incoming == null || sPostB >= incoming.contentStart - 0.08 && outDur * ratio + sPostB <= incoming.contentEnd);
    }

    /**
     * Values below 12 are minor and kept as they are; values of 12 and up are not minor and are
     * shifted by 9 back into 0 to 11. Multiplying by 7 walks pitch classes in fifths, and the
     * result is numbered 1 to 12. Example: 0 gives (0*7+7) mod 12 = 7, so (8, true); 12 gives
     * floorMod(3, 12) = 3, then 28 mod 12 = 4, so (5, false).
     */
    public static Pair2 toKeyPair(int pitchClass) {
        boolean isMinor = pitchClass < 12;
        int normalizedPitchClass = isMinor
                ? pitchClass
                : Math.floorMod(pitchClass - 9, 12);
        int keyIndex = Math.floorMod(normalizedPitchClass * 7 + 7, 12);
        return new Pair2(keyIndex + 1, isMinor);
    }

    /**
     * Walks the middle 70% of the outgoing window, from 15% to 85%, mapping each outgoing time
     * into the incoming window by the linear factor spanB/spanA, and measures the time where both
     * tracks have energy of at least 0.6. Returns the longest unbroken such run and the total
     * matched time. Example: sPreA 100, spanA 10 and spanB 20 walk from 101.5 to 108.5, and
     * outgoing time 103 maps to sPreB + 6.
     */
    public static Reverb measureMatchingRun(Spectrum outgoing, double sPreA, double sPostA, Spectrum incoming, double sPreB, double sPostB) {
        if (sPostA <= sPreA
                || sPostB <= sPreB
                || outgoing.beatTimes.length == 0
                || incoming.beatTimes.length == 0) {
            // Empty or reversed windows, or a track with no beats, give Reverb.EMPTY.
            return Reverb.EMPTY;
        }

        double spanA = sPostA - sPreA;
        double spanB = sPostB - sPreB;
        double beatCount = spanB / spanA;

        double startA = spanA * 0.15 + sPreA;
        double endA = spanA * 0.85 + sPreA;

        double pt1 = startA;
        // current run, total matched time, longest run
        double sumA = 0.0;
        double sumB = 0.0;
        double bestRun = 0.0;

        while (pt1 < endA - 1e-6) {
            int idxA = outgoing.indexAt(pt1 + 1e-6);
            int idxB = incoming.indexAt((pt1 - sPreA) * beatCount + sPreB + 1e-6);
            // An unmapped time on either side ends the walk early, keeping what was counted so
            // far.
            if (idxA < 0 || idxB < 0) {
                break;
            }

            // The step ends at the nearest of endA, the outgoing timeAt for idxA, and the incoming
            // timeAt for idxB mapped back into outgoing time.
            double func = Math.min(endA, Math.min(outgoing.timeAt(idxA),
                    (incoming.timeAt(idxB) - sPreB) / beatCount
                            + sPreA));
            // Without forward progress the loop would never end, so the walk stops.
            if (func <= pt1 + 1e-7) {
                break;
            }

            boolean hasSoloA = idxA >= 0 && idxA < outgoing.energy.length && outgoing.energy[idxA] >= 0.6F;
            boolean hasSoloB = idxB >= 0 && idxB < incoming.energy.length && incoming.energy[idxB] >= 0.6F;
            // A step with high energy on both sides extends both the current run and the total;
            // any other step resets only the current run.
            if (hasSoloA && hasSoloB) {
                sumA += func - pt1;
                sumB += func - pt1;
                bestRun = Math.max(bestRun, sumA);
            } else {
                sumA = 0.0;
            }
            pt1 = func;
        }

        return new Reverb(bestRun, sumB);
    }

    /**
     * The first candidate is the incoming grid's first bar at or after contentStart minus 0.08 s,
     * scored 1.0. Later candidates follow every bar (4 beats) while they stay within 40 s of
     * contentStart, in the first third of the content and at least 8 beats before the grid ends. A
     * candidate is kept only where kindAt is 0 or levelAt is positive.
     */
    public static ArrayList buildPhraseBeats(Spectrum spectrum, SignalStats stats, Template template) {
        double firstBar = spectrum.introOffset;
        double start = spectrum.contentStart;
        double total = alignToBar(firstBar, start - 0.08, template);
        ArrayList result = CollectionUtils.arrayListOf(new Rating[]{
                new Rating(total, 1.0, Double.NaN, "B first downbeat")
        });

        double lastBar = 4.0 * template.beatLength;
        double pt1 = total + lastBar;
        while (pt1 < start + 40.0
                && pt1 < spectrum.contentEnd / 3.0
                && pt1 < template.end() - (8.0 * template.beatLength)) {
            int pos = spectrum.indexAt(pt1 + 0.05);
            if (pos >= 0 && (spectrum.kindAt(pos) == 0 || spectrum.levelAt(pos) > 0.0)) {
                // The score is levelAt*0.5 + 1.5 minus elapsed time divided by 12, or by 30 when
                // the envelope mean up to pos lies more than 9 below meanLevel, so such points
                // lose score more slowly. Example: level 1 at 8 s gives 2 - 0.67 = 1.33, or 2 -
                // 0.27 = 1.73 in the slower case.
                boolean pt2 = SignalStats.rangeMean(stats.envelope, 0, pos) < stats.meanLevel - 9.0;
                double pt3 = spectrum.levelAt(pos) * 0.5 + 1.5 - (pt1 - start) / (pt2 ? 30.0 : 12.0);
                result.add(new Rating(pt1, pt3, Double.NaN, "B phrase"));
            }
            pt1 += lastBar;
        }
        return result;
    }

    /**
     * Scores outgoing bar lines as start points between lowerBound and upperBound, stepping one
     * bar (4 beats) from the first bar at or after lowerBound, counted from outroOffset. Every bar
     * gets a Rating, including bars with no index.
     */
    public static ArrayList buildBarGrid(Spectrum spectrum, SignalStats stats, Template template, PlanOptions options, double maxLookAhead) {
        double totalEnd = stats.span;
        double[] loudnessEnvelope = stats.envelope;
        int maxBars = options.maxBars;
        double beatLen = template.beatLength;
        double maxLen = options.maxLength;
        // Target overlap length is at least 2 bars and capped by maxLength; for example, maxBars 8
        // at beatLen 0.5 gives min(maxLength, 16 s).
        double requestedLen = Math.min(maxLen, Math.max(2, maxBars) * 4 * beatLen);
        double start = spectrum.contentStart;
        double windowStart = (totalEnd - start) * 0.5 + start;
        boolean isSkip = options.swing;
        double latestStart = totalEnd - (isSkip ? 180.0 : 90.0);
        double performanceEnd = template.start;
        double earliestNormal = isSkip
                ? (stats.ceiling - (0.75 * requestedLen) - (32.0 * beatLen))
                : 0.0;

        // The earliest start is the latest of these: halfway from contentStart to span, span minus
        // 90 s (180 s with swing), the grid start, maxLookAhead and, with swing, ceiling minus
        // 0.75 of the target length minus 32 beats.
        double lowerBound = Math.max(windowStart, Math.max(latestStart, Math.max(performanceEnd, Math.max(maxLookAhead, earliestNormal))));
        // Leaves two beats of grid and track after the last candidate.
        double upperBound = Math.min(totalEnd, template.end()) - (2.0 * beatLen);

        double baseline = spectrum.outroOffset;
        ArrayList result = new ArrayList();

        for (double pt1 = alignToBar(baseline, lowerBound, template); pt1 <= upperBound; pt1 += 4.0 * beatLen) {
            String reason = "A bar";
            double pt3 = 0.0;

            int pos = spectrum.indexAt(pt1 + 0.05);
            boolean hasPos = pos >= 0;
            if (hasPos) {
                int kind = spectrum.kindAt(pos);
                double categoryBonus;
                // kind 0 earns 1.4 and kind 4 earns 0.6; level is weighted 2.0 with swing and 0.8
                // without, and strength clamped to 0..3 adds a quarter of itself.
                if (kind == 0) {
                    categoryBonus = 1.4;
                } else if (kind == 4) {
                    categoryBonus = 0.6;
                } else {
                    categoryBonus = 0.0;
                }

                double level = spectrum.levelAt(pos);
                double levelScale = isSkip ? 2.0 : 0.8;
                double priority = categoryBonus + levelScale * level;

                float[] strength = spectrum.strength;
                priority += RangeUtils.coerceIn(pos >= 0 && pos < strength.length ? strength[pos] : 0.0F, 0.0, 3.0) * 0.25;

                // These are envelope means over the four indices before and after pos; a drop of
                // more than 3 adds 1.5 and is labelled an outro, and a following mean more than 12
                // below meanLevel costs 0.5.
                double sBefore = SignalStats.rangeMean(loudnessEnvelope, pos - 4, pos);
                double sAfter = SignalStats.rangeMean(loudnessEnvelope, pos, pos + 4);
                double delta = sBefore - sAfter;

                String desc;
                if (delta > 3.0) {
                    priority += 1.5;
                    desc = "A outro";
                } else if (level > 0.0) {
                    desc = "A section";
                } else if (kind == 0) {
                    desc = "A phrase";
                } else if (kind == 4) {
                    desc = "A half phrase";
                } else {
                    desc = "A bar";
                }

                if (sAfter < stats.meanLevel - 12.0) {
                    priority -= 0.5;
                }

                reason = desc;
                // Example without swing: kind 0, level 0.5, strength 2 and no drop give 1.4 + 0.4
                // + 0.5 = 2.3.
                pt3 = priority;
            }

            // A ramp from 0 at lowerBound to 1 at upperBound favours later bars, weighted 1.5, or
            // 0.25 with swing; max(1.0, ...) keeps a narrow range from dividing by less than 1.
            // Halfway and without swing, the example above reaches 2.3 + 0.75 = 3.05.
            double progress = (pt1 - lowerBound) / Math.max(1.0, upperBound - lowerBound);
            double weight = isSkip ? 0.25 : 1.5;

            result.add(new Rating(pt1, pt3 + progress * weight, Double.NaN, reason));
        }

        return result;
    }

    /**
     * Builds a FADE at the end of the outgoing track, using one of two schemes depending on
     * allowedLookAhead.isFixed(). Both start no earlier than max(contentStart, outgoingPlayedSec).
     * Both enter the incoming track on its first intro bar at or after contentStart minus 0.08 s,
     * or at contentStart when there is no usable grid; the non-fixed scheme also tries
     * contentStart itself.
     */
    public static TransitionResult planFade(Spectrum outgoing, Spectrum incoming, SignalStats stats,
                                            String reason, double barsToTry, double outgoingPlayedSec,
                                            TimeAxis allowedLookAhead) {
        double[] beats = outgoing.beatTimes;
        double end = outgoing.contentEnd;
        double endB = incoming.contentEnd;
        double start = incoming.contentStart;
        Template tplB = incoming.introGrid;
        double offsetB = incoming.introOffset;
        double _TemplateOffset = stats.span;

        boolean fixed = allowedLookAhead.isFixed();
        double floor = outgoing.contentStart;

        if (!fixed) {
            double B = Math.max(floor, outgoingPlayedSec);
            if (tplB == null || Double.isNaN(offsetB)) {
                tplB = null;
            }
            double aligned = tplB != null
                    ? alignToBar(offsetB, start - 0.08, tplB)
                    : start;

            // barsToTry is clamped into the allowed range and capped by the outgoing content
            // length; a length that is too short or not allowed gives null.
            double dur = Math.min(
                    RangeUtils.coerceIn(barsToTry, allowedLookAhead.min, allowedLookAhead.max),
                    end - floor);
            boolean cond2 = !(dur <= 0.05)
                    && allowedLookAhead.contains(dur);
            if (!cond2) {
                return null;
            }

            // Candidate incoming starts are the bar-aligned point and contentStart, passed through
            // ListUtils3.dedupe.
            for (Number offP : (List<Number>) ListUtils3.dedupe(CollectionUtils.asList(
                    new Double[]{aligned, start}))) {
                double offPostB = offP.doubleValue();

                // The fade shrinks to what remains in the outgoing track after B and in the
                // incoming track after its start.
                double out = Math.min(dur,
                        Math.min(end - B, endB - offPostB));
                if ((out <= 0.05) || !allowedLookAhead.contains(out)) {
                    continue;
                }

                // The planned start puts the fade's end at span or at the content end, whichever
                // is earlier, but never before B.
                double lower = Math.max(B, Math.min(_TemplateOffset - out, end - out));
                double preA = lower;
                // snap to the latest beat point at most 6 s before the planned start
                int pt1 = beats.length - 1;
                while (pt1 >= 0) {
                    int last = pt1 - 1;
                    double bt = beats[pt1];
                    // Example: lower 120.0 with beats 114.5, 119.6 and 120.4 picks 119.6 while
                    // scanning backwards; with no beat in the window, preA stays at lower.
                    if (bt <= lower && bt >= Math.max(B, lower - 6.0)) {
                        preA = bt;
                        break;
                    }
                    pt1 = last;
                }

                boolean cond6 = preA + out > end;
                if (cond6) {
                    continue;
                }

                return new TransitionResult(
                        TransitionCurve.FADE,
                        preA,
                        offPostB,
                        out,
                        1.0,
                        0,
                        0.5,
                        0.1,
                        boostGain(outgoing, incoming),
                        0.0,
                        "fade: " + reason,
                        cutGain(outgoing, incoming),
                        false,
                        null,
                        12288);
            }
        } else {
            double B = Math.max(floor, outgoingPlayedSec);
            // In the fixed scheme the length is barsToTry capped at a quarter of the outgoing
            // content length, with a minimum of 0.05 s; for example, 100 s of content caps it at
            // 25 s.
            double dur = Math.min(barsToTry, (end - floor) / 4.0);
            if (dur < 0.05) {
                dur = 0.05;
            }

            // The start aims to end the fade at span, never before B, and then snaps to a beat in
            // the same way.
            double lower = Math.max(B, _TemplateOffset - dur);
            double preA = lower;
            int pt1 = beats.length - 1;
            while (pt1 >= 0) {
                int last = pt1 - 1;
                double bt = beats[pt1];
                if (bt <= lower && bt >= Math.max(B, lower - 6.0)) {
                    preA = bt;
                    break;
                }
                pt1 = last;
            }

            if (tplB == null || Double.isNaN(offsetB)) {
                tplB = null;
            }
            double offPostB = tplB != null
                    ? alignToBar(offsetB, start - 0.08, tplB)
                    : start;

            // The allowed range is not checked here; the length only shrinks to the content left
            // in either track, and 0.05 s or less gives null.
            double out = Math.min(dur,
                    Math.min(end - preA, endB - offPostB));
            if (out <= 0.05) {
                return null;
            }

            return new TransitionResult(
                    TransitionCurve.FADE,
                    preA,
                    offPostB,
                    out,
                    1.0,
                    0,
                    0.5,
                    0.1,
                    boostGain(outgoing, incoming),
                    0.0,
                    "fade: " + reason,
                    cutGain(outgoing, incoming),
                    false,
                    null,
                    12288);
        }
        // Reached when no incoming start in the non-fixed scheme fits.
        return null;
    }

    /**
     * Returns the first bar line firstBeat + k*barLen at or after requested, for any integer k,
     * with 1e-6 of slack so that a time just past a bar by rounding still maps to that bar.
     * Example: firstBeat 1.0 and beatLength 0.5 put bars 2.0 s apart; requested 6.2 gives
     * ceil(2.6) = 3 and so 7.0, while requested 5.0 gives 5.0.
     */
    public static double alignToBar(double firstBeat, double requested, Template template) {
        double barLen = 4.0 * template.beatLength;
        double beatsFromStart = (requested - firstBeat) / barLen;
        double barIndex = Math.ceil(beatsFromStart - 1e-6);
        return firstBeat + barIndex * barLen;
    }

    /**
     * Prefers the outro grid when horizon lies in [max(its start, contentEnd - 90), its end).
     * Otherwise it uses the intro grid when horizon is before that grid's end and the spectrum is
     * anchored or horizon is within 75 s of contentStart; otherwise null. Each Template is paired
     * with its own offset as the bar origin.
     */
    public static Pair2 pickSection(Spectrum spectrum, double horizon) {
        Template alt = spectrum.outroGrid;
        double offset = spectrum.introOffset;
        double altOffset = spectrum.outroOffset;
        if (alt == null || Double.isNaN(altOffset)
                || !(horizon >= Math.max(alt.start, spectrum.contentEnd - 90.0))
                || !(horizon < alt.end())) {
            alt = null;
        }
        if (alt != null) {
            return new Pair2(alt, altOffset);
        }

        Template tpl = spectrum.introGrid;
        if (tpl == null || Double.isNaN(offset)
                || !(horizon < tpl.end())
                || !spectrum.anchored && !(horizon <= spectrum.contentStart + 75.0)) {
            tpl = null;
        }
        if (tpl != null) {
            return new Pair2(tpl, offset);
        }
        return null;
    }

    /**
     * Always true without swing. With swing, it passes when sPreB + energyBias*skipProgress
     * reaches ceiling - windowBars*sPostB; for example, 2 + 1*0.5 = 2.5 against 10 - 4*2 = 2
     * passes.
     */
    public static boolean passesEnergyCheck(SignalStats stats, PlanOptions options,
                                            double sPreB, double energyBias, double skipProgress,
                                            double sPostB, int windowBars) {
        if (!options.swing) {
            return true;
        }
        double h = sPreB + energyBias * skipProgress;
        return h >= (stats.ceiling - windowBars * sPostB);
    }

    /**
     * Gives 0 when either key is missing. Otherwise the circular distance between key numbers,
     * plus 1 when only one key is minor, maps 0 or 1 to 0.0, 2 to 1.0 and anything larger to 2.0.
     * Example: numbers 8 and 9 with different modes give 1 + 1 = 2, so 1.0.
     */
    public static double keyDistance(Spectrum a, Spectrum b) {
        if (!hasKey(a) || !hasKey(b)) {
            return 0.0;
        }

        Pair2 aPair = toKeyPair(a.key);
        int aNum = ((Integer) aPair.component1()).intValue();
        boolean aMin = ((Boolean) aPair.component2()).booleanValue();
        Pair2 bPair = toKeyPair(b.key);
        int bNum = ((Integer) bPair.component1()).intValue();
        boolean bMin = ((Boolean) bPair.component2()).booleanValue();

        int pt1 = Math.min(
                Math.floorMod(aNum - bNum, 12),
                Math.floorMod(bNum - aNum, 12));
        int dist = pt1 + (aMin != bMin ? 1 : 0);
        if (dist <= 1) {
            return 0.0;
        }
        return dist == 2 ? 1.0 : 2.0;
    }

    /**
     * A key counts only with a non-negative keyIndex and a keyConfidence of at least 0.5.
     */
    public static boolean hasKey(Spectrum spectrum) {
        return spectrum.keyIndex >= 0 && spectrum.keyConfidence >= 0.5;
    }

    /**
     * Returns 1.0 unless the incoming track is louder by more than 1.5; then the dB gap becomes
     * the linear factor 10^(diff/20), with diff floored at -6: -4 gives about 0.63, and -10 counts
     * as -6, about 0.50.
     */
    public static double boostGain(Spectrum outgoing, Spectrum incoming) {
        double diff = outgoing.loudness - incoming.loudness;
        if (diff < -1.5) {
            return Math.pow(10.0, Math.max(diff, -6.0) / 20.0);
        }
        return 1.0;
    }

    /**
     * Mirror of boostGain for a louder outgoing track: a gap of 3 gives 10^(-0.15), about 0.71,
     * and gaps over 6 count as 6.
     */
    public static double cutGain(Spectrum outgoing, Spectrum incoming) {
        double diff = outgoing.loudness - incoming.loudness;
        if (diff > 1.5) {
            return Math.pow(10.0, -Math.min(diff, 6.0) / 20.0);
        }
        return 1.0;
    }

    /**
     * With a fixed time axis it plans directly at horizon = sPostApply + skipProgress without
     * calling fitsWithin; otherwise it defers to an unbounded planTransition.
     */
    public static TransitionResult planSkip(Spectrum outgoing, Spectrum incoming, double sPostApply, double skipProgress, PlanOptions options) {
        TimeAxis timeAxis = options.timeAxis;
        if (timeAxis.isFixed()) {
            TransitionCurve curve = options.curve;
            boolean fixed = timeAxis.isFixed();
            RatioMatch ratioMatch = null;
            if (fixed) {
                double horizon = sPostApply + skipProgress;
                Pair2 section = outgoing != null ? pickSection(outgoing, horizon) : null;

                Template tplB = incoming != null ? incoming.introGrid : null;
                if (tplB != null && Double.isNaN(incoming.introOffset)) {
                    tplB = null;
                }
                double preB;
                if (incoming != null && tplB != null) {
                    preB = alignToBar(incoming.introOffset, incoming.contentStart - 0.08, tplB);
                } else if (incoming != null) {
                    preB = incoming.contentStart;
                } else {
                    preB = 0.0;
                }
                double gain = (outgoing != null && incoming != null)
                        ? boostGain(outgoing, incoming) : 1.0;

                // On the grid path the result is a tempo-matched BLEND or else a 2-beat CUT, both
                // starting at the first outgoing bar at or after horizon.
                if (outgoing != null && section != null && curve != TransitionCurve.FADE) {
                    Template first = (Template) section.getFirst();
                    double sPreA = alignToBar(((Number) section.getSecond()).doubleValue(), horizon, first);
                    double barLen = 4.0 * ((Template) section.getFirst()).beatLength;
                    if (tplB != null) {
                        ratioMatch = pickClosestRatio(((Template) section.getFirst()).bpm(), tplB.bpm());
                    }
                    if (curve == TransitionCurve.BLEND && ratioMatch != null
                            && Math.abs(ratioMatch.ratio - 1.0) <= options.tolerance) {
                        int barsOut;
                        // Uses two bars if they last at most 5.5 s, else one: beatLength 0.5 gives
                        // 2 s bars, so 2 bars, 8 beats and a 1/8 value, while beatLength 0.75
                        // gives 6 s for two bars, so 1 bar.
                        if (2.0 * barLen <= 5.5) {
                            barsOut = 2;
                        } else {
                            barsOut = 1;
                        }
                        double outDur = barsOut * barLen;
                        double ratio = ratioMatch.ratio;
                        int beatsOut = barsOut * 4;
                        return new TransitionResult(
                                TransitionCurve.BLEND,
                                sPreA,
                                preB,
                                outDur,
                                ratio,
                                beatsOut,
                                0.5,
                                1.0 / beatsOut,
                                gain,
                                tempoMismatchCost(ratio, tplB.beatLength),
                                String.format(
                                        "skip: %d bar(s) from A's downbeat at %.1f, %.1f\u2192%.1f BPM",
                                        Arrays.copyOf(new Object[]{
                                                Integer.valueOf(barsOut),
                                                Double.valueOf(sPreA),
                                                Double.valueOf(((Template) section.getFirst()).bpm()),
                                                Double.valueOf(tplB.bpm())}, 4)),
                                0.0, false, null, 14336);
                    }

                    return new TransitionResult(
                            TransitionCurve.CUT,
                            sPreA,
                            preB,
                            2.0 * ((Template) section.getFirst()).beatLength,
                            1.0,
                            2,
                            0.0,
                            0.5,
                            gain,
                            0.0,
                            String.format(
                                    "skip: cut on A's downbeat at %.1f",
                                    Arrays.copyOf(new Object[]{Double.valueOf(sPreA)}, 1)),
                            0.0, false, null, 14336);
                }

                // Without an outgoing grid, or when FADE was requested, a fixed 2.5 s fade starts
                // at horizon.
                return new TransitionResult(
                        TransitionCurve.FADE,
                        horizon,
                        preB,
                        2.5,
                        1.0,
                        0,
                        0.5,
                        0.1,
                        gain,
                        0.0,
                        curve == TransitionCurve.FADE
                                ? "skip: fade"
                                : "skip: fade (no beat grid here)",
                        0.0, false, null, 14336);
            }
            CoroutineErrors.require("use planSkipBounded for explicit duration constraints; no plan may fit");
            return null;
        }
        return planTransition(outgoing, incoming, sPostApply, skipProgress, options, false);
    }

    /**
     * Zero when ratio is within 1e-4 of 1. Otherwise it is max(16, distance/0.001) times
     * beatLength, scaled by 10, rounded with FloatUtils.round and divided back. Example at
     * beatLength 0.5: ratio 1.03 gives 30 * 0.5 = 15.0, and ratio 1.01 hits the floor of 16,
     * giving 8.0.
     */
    public static double tempoMismatchCost(double ratio, double beatLength) {
        double distance = Math.abs(ratio - 1.0);
        double penalty = Math.max(16.0, distance / 0.001);
        if (distance < 1.0E-4) {
            return 0.0;
        }

        double cost = penalty * beatLength;
        return FloatUtils.round(cost * 10.0) / 10.0;
    }

    public static SignalStats getCachedAnalysis(Spectrum spectrum) {
        WeakHashMap cache = gridCache;
        // Lookup and construction both happen under the map's lock, so concurrent callers for one
        // Spectrum get the same instance, while other callers wait during a build.
        synchronized (cache) {
            Object obj = cache.get(spectrum);
            if (obj == null) {
                SignalStats created = new SignalStats(spectrum);
                cache.put(spectrum, created);
                return created;
            }
            return (SignalStats) obj;
        }
    }

    // Picks the half, same or double tempo ratio whose result is closest to 1.
    public static RatioMatch pickClosestRatio(double sourceBpm, double targetBpm) {
        // Each multiplier m yields sourceBpm / (targetBpm * m).
        List ratios = CollectionUtils.asList(new Double[]{0.5, 1.0, 2.0});
        ArrayList matches = new ArrayList(
                CollectionUtils.collectionSizeOrDefault(ratios, 10));
        for (Number ratioNum : (Iterable<Number>) ratios) {
            double ratio = ratioNum.doubleValue();
            matches.add(new RatioMatch(
                    sourceBpm / (targetBpm * ratio),
                    ratio));
        }

        Iterator iter = matches.iterator();
        boolean hasFirst = iter.hasNext();
        if (!hasFirst) {
            CollectionErrors.throwNoSuchElement();
            return null;
        }

        Object best = iter.next();
        boolean hasNext = iter.hasNext();
        if (hasNext) {
            // Distance is |log ratio|, so a factor and its inverse, such as 2.0 and 0.5, count as
            // equally far from 1.
            double bestDist = Math.abs(
                    Math.log(((RatioMatch) best).ratio));
            while (true) {
                Object candidate = iter.next();
                double dist = Math.abs(
                        Math.log(((RatioMatch) candidate).ratio));
                // The strict comparison keeps the earlier candidate on ties.
                if (Double.compare(bestDist, dist) > 0) {
                    best = candidate;
                    bestDist = dist;
                }
                if (!iter.hasNext()) {
                    break;
                }
            }
        }

        return (RatioMatch) best;
    }

    /**
     * Returns the weighted mean of the product of both tracks' energies, each clamped to 0..1,
     * over the overlap, so the result lies in 0..1. The two windows are mapped linearly as in
     * measureMatchingRun. Unlike there, any unmapped time returns 0.0 instead of keeping the
     * partial result.
     */
    public static double overlapSimilarity(Spectrum outgoing, double lower, double lower2,
                                           Spectrum incoming, double lower3, double lower4) {
        if (lower2 <= lower) {
            return 0.0;
        }
        if (lower4 <= lower3) {
            return 0.0;
        }
        if (outgoing.beatTimes.length == 0
                || incoming.beatTimes.length == 0) {
            return 0.0;
        }

        double deltaA = lower2 - lower;
        double deltaB = lower4 - lower3;
        double progress = deltaB / deltaA;
        double _pt = lower;
        double sumA = 0.0;
        double sumB = 0.0;

        while (_pt < lower2 - 1e-6) {
            int idxA = outgoing.indexAt(_pt + 1e-6);
            int idxB = incoming.indexAt(
                    ((_pt - lower) * progress) + lower3 + 1e-6);
            if (idxA < 0 || idxB < 0) {
                return 0.0;
            }

            double next = Math.min(lower2,
                    Math.min(outgoing.timeAt(idxA),
                            (incoming.timeAt(idxB) - lower3) / progress
                                    + lower));
            if (next <= _pt + 1e-7) {
                break;
            }

            // parabolic weight peaking in the middle of the overlap
            double mid = 0.5 * (_pt + next);
            // The weight is 4x(1-x) at relative position x: 0 at the edges, 1 in the middle and
            // 0.75 at x = 0.25.
            double weight = (((mid - lower) / deltaA) * 4.0) * (1.0 - ((mid - lower) / deltaA));
            // Each step's weight is its length times the parabola value at its midpoint.
            double wt = (next - _pt) * weight;
            double memberVecB = RangeUtils.coerceIn(idxA >= 0 && idxA < outgoing.energy.length
                    ? (double) outgoing.energy[idxA]
                    : 0.0, 0.0, 1.0);
            double memberB = RangeUtils.coerceIn(idxB >= 0 && idxB < incoming.energy.length
                    ? (double) incoming.energy[idxB]
                    : 0.0, 0.0, 1.0);
            sumB += memberVecB * memberB * wt;
            sumA += wt;
            _pt = next;
        }

        // 0.0 when no step was taken.
        return sumA > 0.0 ? sumB / sumA : 0.0;
    }
}
