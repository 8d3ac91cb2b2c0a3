/*
 * Abstract base for a packet-based stream reader. It holds the output, seeking and timing state
 * that subclasses use while parseChunk consumes each packet. readFrameHeader gets a sample count
 * from a frame header, and resetState clears per-stream timing, either fully for a seek or
 * partially otherwise.
 */
package unnamed;

public abstract class ContainerReader {
    public final OggPageReader buffer;
    public boolean seekable;
    public Viewport output;
    public ViewportController trackOutput;
    public byte state;
    public int sampleIndex;
    public long startUs;
    public Key scratch;
    public boolean released;
    public long timeUs;
    public long positionUs;
    public long durationUs;
    public StreamSeeker seeker;

    public ContainerReader() {
        buffer = new OggPageReader();
        scratch = new Key((byte) 25, false);
    }

    public void setTimeUs(long timeUs) {
        this.timeUs = timeUs;
    }

    /**
     * Returns the block sample count only when the first byte is 0xFF (which reads as -1 signed);
     * otherwise it returns -1 and leaves the position unchanged. On success the position is reset
     * to 0 so the packet can be parsed again.
     */
    public long readFrameHeader(PacketBuffer input) {
        byte[] data = input.data;
        if (data[0] == -1) {
            int blockSizeKey = (data[2] & 0xff) >> 4;
            // For keys 6 and 7, the position is moved past 4 bytes and a variable-length number
            // before blockSizeSamples reads from the input.
            if (blockSizeKey == 6 || blockSizeKey == 7) {
                input.skipBytes(4);
                input.readVarLong();
            }
            int samples = FrameHeaders.blockSizeSamples(blockSizeKey, input);
            input.setPosition(0);
            return samples;
        }
        return -1L;
    }

    public abstract boolean parseChunk(PacketBuffer input, long timeUs, Key setupData) throws MalformedDataException;

    /**
     * With isSeek, the scratch key, start time and state are also reset, to state 0. Without it,
     * only state changes, to 1. Both paths set positionUs to -1 and timeUs to 0.
     */
    public void resetState(boolean isSeek) {
        if (isSeek) {
            scratch = new Key((byte) 25, false);
            startUs = 0;
            state = 0;
        } else {
            state = 1;
        }
        positionUs = -1;
        timeUs = 0;
    }
}
