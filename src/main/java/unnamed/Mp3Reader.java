/*
 * Splits an MPEG audio elementary stream into frames with a three-state machine: scan for the sync
 * bits, gather the 4-byte header, then copy the frame body to the output track. The first valid
 * header also sets the track format and the duration used for every frame. createTracks must run
 * before consume, which checks that output is set. packetStarted supplies the time that each
 * finished frame is stamped with, and seek sends the parser back to scanning.
 */
package unnamed;

public final class Mp3Reader implements ElementaryStreamReader {
    /**
     * Decoded again for each header; its frame size and format fields are read right after a
     * successful decode.
     */
    public final MpegAudioHeader headerInfo;

    public final String language;
    public Viewport output;
    /**
     * Records whether the last scanned byte was 0xFF. It is kept across consume calls, so a sync
     * pair split between two buffers is still found.
     */
    public boolean previousFrameSync;
    public final String sampleMimeType;

    /**
     * Header buffer. Slot 0 gets 0xFF once, in the constructor, and reads start at offset 2 or
     * later, so it is never overwritten. Slot 1 receives the second sync byte, and slots 2 and 3
     * the rest of the header.
     */
    public final ByteParser scratch = new ByteParser(4);
    public final int sourceSampleRate;
    public boolean startedSample;
    /**
     * 0 means searching for sync, 1 means reading the header, and 2 means copying the frame body.
     */
    public byte state = 0;
    /**
     * The time of the next frame in microseconds; -9223372036854775807 marks it as unset.
     */
    public long timeUs;

    /**
     * Counts the bytes of the current header or frame handled so far. The 4 header bytes count
     * toward frameSize.
     */
    public int bytesRead;
    public long frameDurationUs;
    public int frameSize;
    public String trackId;

    @Override
    public final void packetFinished(boolean z) {
    }

    public Mp3Reader(String str, int i, String str2) {
        // 0xFF is stored here once, because the scan steps past the first sync byte without
        // copying it.
        this.scratch.data[0] = -1;
        this.headerInfo = new MpegAudioHeader();
        this.timeUs = -9223372036854775807L;
        this.sampleMimeType = str;
        this.sourceSampleRate = i;
        this.language = str2;
    }

    @Override
    public final void consume(ByteParser data) {
        Checks.checkNotNullState(this.output);
        while (data.bytesLeft() > 0) {
            int i = this.state;
            ByteParser scratch = this.scratch;
            if (i == 0) {
                byte[] bArr = data.data;
                int i2 = data.position;
                int i3 = data.limit;
                int i4 = i2;
                // Scan for the 11-bit frame sync (0xFF followed by 0xE0 mask).
                while (true) {
                    // No sync was found in this buffer, so all of it is consumed;
                    // previousFrameSync carries a trailing 0xFF into the next call.
                    if (i4 >= i3) {
                        data.setPosition(i3);
                        break;
                    }
                    byte b = bArr[i4];
                    boolean z = (b & 255) == 255;
                    boolean z2 = this.previousFrameSync && (b & 224) == 224;
                    this.previousFrameSync = z;
                    if (z2) {
                        // The position moves past the second sync byte. bytesRead = 2 counts both
                        // sync bytes already held in scratch.
                        data.setPosition(i4 + 1);
                        this.previousFrameSync = false;
                        scratch.data[1] = bArr[i4];
                        this.bytesRead = 2;
                        this.state = 1;
                        break;
                    }
                    i4++;
                }
            } else if (i == 1) {
                // Copies only the bytes still missing from the header. For example, with 1 byte
                // left in data and bytesRead at 2, it copies 1 byte and waits for the next call.
                int min = Math.min(data.bytesLeft(), 4 - this.bytesRead);
                data.readBytes(this.bytesRead, min, scratch.data);
                int i5 = min + this.bytesRead;
                this.bytesRead = i5;
                if (i5 >= 4) {
                    scratch.setPosition(0);
                    int j2 = scratch.readInt();
                    MpegAudioHeader header = this.headerInfo;
                    // An invalid header discards its 4 bytes, and scanning resumes at the byte
                    // after them.
                    if (!header.setForHeaderData(j2)) {
                        this.bytesRead = 0;
                        this.state = 0;
                    } else {
                        this.frameSize = header.frameSize;
                        if (!this.startedSample) {
                            // Computed once, from the first valid header, and used for every later
                            // frame. For example, 1152 samples at 44100 Hz gives 1152000000 /
                            // 44100 = 26122 µs after integer division.
                            this.frameDurationUs = header.samplesPerFrame * 1000000L / header.sampleRate;
                            FormatBuilder builder = new FormatBuilder();
                            builder.id = this.trackId;
                            builder.containerMimeType = MimeTypes.normalize(this.language);
                            builder.sampleMimeType = MimeTypes.normalize(header.mimeType);
                            builder.maxInputSize = 4096;
                            builder.channelCount = header.channels;
                            builder.sampleRate = header.sampleRate;
                            builder.language = this.sampleMimeType;
                            builder.roleFlags = this.sourceSampleRate;
                            this.output.format(new TrackFormat(builder));
                            this.startedSample = true;
                        }
                        scratch.setPosition(0);
                        // The header itself is written as the start of the sample, which is why
                        // frameSize includes it.
                        this.output.sampleData(scratch, 4, 0);
                        this.state = 2;
                    }
                }
            } else if (i == 2) {
                // Copies up to the rest of the frame. bytesRead is already 4, so a frameSize of
                // 417 takes 413 more bytes, which may arrive over several calls.
                int min2 = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                this.output.sampleData(data, min2, 0);
                int i6 = min2 + this.bytesRead;
                this.bytesRead = i6;
                if (i6 >= this.frameSize) {
                    // A frame can only be committed after packetStarted has supplied a time.
                    Checks.checkState(this.timeUs != -9223372036854775807L);
                    this.output.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                    // Each frame's time is the previous frame's time plus the fixed duration.
                    this.timeUs += this.frameDurationUs;
                    this.bytesRead = 0;
                    this.state = 0;
                }
            } else {
                CoroutineErrors.fail();
                return;
            }
        }
    }

    @Override
    public final void createTracks(ViewportController viewportController, TrackIdGenerator idGenerator) {
        // Generates a new id, then reads the format id and the track id from the generator,
        // calling checkInitialized before each read.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        this.trackId = idGenerator.formatId;
        idGenerator.checkInitialized();
        this.output = viewportController.createView(idGenerator.trackId, 1);
    }

    @Override
    public final void packetStarted(int i, long j) {
        // Sets the time for the next completed frame; later frames in the same packet add
        // frameDurationUs to it.
        this.timeUs = j;
    }

    @Override
    public final void seek() {
        // startedSample is not reset, so the format is not sent again after a seek.
        this.state = 0;
        this.bytesRead = 0;
        this.previousFrameSync = false;
        this.timeUs = -9223372036854775807L;
    }
}
