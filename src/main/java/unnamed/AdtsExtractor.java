/*
 * Detects and reads an ADTS audio stream, handing the raw bytes to an AdtsStreamReader. sniff
 * skips any leading ID3 tags, then looks for a run of ADTS headers whose frame lengths chain from
 * one header to the next. read pulls up to 2048 bytes per call into packetBuffer and lets the
 * reader consume them. init must run before read, because read checks that extractorOutput is set
 * and init also creates the reader's track. seek resets the reader and stores a time offset that
 * the next read copies into the reader's start time.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class AdtsExtractor implements Extractor {
    public ViewportController extractorOutput;

    @Override
    public final void release() {
    }

    @Override
    public final int read(MediaInput input, PositionHolder positionHolder) throws FileNotFoundException, InterruptedIOException,
            UnsupportedEncodingException, InputReadException, StreamParseException, SourceFailureException, TrackOutputException {
        // Fails at once when init has not yet supplied the output.
        StateChecks.checkStateNotNull(this.extractorOutput);
        input.getLength();
        ByteScanner packetBuffer = this.packetBuffer;
        int bytesRead = input.read(packetBuffer.data, 0, 2048);
        boolean endOfInput = bytesRead == -1;

        // The unseekable map is sent only on the first read, whether or not that read reaches end
        // of input.
        if (!this.trackOutputDone) {
            this.extractorOutput.seekMap(new UnseekableMap(-9223372036854775807L));
            this.trackOutputDone = true;
        }

        // A -1 from input.read means end of input and is passed back; otherwise 0 asks the caller
        // to call read again.
        if (endOfInput) {
            return -1;
        } else {
            packetBuffer.setPosition(0);
            // The limit is the count just read, so the reader never sees bytes left over from an
            // earlier, longer read.
            packetBuffer.setLimit(bytesRead);
            AdtsStreamReader reader = this.adtsReader;
            // The offset from the latest seek is applied once per seek, before the first consume.
            if (!this.outputStarted) {
                reader.startTimeUs = this.timeOffset;
                this.outputStarted = true;
            }

            reader.consume(packetBuffer);
            return 0;
        }
    }

    @Override
    public final boolean sniff(MediaInput input) {
        int startPosition = 0;

        // Each pass peeks 10 bytes; an ID3 header sends control to the tag skip at the bottom, and
        // anything else starts the frame scan at startPosition.
        while (true) {
            ByteScanner scratch = this.scratch;
            input.peek(0, 10, scratch.data);
            scratch.setPosition(0);
            // 4801587 is the 24-bit "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                input.resetPeekPosition();
                input.advancePeekPosition(startPosition);
                // Records where the audio starts after the tags, and only on the first sniff.
                if (this.firstFramePosition == -1L) {
                    this.firstFramePosition = startPosition;
                }

                int position = startPosition;
                int validFrames = 0;
                int validFramesSize = 0;

                while (true) {
                    DefaultMediaInput peekInput = (DefaultMediaInput) input;
                    peekInput.peekFully(scratch.data, 0, 2, false);
                    scratch.setPosition(0);
                    // The mask keeps the 12 sync bits and the two layer bits, so a match needs
                    // every sync bit set and layer zero; on a miss the scan restarts one byte
                    // further on and the run count resets.
                    if ((scratch.readUnsignedShort() & 65526) != 65520) {
                        ++position;
                        peekInput.peekBufferPosition = 0;
                        peekInput.advancePeek(position, false);
                        validFrames = 0;
                        validFramesSize = 0;
                    } else {
                        int frames = validFrames + 1;
                        // Success needs a fourth header after three chained frames totalling more
                        // than 188 bytes; for example frames of 100, 50 and 60 bytes (210 in all)
                        // followed by a header return true.
                        if (frames >= 4 && validFramesSize > 188) {
                            return true;
                        }

                        // These 4 bytes are header bytes 2 to 5, so skipping 14 bits lands on the
                        // 13-bit frame length that starts at bit 30 of the header.
                        peekInput.peekFully(scratch.data, 0, 4, false);
                        BitScanner bits = new BitScanner(scratch.data, scratch.data.length);
                        bits.skipBits(14);
                        int frameSize = bits.readBits(13);
                        // A length of 6 or less cannot even cover the header, so the match is
                        // treated as a false sync.
                        if (frameSize <= 6) {
                            ++position;
                            peekInput.peekBufferPosition = 0;
                            peekInput.advancePeek(position, false);
                            validFrames = 0;
                            validFramesSize = 0;
                        } else {
                            validFramesSize += frameSize;
                            // Six header bytes are already peeked, so advancing frameSize - 6
                            // lands where the next header should start.
                            peekInput.advancePeek(frameSize - 6, false);
                            validFrames = frames;
                        }
                    }

                    // Gives up once the scan has moved 8192 bytes past the start of the audio.
                    if (position - startPosition >= 8192) {
                        return false;
                    }
                }
            }

            // Skips the two version bytes and the flags byte so the synchsafe 28-bit size comes
            // next; the tag spans that size plus its 10-byte header, and the loop then checks for
            // another tag.
            scratch.skipBytes(3);
            int tagSize = scratch.readSynchsafeInt();
            startPosition += tagSize + 10;
            input.advancePeekPosition(tagSize);
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing outputStarted makes the next read copy timeUs into the reader.
        this.outputStarted = false;
        this.adtsReader.seek();
        this.timeOffset = timeUs;
    }

    @Override
    public final void init(ViewportController output) {
        this.extractorOutput = output;
        TrackIds trackIds = new TrackIds(0, 1);
        this.adtsReader.createTracks(output, trackIds);
        output.endTracks();
    }

    public final AdtsStreamReader adtsReader = new AdtsStreamReader(0, null, "audio/mp4a-latm", true);
    public final ByteScanner packetBuffer = new ByteScanner(2048);
    /**
     * Wraps the same array as scratch, so it sees whatever scratch last held.
     */
    public final BitScanner bitReader;
    public long firstFramePosition;
    public long timeOffset;

    public final ByteScanner scratch = new ByteScanner(10);

    public boolean outputStarted;
    public boolean trackOutputDone;
    public AdtsExtractor(int flags) {
        this.firstFramePosition = -1L;
        ByteScanner scratch = this.scratch;
        this.bitReader = new BitScanner(scratch.data, scratch.data.length);
    }
}
