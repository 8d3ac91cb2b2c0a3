/*
 * Immutable holder that pairs a start offset and an end offset with a MediaFormat2 and a Metadata
 * object; it has no behaviour of its own.
 */
package unnamed;

public final class SegmentInfo {
    public final long startOffset;
    public final long endOffset;
    public final MediaFormat2 source;
    public final Metadata metadata;

    public SegmentInfo(long startOffset, long endOffset, MediaFormat2 source, Metadata metadata) {
        this.source = source;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.metadata = metadata;
    }
}
