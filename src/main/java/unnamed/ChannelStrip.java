/*
 * Holds the per-channel processing state for one Direction of a Track2, built once in the
 * constructor from the track's lanes and a default SegueTuning. Lanes on this side become Filters
 * for level, shelves, bands, sweeps and sends. Lanes from the other side supply levelSend and
 * hasSendsOther, which gainAt combines with this side's level into a gain limit. The constructor
 * also sizes Voice, Delay and Reverb arrays to channelCount. It creates Echo and Room arrays only
 * when matching send lanes exist, and on the outgoing side a buffer for the longest LOOP-mode
 * loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelStrip {

    public final Track2 track;
    public final Direction direction;
    public final int sampleRate;
    public final int channelCount;
    public final SegueTuning tuning;
    public final AudioSide audio;
    public final Filter levelFilter;
    public final Filter shelfBottom;
    public final Filter bandCore;
    public final Filter shelfTop;
    public final Filter sweepHz;
    public final Filter sweepPeak;
    public final Filter riseHz;
    public final Filter bassBand;
    public final Filter sendRoom;
    public final Filter sendEcho;
    /**
     * True when this side has a room or echo send lane.
     */
    public final boolean hasSends;
    /**
     * True when any lane on the other side targets a room or echo send.
     */
    public final boolean hasSendsOther;
    /**
     * The first other-side LEVEL lane as a Filter, or null; without it gainAt applies no limit.
     */
    public final Filter levelSend;

    public final Voice[] voices;
    public final Voice[] noteVoices;
    public final Voice[] tailVoices;
    public final Delay[] delays;
    public final Delay[] delaysAux;
    public final Delay[] delaysSend;
    public final Delay[] delaysTail;
    public final Delay[] delaysEcho;

    /**
     * Starts as NaN, which compares unequal to every double, itself included.
     */
    public double lastRoomGain;
    /**
     * Reciprocal of the isolator fade length in samples, floored at one sample so it never exceeds
     * 1; for example, 10,000 µs at 48,000 Hz is 480 samples, giving 1/480.
     */
    public final double fadeRate;
    public final Reverb[] reverbs;
    public final Echo[] echoes;
    public final Room[] rooms;

    public double lastGain;
    public double lastLevel;
    public double lastBandGain;
    public double lastRate;
    public double lastTime;
    public final double bandRate;
    public final double holdRate;
    public double smoothedGain;
    /**
     * Being volatile, a write on one thread is seen by readers on other threads.
     */
    public volatile boolean released;

    // Gain limit at the given time; infinity means no limit applies.
    public final double gainAt(double us) {
        // With no opposite-side level lane, nothing limits this side.
        if (levelSend == null) return Double.POSITIVE_INFINITY;
        Filter level = levelFilter;
        // When this side has a level lane and the time is past the first second but not past
        // tailUs, a fixed cap applies: 0.12 for outgoing, 0.85 otherwise. With tailUs at 0 this
        // window is empty.
        if (level != null && us > 1_000_000.0 && us <= tailUs) {
            return (direction == Direction.OUTGOING) ? 0.12 : 0.85;
        }
        // Outside the first second (0 to 1,000,000 µs), no limit applies.
        if (level == null || us < 0.0 || us > 1_000_000.0) return Double.POSITIVE_INFINITY;
        double levelG = levelGain(us);
        // Sends on a side keep that side's share at no less than 0.25.
        double fadeG = hasSends ? 0.25 : 0.0;
        double lineG = Math.max(levelG, fadeG);
        Filter send = levelSend;
        // Decibels become linear gain as 10^(dB/20), so -6 dB gives about 0.50.
        double sl = send.isSilent(us) ? 0.0 : Math.pow(10.0, send.getDb(us) / 20.0);
        double fadeO = hasSendsOther ? 0.25 : 0.0;
        double sl2 = Math.max(sl, fadeO);
        double tot = lineG + sl2;
        // A limit applies only when the two shares sum above 1. For example, 0.8 and 0.6 give 0.97
        // × 0.8 / 1.4 ≈ 0.554, which is this side's proportion of 0.97.
        if (tot <= 1.0) return Double.POSITIVE_INFINITY;
        return 0.97 * lineG / tot;
    }

    /**
     * End of the fixed-cap window in gainAt; it is zero when no outgoing send lane exists.
     */
    public final double tailUs;
    public double[] gains;
    /**
     * Per-sample steps for spans of 2,000 µs and 80,000 µs; at 48,000 Hz these are 1/96 and
     * 1/3,840.
     */
    public final double shortRate;
    public final double longRate;

    /**
     * Built only when the chosen AudioSide has a ramp; timeAt uses it when present.
     */
    public final Delay shelfDelay;

    public final List loops;
    /**
     * Sized as the longest loop's samples × channelCount, and empty when there are no loops.
     */
    public final float[] buffer;
    /**
     * 3,000 µs in samples, at least 1; that is 144 at 48,000 Hz.
     */
    public final int maxDelaySamples;


    public ChannelStrip(Track2 track, Direction direction, int sampleRate, int channelCount) {
        super();
        this.track = track;
        this.direction = direction;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.tuning = new SegueTuning(0, 0, -1);
        // The outgoing direction reads the track's outgoing side; every other direction reads
        // incoming.
        this.audio = direction == Direction.OUTGOING ? track.outgoing : track.incoming;
        this.levelFilter = createFilter(ParamKind.LEVEL);
        this.shelfBottom = createFilter(ParamKind.SHELF_BOTTOM);
        this.bandCore = createFilter(ParamKind.BAND_CORE);
        this.shelfTop = createFilter(ParamKind.SHELF_TOP);
        this.sweepHz = createFilter(ParamKind.SWEEP_HZ);
        this.sweepPeak = createFilter(ParamKind.SWEEP_PEAK);
        this.riseHz = createFilter(ParamKind.RISE_HZ);
        this.bassBand = createFilter(ParamKind.BASS_BAND);
        this.sendRoom = createFilter(ParamKind.SEND_ROOM);
        Filter echoFilter = createFilter(ParamKind.SEND_ECHO);
        this.sendEcho = echoFilter;
        this.hasSends = (this.sendRoom == null && echoFilter == null) ? false : true;
        List lanes = track.lanes;
        boolean otherSends = false;
        if (!lanes.isEmpty()) {
            Iterator laneIterator = lanes.iterator();
            while (true) {
                if (laneIterator.hasNext()) {
                    Lane lane = (Lane) laneIterator.next();
                    // Stops at the first opposite-side send lane.
                    if (lane.side != this.direction && (lane.target == ParamKind.SEND_ROOM || lane.target == ParamKind.SEND_ECHO)) {
                        otherSends = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        this.hasSendsOther = otherSends;
        Object candidate;
        Iterator levelIterator = this.track.lanes.iterator();
        while (true) {
            if (!levelIterator.hasNext()) {
                candidate = null;
                break;
            } else {
                candidate = levelIterator.next();
                // Keeps the first opposite-side LEVEL lane, or null when the scan ends without
                // one.
                if (((Lane) candidate).side != this.direction && ((Lane) candidate).target == ParamKind.LEVEL) {
                    break;
                }
            }
        }
        Lane levelLane = (Lane) candidate;
        this.levelSend = levelLane != null ? new Filter(levelLane) : null;
        this.voices = new Voice[this.channelCount];
        for (int i = 0; i < this.channelCount; i++) {
            this.voices[i] = new Voice();
        }
        this.noteVoices = new Voice[this.channelCount];
        for (int i2 = 0; i2 < this.channelCount; i2++) {
            this.noteVoices[i2] = new Voice();
        }
        this.tailVoices = new Voice[this.channelCount];
        for (int i3 = 0; i3 < this.channelCount; i3++) {
            this.tailVoices[i3] = new Voice();
        }
        this.delays = new Delay[this.channelCount];
        for (int i4 = 0; i4 < this.channelCount; i4++) {
            this.delays[i4] = new Delay();
        }
        this.delaysAux = new Delay[this.channelCount];
        for (int i5 = 0; i5 < this.channelCount; i5++) {
            this.delaysAux[i5] = new Delay();
        }
        this.delaysSend = new Delay[this.channelCount];
        for (int i6 = 0; i6 < this.channelCount; i6++) {
            Delay delay = new Delay();
            // The three send-path delay arrays are configured alike, from the isolator frequency,
            // sqrt(0.5) ≈ 0.7071 and the sample rate. The plain and aux arrays are left
            // unconfigured.
            delay.configure(this.tuning.isolatorHz, Math.sqrt(0.5d), this.sampleRate);
            this.delaysSend[i6] = delay;
        }
        this.delaysTail = new Delay[this.channelCount];
        for (int i7 = 0; i7 < this.channelCount; i7++) {
            Delay delay2 = new Delay();
            delay2.configure(this.tuning.isolatorHz, Math.sqrt(0.5d), this.sampleRate);
            this.delaysTail[i7] = delay2;
        }
        this.delaysEcho = new Delay[this.channelCount];
        for (int i8 = 0; i8 < this.channelCount; i8++) {
            Delay delay3 = new Delay();
            delay3.configure(this.tuning.isolatorHz, Math.sqrt(0.5d), this.sampleRate);
            this.delaysEcho[i8] = delay3;
        }
        this.lastRoomGain = Double.NaN;
        // The long cast keeps the microseconds × rate product from overflowing int before the
        // divide.
        this.fadeRate = 1.0d / Math.max(1.0d, (((long) this.tuning.isolatorFadeUs) * this.sampleRate) / 1000000.0d);
        this.reverbs = new Reverb[this.channelCount];
        for (int i9 = 0; i9 < this.channelCount; i9++) {
            this.reverbs[i9] = new Reverb(this.tuning.sendLowCutHz, this.sampleRate);
        }
        Echo[] echo;
        if (this.sendEcho != null) {
            int echoCount = this.channelCount;
            Echo[] echoArray = new Echo[echoCount];
            for (int i11 = 0; i11 < echoCount; i11++) {
                // A per-track length override, when set, replaces the tuning's echo delay.
                Long lengthOverride = this.track.lengthOverrideUs;
                echoArray[i11] = new Echo(toSamples(lengthOverride != null ? lengthOverride.longValue() : this.tuning.echoDelayUs));
            }
            echo = echoArray;
        } else {
            echo = null;
        }
        this.echoes = echo;
        Room[] room;
        if (this.sendRoom != null) {
            int roomCount = this.channelCount;
            Room[] roomArray = new Room[roomCount];
            for (int i13 = 0; i13 < roomCount; i13++) {
                roomArray[i13] = new Room(this.tuning, this.sampleRate);
            }
            room = roomArray;
        } else {
            room = null;
        }
        this.rooms = room;
        this.lastBandGain = Double.NaN;
        // Geometric mean of the two shelf frequencies; for example, 100 Hz and 10,000 Hz give
        // 1,000 Hz.
        this.bandRate = Math.sqrt(this.tuning.shelfLowHz * this.tuning.shelfHighHz);
        this.holdRate = 1.0d / Math.max(1.0d, (((long) this.tuning.holdRampUs) * this.sampleRate) / 1000000.0d);
        this.smoothedGain = 1.0d;
        this.gains = new double[0];
        this.shortRate = 1.0d / Math.max(1.0d, (2000L * this.sampleRate) / 1000000.0d);
        this.longRate = 1.0d / Math.max(1.0d, (80000L * this.sampleRate) / 1000000.0d);
        AudioSide audioSide = this.audio;
        this.shelfDelay = audioSide.ramp != null ? new Delay(audioSide, this.track.format.sampleRate) : null;
        List list;
        // Only the outgoing side keeps loops, as the LOOP-mode entries sorted by LoopComparator;
        // any other direction gets an empty list.
        if (this.direction == Direction.OUTGOING) {
            Iterable allLoops = this.track.loops;
            ArrayList matching = new ArrayList();
            Iterator loopIterator = allLoops.iterator();
            while (true) {
                if (loopIterator.hasNext()) {
                    Object element = loopIterator.next();
                    Loop loop = (Loop) element;
                    if (loop.mode == LoopMode.LOOP) {
                        matching.add(element);
                    }
                } else {
                    list = CollectionsKt.sortedWith(matching, new LoopComparator((byte) 0));
                    break;
                }
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        this.loops = list;
        int bufferSize = 0;
        if (!this.loops.isEmpty()) {
            Iterator lengthIterator = this.loops.iterator();
            if (!lengthIterator.hasNext()) {
                ky2.o();
                throw null;
            }
            // Loop lengths go through toSamples, so they are in microseconds. For example, 500,000
            // µs at 48,000 Hz in stereo gives 48,000 floats.
            long longest = ((Loop) lengthIterator.next()).length;
            while (lengthIterator.hasNext()) {
                long length = ((Loop) lengthIterator.next()).length;
                if (longest < length) {
                    longest = length;
                }
            }
            bufferSize = toSamples(longest) * this.channelCount;
        }
        this.buffer = new float[bufferSize];
        this.maxDelaySamples = Math.max(1, toSamples(3000L));
        Track2 track2 = this.track;
        SegueTuning tuning2 = this.tuning;
        List lanes2 = track2.lanes;
        boolean outgoingSends = false;
        if (!lanes2.isEmpty()) {
            Iterator sendIterator = lanes2.iterator();
            while (true) {
                if (sendIterator.hasNext()) {
                    Lane lane = (Lane) sendIterator.next();
                    // Unlike hasSendsOther, this test looks for send lanes on the outgoing side,
                    // whatever this strip's direction.
                    if (lane.side == Direction.OUTGOING && (lane.target == ParamKind.SEND_ROOM || lane.target == ParamKind.SEND_ECHO)) {
                        outgoingSends = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        long tail = outgoingSends ? tuning2.sendTailUs : 0L;
        // A tail of 48,000 at a format rate of 48,000 gives (1 + 1) × 1,000,000 = 2,000,000 µs.
        this.tailUs = tail > 0 ? ((((double) tail) / this.track.format.sampleRate) + 1.0d) * 1000000.0d : 0.0d;
    }

    /**
     * Returns a Filter over the first lane on this strip's side with the given target, or null
     * when none matches; lane order decides which lane wins among duplicates.
     */
    public final Filter createFilter(ParamKind param) {
        Object candidate;
        Iterator laneIterator = this.track.lanes.iterator();
        while (true) {
            if (!laneIterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = laneIterator.next();
            Lane lane = (Lane) candidate;
            if (lane.side == this.direction && lane.target == param) {
                break;
            }
        }
        Lane found = (Lane) candidate;
        if (found != null) {
            return new Filter(found);
        }
        return null;
    }

    /**
     * Converts microseconds to whole samples, truncating and never going below 1. The int × long
     * product is computed in long, so 3,000 µs at 48,000 Hz gives 144.
     */
    public final int toSamples(long us) {
        return Math.max(1, (int) ((this.sampleRate * us) / 1000000));
    }

    /**
     * Linear gain of this side's level lane at a given time: 1 with no lane, 0 while the filter
     * reports silence, otherwise 10^(dB/20), so 0 dB gives 1.
     */
    public final double levelGain(double us) {
        Filter filter = this.levelFilter;
        if (filter == null) {
            return 1.0d;
        }
        if (filter.isSilent(us)) {
            return 0.0d;
        }
        return Math.pow(10.0d, filter.getDb(us) / 20.0d);
    }

    /**
     * Maps a segment frame to microseconds, through shelfDelay when present. Otherwise it
     * subtracts anchorUs, divides by ratePpm / 1,000,000 and converts frames at the format rate.
     * Without shelfDelay, 48,000 frames past the anchor at ratePpm 1,000,000 and a rate of 48,000
     * give 1,000,000 µs.
     */
    public final double timeAt(double segFrame) {
        Delay delay = this.shelfDelay;
        return delay != null ? (delay.valueAt(segFrame) / this.track.format.sampleRate) * 1000000.0d : (((segFrame - this.audio.anchorUs) * 1000000.0d) / this.audio.ratePpm) / this.track.format.sampleRate * 1000000.0d;
    }
}
