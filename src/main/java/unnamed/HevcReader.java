/*
 * Splits an H.265 elementary stream into NAL units and turns them into samples and a track format.
 * consume writes each chunk to the output first, then scans it for start codes. Bytes between
 * start codes go to appendToBuffers, and at each boundary endNalUnit runs and then startNalUnit.
 * VPS, SPS and PPS units are collected until all three are complete and then become the format,
 * while SEI units go to the shared reorder queue. createTracks must run before data is consumed,
 * since it creates the output and nalUnitReader.
 */
package unnamed;

import java.util.Collections;

public final class HevcReader implements ElementaryStreamReader {
    public final SeiReader tsContext;
    /**
     * Start-code matching state is handed to every findNalUnit call and cleared on seek, so it
     * carries over from one chunk to the next.
     */
    public final boolean[] prefixFlags;
    public final NalUnitBuffer vpsBuffer;
    public final NalUnitBuffer spsBuffer;
    public final NalUnitBuffer ppsBuffer;
    public final NalUnitBuffer prefixSeiBuffer;
    public final NalUnitBuffer suffixSeiBuffer;
    public final ParsableBytes scratch;
    /**
     * Closes the NAL unit that ends at absolutePosition. If that unit began a new sample, the
     * pending sample is emitted first. Parameter sets complete the format once, and finished SEI
     * units are unescaped and queued at pesTimeUs.
     */
    public final void endNalUnit(int bytesWrittenPastPosition, int discardPadding, long absolutePosition, long pesTimeUs) {
        SampleReorderQueue reorderQueue = tsContext.reorderQueue;
        NalUnitReader sampleReader = nalUnitReader;
        boolean formatReady = hasOutputFormat;
        // Prefix units such as parameter sets already opened this sample, so the first slice only
        // fixes the keyframe flag and leaves prefix mode.
        if (sampleReader.readingPrefix && sampleReader.isFirstSlice) {
            sampleReader.sampleIsKeyframe = sampleReader.nalUnitHasKeyframeData;
            sampleReader.readingPrefix = false;
        } else if (sampleReader.isFirstPrefixNalUnit || sampleReader.isFirstSlice) {
            if (formatReady && sampleReader.readingSample) {
                // The pending sample ends where the closing unit started, so the bytes past its
                // end are the bytes past the current point plus the unit's length. For example, a
                // unit started at 900 and closed at 950 with 50 bytes past gives 100.
                sampleReader.outputSample(bytesWrittenPastPosition + ((int) (absolutePosition - sampleReader.nalUnitPosition)));
            }
            sampleReader.samplePosition = sampleReader.nalUnitPosition;
            sampleReader.sampleTimeUs = sampleReader.nalUnitTimeUs;
            sampleReader.sampleIsKeyframe = sampleReader.nalUnitHasKeyframeData;
            sampleReader.readingSample = true;
        }
        // Parameter buffers are fed only until the format exists, and all three must be complete
        // before the format is built.
        if (!hasOutputFormat) {
            NalUnitBuffer vps = vpsBuffer;
            vps.endNalUnit(discardPadding);
            NalUnitBuffer sps = spsBuffer;
            sps.endNalUnit(discardPadding);
            NalUnitBuffer pps = ppsBuffer;
            pps.endNalUnit(discardPadding);
            if (vps.isCompleted && sps.isCompleted && pps.isCompleted) {
                String id = formatId;
                int vpsLength = vps.nalLength;
                int spsLength = sps.nalLength;
                int ppsLength = pps.nalLength;
                // Codec-specific data is VPS, SPS and PPS concatenated in that order.
                byte[] csd = new byte[spsLength + vpsLength + ppsLength];
                System.arraycopy(vps.nalData, 0, csd, 0, vpsLength);
                System.arraycopy(sps.nalData, 0, csd, vps.nalLength, sps.nalLength);
                System.arraycopy(pps.nalData, 0, csd, vps.nalLength + sps.nalLength, ppsLength);
                SpsData spsData = CopyLinkIcons.parseSps(sps.nalData, 3, sps.nalLength, null);
                ProfileTierLevel profileTierLevel = spsData.profileTierLevel;
                String codecs = profileTierLevel != null ? CodecStrings.buildHevcCodecString(profileTierLevel.profileSpace, profileTierLevel.tierFlag, profileTierLevel.profileIdc, profileTierLevel.compatibilityFlags, profileTierLevel.constraintBytes, profileTierLevel.levelIdc) : null;
                FormatBuilder builder = new FormatBuilder();
                builder.id = id;
                builder.containerMimeType = MimeTypeUtils.normalize("video/mp2t");
                builder.sampleMimeType = MimeTypeUtils.normalize("video/hevc");
                builder.codecs = codecs;
                builder.width = spsData.width;
                builder.height = spsData.height;
                builder.pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                builder.maxNumReorderSamples = spsData.maxNumReorderPics;
                // The SPS stores bit depths minus 8 and the sub-layer count minus 1, so both are
                // restored here.
                builder.colorInfo = new ColorInfo(spsData.colorSpace, spsData.colorRange, spsData.colorTransfer, spsData.bitDepthLumaMinus8 + 8, spsData.bitDepthChromaMinus8 + 8, null);
                builder.decodedWidth = spsData.decodedWidth;
                builder.decodedHeight = spsData.decodedHeight;
                builder.maxSubLayers = spsData.maxSubLayersMinus1 + 1;
                builder.initializationData = Collections.singletonList(csd);
                TrackFormat format = new TrackFormat(builder);
                output.setFormat(format);
                int maxNumReorderSamples = format.maxNumReorderSamples;
                // A value of -1 returns here before hasOutputFormat is set, so later calls keep
                // collecting parameter sets.
                if (maxNumReorderSamples == -1) {
                    CoroutineErrors.fail();
                    return;
                }
                reorderQueue.setMaxSize(maxNumReorderSamples);
                hasOutputFormat = true;
            }
        }
        NalUnitBuffer prefixSei = prefixSeiBuffer;
        boolean prefixSeiEnded = prefixSei.endNalUnit(discardPadding);
        // The one scratch reader is reset for the prefix SEI and again for the suffix SEI, so each
        // queue add gets only that unit's unescaped bytes.
        ParsableBytes seiData = scratch;
        if (prefixSeiEnded) {
            // unescape strips emulation-prevention bytes from nalData and returns the shortened
            // length. Five leading bytes are then skipped before the data is queued.
            int unescapedLength = CopyLinkIcons.unescape(prefixSei.nalData, prefixSei.nalLength);
            seiData.reset(prefixSei.nalData, unescapedLength);
            seiData.skipBytes(5);
            reorderQueue.add(pesTimeUs, seiData);
        }
        NalUnitBuffer suffixSei = suffixSeiBuffer;
        if (suffixSei.endNalUnit(discardPadding)) {
            int unescapedLength = CopyLinkIcons.unescape(suffixSei.nalData, suffixSei.nalLength);
            seiData.reset(suffixSei.nalData, unescapedLength);
            seiData.skipBytes(5);
            reorderQueue.add(pesTimeUs, seiData);
        }
    }
    /**
     * Opens a NAL unit of the given type at position. It resets the sample reader's per-unit
     * fields and ends the current sample when a non-slice unit arrives outside prefix mode. It
     * then restarts each parameter and SEI buffer with the type.
     */
    public final void startNalUnit(int bytesWrittenPastPosition, int nalUnitType, long position, long timeUs) {
        NalUnitReader sampleReader = nalUnitReader;
        boolean formatReady = hasOutputFormat;
        sampleReader.isFirstSlice = false;
        sampleReader.isFirstPrefixNalUnit = false;
        sampleReader.nalUnitTimeUs = timeUs;
        sampleReader.nalUnitBytesRead = 0;
        sampleReader.nalUnitPosition = position;
        // Types 32 and up are non-slice units. Type 40, the suffix SEI, belongs to the sample
        // before it, so it does not end that sample.
        if (nalUnitType >= 32 && nalUnitType != 40) {
            if (sampleReader.readingSample && !sampleReader.readingPrefix) {
                if (formatReady) {
                    sampleReader.outputSample(bytesWrittenPastPosition);
                }
                sampleReader.readingSample = false;
            }
            // Types 32 to 35 and 39 precede a picture's slices. Only the first unit of such a run
            // is marked as where the next sample begins.
            if ((32 <= nalUnitType && nalUnitType <= 35) || nalUnitType == 39) {
                sampleReader.isFirstPrefixNalUnit = !sampleReader.readingPrefix;
                sampleReader.readingPrefix = true;
            }
        }
        // Types 16 to 21 are random-access slices. These types and types 0 to 9 carry the
        // first-slice flag that appendToBuffers then reads.
        boolean keyframeData = nalUnitType >= 16 && nalUnitType <= 21;
        sampleReader.nalUnitHasKeyframeData = keyframeData;
        sampleReader.lookingForFirstSliceFlag = keyframeData || nalUnitType <= 9;
        if (!hasOutputFormat) {
            vpsBuffer.startNalUnit(nalUnitType);
            spsBuffer.startNalUnit(nalUnitType);
            ppsBuffer.startNalUnit(nalUnitType);
        }
        prefixSeiBuffer.startNalUnit(nalUnitType);
        suffixSeiBuffer.startNalUnit(nalUnitType);
    }
    public String formatId;
    public NalUnitReader nalUnitReader;
    public boolean hasOutputFormat;
    public Viewport output;
    public long totalBytes;
    public long pesTimeUs;

