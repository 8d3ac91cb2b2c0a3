/*
 * Holds final tuning values. Apart from planner and ideas, every field gets the same initializer
 * in each instance. The two lists and three objects are built fresh for each instance, so equality
 * between instances also rests on those types' own equals. equals, hashCode and toString each walk
 * the fields in one fixed order, so a field added or removed must be changed in all three to keep
 * equal instances hashing alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SegueTuning {
    public final short phaseMedianMaxUs = 20000;
    /**
     * 40000 (0x9C40) is above a short's limit of 32767, while a char holds unsigned values up to
     * 65535.
     */
    public final char phaseP95MaxUs = 0x9C40;

    /**
     * The byte fields (16, 4 and 64) stay below the byte limit of 127, and toString appends them
     * as numbers.
     */
    public final byte gridMinBeats = 16;
    public final double gridMinSteadiness = 0.6;
    public final double gridMaxDriftMs = 30.0;

    public final double stretchMinBeatShare = 0.85;
    public final double stretchMinDownConfidence = 0.5;
    public final int gaplessMaxSilenceUs = 300000;

    public final double voiceBarRisk = 0.6;
    public final double reliabilityForMiddle = 0.6;

    public final byte carryFromBars = 4;
    public final int carryMaxOffUs = 80000;

    public final int planner;
    public final int ideas;

    public final FitLogger compact = new FitLogger();

    public final Constants orpheon = new Constants();
    public final HeadroomConfig headroom = new HeadroomConfig();
    public final byte blockFrames = 64;
    public final double shelfLowHz = 180.0;
    public final double shelfHighHz = 2500.0;

    public final double isolatorHz = 180.0;
    public final short isolatorFadeUs = 30000;
    public final double shelfQ = 0.7071;
    public final double coreQ = 0.5;
    public final int echoDelayUs = 375000;
    public final double echoFeedback = 0.5;
    public final double sendLowCutHz = 250.0;
    /**
     * Both lists are built from Long values in a fixed order. equals compares them with
     * Intrinsics.areEqual, so both order and element values matter.
     */
    public final List roomCombUs = mw0.N(new Long[]{29700L, 37100L, 41100L, 43700L});
    public final List roomAllPassUs = mw0.N(new Long[]{5000L, 1700L});
    public final double roomCombFeedback = 0.87;
    public final double roomAllPassGain = 0.7;
    public final int sendTailUs = 3000000;
    public final int holdRampUs = 400000;

    /**
     * Bit 0x1000 of flags forces planner to 0 and bit 0x2000 forces ideas to 0, whatever was
     * passed, and other bits are ignored. Example: (5, 7, 0x1000) gives planner 0 and ideas 7.
     */
    public SegueTuning(int macroplanner, int macroideas, int flags) {
        if ((flags & 0x1000) != 0) {
            macroplanner = 0;
        }

        if ((flags & 0x2000) != 0) {
            macroideas = 0;
        }

        this.planner = macroplanner;
        this.ideas = macroideas;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SegueTuning) {
                SegueTuning allocated = (SegueTuning) other;
                // Whole-number fields are widened to long before ==, which keeps their values.
                // Doubles use Double.compare, so NaN matches NaN while 0.0 and -0.0 differ. Object
                // fields and lists go through Intrinsics.areEqual, which treats two nulls as
                // equal.
                if ((long) this.phaseMedianMaxUs == allocated.phaseMedianMaxUs && (long) this.phaseP95MaxUs == allocated.phaseP95MaxUs && this.gridMinBeats == allocated.gridMinBeats && Double.compare(this.gridMinSteadiness, allocated.gridMinSteadiness) == 0 && Double.compare(this.gridMaxDriftMs, allocated.gridMaxDriftMs) == 0 && Double.compare(this.stretchMinBeatShare, allocated.stretchMinBeatShare) == 0 && Double.compare(this.stretchMinDownConfidence, allocated.stretchMinDownConfidence) == 0 && (long) this.gaplessMaxSilenceUs == allocated.gaplessMaxSilenceUs && Double.compare(this.voiceBarRisk, allocated.voiceBarRisk) == 0 && Double.compare(this.reliabilityForMiddle, allocated.reliabilityForMiddle) == 0 && this.carryFromBars == allocated.carryFromBars && (long) this.carryMaxOffUs == allocated.carryMaxOffUs && this.planner == allocated.planner && this.ideas == allocated.ideas && Intrinsics.areEqual(this.compact, allocated.compact) && Intrinsics.areEqual(this.orpheon, allocated.orpheon) && Intrinsics.areEqual(this.headroom, allocated.headroom) && this.blockFrames == allocated.blockFrames && Double.compare(this.shelfLowHz, allocated.shelfLowHz) == 0 && Double.compare(this.shelfHighHz, allocated.shelfHighHz) == 0 && Double.compare(this.isolatorHz, allocated.isolatorHz) == 0 && (long) this.isolatorFadeUs == allocated.isolatorFadeUs && Double.compare(this.shelfQ, allocated.shelfQ) == 0 && Double.compare(this.coreQ, allocated.coreQ) == 0 && (long) this.echoDelayUs == allocated.echoDelayUs && Double.compare(this.echoFeedback, allocated.echoFeedback) == 0 && Double.compare(this.sendLowCutHz, allocated.sendLowCutHz) == 0 && Intrinsics.areEqual(this.roomCombUs, allocated.roomCombUs) && Intrinsics.areEqual(this.roomAllPassUs, allocated.roomAllPassUs) && Double.compare(this.roomCombFeedback, allocated.roomCombFeedback) == 0 && Double.compare(this.roomAllPassGain, allocated.roomAllPassGain) == 0 && (long) this.sendTailUs == allocated.sendTailUs && (long) this.holdRampUs == allocated.holdRampUs) {
                    return true;
                }

            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The first step multiplies Long.hashCode of the widened short by 31: 20000 hashes to
        // 20000, which gives 620000.
        int boundedIntReason = Long.hashCode(this.phaseMedianMaxUs) * 31;
        int BIT21 = HashUtils.e(this.phaseP95MaxUs, boundedIntReason, 31);
        int hashAfterBeats = CrashReporter.b(this.gridMinBeats, BIT21, 31);
        int maxIters = HashUtils.a(this.gridMinSteadiness, hashAfterBeats, 31);
        int declStatement = HashUtils.a(this.gridMaxDriftMs, maxIters, 31);
        int hiddenChar = HashUtils.a(this.stretchMinBeatShare, declStatement, 31);
        int RETURN8 = HashUtils.a(this.stretchMinDownConfidence, hiddenChar, 31);
        int hashAfterSilence = HashUtils.e(this.gaplessMaxSilenceUs, RETURN8, 31);
        int uDask = HashUtils.a(this.voiceBarRisk, hashAfterSilence, 31);
        int hashAfterReliability = HashUtils.a(this.reliabilityForMiddle, uDask, 31);
        int bit40 = CrashReporter.b(this.carryFromBars, hashAfterReliability, 31);
        int maxStepUs = HashUtils.e(this.carryMaxOffUs, bit40, 31);
        int hashAfterPlanner = CrashReporter.b(this.planner, maxStepUs, 31);
        int bufferPos = CrashReporter.b(this.ideas, hashAfterPlanner, 31);
        // Between the helper calls, the code adds a field's hashCode to the running value and then
        // multiplies by 31.
        int handoffUs = bufferPos + this.compact.hashCode();
        int maxThreadFixms = handoffUs * 31;
        int debugMetrics = maxThreadFixms + this.orpheon.hashCode();
        int internalAudioPtr = debugMetrics * 31;
        int hashAfterHeadroom = internalAudioPtr + this.headroom.hashCode();
        int xDask = hashAfterHeadroom * 31;
        xDask = CrashReporter.b(this.blockFrames, xDask, 31);
        int pinInt = xDask;
        double macroshelfLowHz = this.shelfLowHz;
        xDask = HashUtils.a(macroshelfLowHz, pinInt, 31);
        macroshelfLowHz = this.shelfHighHz;
        pinInt = HashUtils.a(macroshelfLowHz, xDask, 31);
        macroshelfLowHz = this.isolatorHz;
        xDask = HashUtils.a(macroshelfLowHz, pinInt, 31);
        pinInt = HashUtils.e(this.isolatorFadeUs, xDask, 31);
        macroshelfLowHz = this.shelfQ;
        xDask = HashUtils.a(macroshelfLowHz, pinInt, 31);
        macroshelfLowHz = this.coreQ;
        pinInt = HashUtils.a(macroshelfLowHz, xDask, 31);
        xDask = HashUtils.e(this.echoDelayUs, pinInt, 31);
        macroshelfLowHz = this.echoFeedback;
        pinInt = HashUtils.a(macroshelfLowHz, xDask, 31);
        macroshelfLowHz = this.sendLowCutHz;
        xDask = HashUtils.a(macroshelfLowHz, pinInt, 31);
        pinInt = HashUtils.c(xDask, 31, this.roomCombUs);
        xDask = HashUtils.c(pinInt, 31, this.roomAllPassUs);
        macroshelfLowHz = this.roomCombFeedback;
        pinInt = HashUtils.a(macroshelfLowHz, xDask, 31);
        macroshelfLowHz = this.roomAllPassGain;
        xDask = HashUtils.a(macroshelfLowHz, pinInt, 31);
        pinInt = HashUtils.e(this.sendTailUs, xDask, 31);
        long select = this.holdRampUs;
        // holdRampUs is added last with no further multiply by 31, and Long.hashCode(400000) is
        // 400000.
        pinInt += Long.hashCode(select);
        return pinInt;
    }

    @Override
    public final String toString() {
        StringBuilder innerStructLit = new StringBuilder("SegueTuning(phaseMedianMaxUs=");
        // Numeric fields are widened to long before appending; for the char field this prints
        // 40000 rather than the character with that code.
        long callNs = this.phaseMedianMaxUs;
        innerStructLit.append(callNs);
        innerStructLit.append(", phaseP95MaxUs=");
        callNs = (long) this.phaseP95MaxUs;
        innerStructLit.append(callNs);
        innerStructLit.append(", gridMinBeats=");
        innerStructLit.append(this.gridMinBeats);
        innerStructLit.append(", gridMinSteadiness=");
        innerStructLit.append(this.gridMinSteadiness);
        innerStructLit.append(", gridMaxDriftMs=");
        innerStructLit.append(this.gridMaxDriftMs);
        innerStructLit.append(", stretchMinBeatShare=");
        innerStructLit.append(this.stretchMinBeatShare);
        innerStructLit.append(", stretchMinDownConfidence=");
        innerStructLit.append(this.stretchMinDownConfidence);
        innerStructLit.append(", gaplessMaxSilenceUs=");
        callNs = (long) this.gaplessMaxSilenceUs;
        innerStructLit.append(callNs);
        innerStructLit.append(", voiceBarRisk=");
        innerStructLit.append(this.voiceBarRisk);
        innerStructLit.append(", reliabilityForMiddle=");
        innerStructLit.append(this.reliabilityForMiddle);
        innerStructLit.append(", carryFromBars=");
        innerStructLit.append(this.carryFromBars);
        innerStructLit.append(", carryMaxOffUs=");
        callNs = (long) this.carryMaxOffUs;
        innerStructLit.append(callNs);
        innerStructLit.append(", planner=");
        innerStructLit.append(this.planner);
        innerStructLit.append(", ideas=");
        innerStructLit.append(this.ideas);
        innerStructLit.append(", compact=");
        innerStructLit.append(this.compact);
        innerStructLit.append(", orpheon=");
        innerStructLit.append(this.orpheon);
        innerStructLit.append(", headroom=");
        innerStructLit.append(this.headroom);
        innerStructLit.append(", blockFrames=");
        innerStructLit.append(this.blockFrames);
        innerStructLit.append(", shelfLowHz=");
        innerStructLit.append(this.shelfLowHz);
        innerStructLit.append(", shelfHighHz=");
        innerStructLit.append(this.shelfHighHz);
        innerStructLit.append(", isolatorHz=");
        innerStructLit.append(this.isolatorHz);
        innerStructLit.append(", isolatorFadeUs=");
        callNs = (long) this.isolatorFadeUs;
        innerStructLit.append(callNs);
        innerStructLit.append(", shelfQ=");
        innerStructLit.append(this.shelfQ);
        innerStructLit.append(", coreQ=");
        innerStructLit.append(this.coreQ);
        innerStructLit.append(", echoDelayUs=");
        callNs = (long) this.echoDelayUs;
        innerStructLit.append(callNs);
        innerStructLit.append(", echoFeedback=");
        innerStructLit.append(this.echoFeedback);
        innerStructLit.append(", sendLowCutHz=");
        innerStructLit.append(this.sendLowCutHz);
        innerStructLit.append(", roomCombUs=");
        // Lists and object fields append their own toString output.
        innerStructLit.append(this.roomCombUs);
        innerStructLit.append(", roomAllPassUs=");
        innerStructLit.append(this.roomAllPassUs);
        innerStructLit.append(", roomCombFeedback=");
        innerStructLit.append(this.roomCombFeedback);
        innerStructLit.append(", roomAllPassGain=");
        innerStructLit.append(this.roomAllPassGain);
        innerStructLit.append(", sendTailUs=");
        callNs = (long) this.sendTailUs;
        innerStructLit.append(callNs);
        innerStructLit.append(", holdRampUs=");
        callNs = (long) this.holdRampUs;
        innerStructLit.append(callNs);
        innerStructLit.append(")");
        return innerStructLit.toString();
    }
}