    public HevcReader(SeiReader tsStreamContext) {
        this.tsContext = tsStreamContext;
        this.prefixFlags = new boolean[3];
        this.vpsBuffer = new NalUnitBuffer(32);
        this.spsBuffer = new NalUnitBuffer(33);
        this.ppsBuffer = new NalUnitBuffer(34);
        this.prefixSeiBuffer = new NalUnitBuffer(39);
        this.suffixSeiBuffer = new NalUnitBuffer(40);
        // This is Long.MIN_VALUE + 1. setTimestamp replaces it, and seek restores it.
        this.pesTimeUs = -9223372036854775807L;
        this.scratch = new ParsableBytes();
    }

    @Override
    public void consume(ParsableBytes data) {
        Preconditions.checkNotNull(this.output);
        while (data.bytesLeft() > 0) {
            int offset = data.position;
            int limit = data.limit;
            byte[] bytes = data.data;
            this.totalBytes += data.bytesLeft();
            // The whole chunk goes to the output before scanning, so boundary positions below are
            // counted back from totalBytes.
            this.output.writeSampleData(data, data.bytesLeft(), 0);
            int nalUnitOffset;
            int startCodeLength;
            for (; offset < limit; offset = nalUnitOffset + startCodeLength) {
                nalUnitOffset = CopyLinkIcons.findNalUnit(bytes, offset, limit, this.prefixFlags);
                if (nalUnitOffset == limit) {
                    appendToBuffers(offset, limit, bytes);
                    return;
                }
                // The header byte after a three-byte start code holds the type in bits 1 to 6. For
                // example, a byte of 64 gives (64 & 126) >> 1 = 32.
                int nalUnitType = (bytes[nalUnitOffset + 3] & 126) >> 1;
                // A four-byte start code has an extra leading zero.
                if (nalUnitOffset <= 0 || bytes[nalUnitOffset - 1] != 0) {
                    startCodeLength = 3;
                } else {
                    nalUnitOffset--;
                    startCodeLength = 4;
                }
                // A negative distance means the start code began before offset, in bytes already
                // appended. Its size goes to endNalUnit as discardPadding.
                int lengthToNalUnit = nalUnitOffset - offset;
                if (lengthToNalUnit > 0) {
                    appendToBuffers(offset, nalUnitOffset, bytes);
                }
                // These are the bytes of this chunk at or after the new unit, all already written
                // out. For example, with totalBytes 1000, limit 200 and the unit at 150, 50 bytes
                // are past and the unit starts at 950.
                int bytesWrittenPastPosition = limit - nalUnitOffset;
                long absolutePosition = this.totalBytes - bytesWrittenPastPosition;
                // The old unit is closed before the new one opens because startNalUnit overwrites
                // the per-unit position and time that endNalUnit reads.
                endNalUnit(bytesWrittenPastPosition, lengthToNalUnit < 0 ? -lengthToNalUnit : 0, absolutePosition, this.pesTimeUs);
                startNalUnit(bytesWrittenPastPosition, nalUnitType, absolutePosition, this.pesTimeUs);
            }
        }
    }

    @Override
    public void seek() {
        // Clears the start-code state, every NAL buffer and the queued SEI data. nalUnitReader
        // stays null until createTracks runs, so it is checked.
        this.totalBytes = 0L;
        this.pesTimeUs = -9223372036854775807L;
        CopyLinkIcons.clearPrefixFlags(this.prefixFlags);
        this.vpsBuffer.reset();
        this.spsBuffer.reset();
        this.ppsBuffer.reset();
        this.prefixSeiBuffer.reset();
        this.suffixSeiBuffer.reset();
        this.tsContext.reorderQueue.flush(0);
        NalUnitReader sampleReader = this.nalUnitReader;
        if (sampleReader != null) {
            sampleReader.lookingForFirstSliceFlag = false;
            sampleReader.isFirstSlice = false;
            sampleReader.isFirstPrefixNalUnit = false;
            sampleReader.readingSample = false;
            sampleReader.readingPrefix = false;
        }
    }

    @Override
    public void packetFinished(boolean isEndOfInputReached) {
        Preconditions.checkNotNull(this.output);
        // At end of input the open unit is closed at totalBytes. A unit of type 48, which is at
        // least 32 and not 40, then makes startNalUnit emit the last pending sample.
        if (isEndOfInputReached) {
            this.tsContext.reorderQueue.flush(0);
            endNalUnit(0, 0, this.totalBytes, this.pesTimeUs);
            startNalUnit(0, 48, this.totalBytes, this.pesTimeUs);
        }
    }

    @Override
    public void setTimestamp(int timestampType, long timestamp) {
        this.pesTimeUs = timestamp;
    }

    @Override
    public void createTracks(ViewportController vc, TrackIdGenerator idGenerator) {
        // checkInitialized runs before each value is read from the generator.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        this.formatId = idGenerator.formatId;
        idGenerator.checkInitialized();
        Viewport viewport = vc.createView(idGenerator.trackId, 2);
        this.output = viewport;
        this.nalUnitReader = new NalUnitReader(viewport);
        this.tsContext.createTracks(vc, idGenerator);
    }

    /**
     * Passes bytes of the current unit to the buffers. Until found, the first-slice flag is looked
     * for two bytes after the unit header start, counting bytes seen in earlier chunks. For
     * example, if 1 byte arrived before, the flag is at offset + 1 in the next chunk.
     */
    public final void appendToBuffers(int offset, int limit, byte[] data) {
        NalUnitReader sampleReader = this.nalUnitReader;
        if (sampleReader.lookingForFirstSliceFlag) {
            int bytesRead = sampleReader.nalUnitBytesRead;
            int headerOffset = (offset + 2) - bytesRead;
            if (headerOffset < limit) {
                sampleReader.isFirstSlice = (data[headerOffset] & 128) != 0;
                sampleReader.lookingForFirstSliceFlag = false;
            } else {
                sampleReader.nalUnitBytesRead = (limit - offset) + bytesRead;
            }
        }
        // Parameter buffers stop receiving data once the format has been output.
        if (!this.hasOutputFormat) {
            this.vpsBuffer.append(offset, limit, data);
            this.spsBuffer.append(offset, limit, data);
            this.ppsBuffer.append(offset, limit, data);
        }
        this.prefixSeiBuffer.append(offset, limit, data);
        this.suffixSeiBuffer.append(offset, limit, data);
    }
}
