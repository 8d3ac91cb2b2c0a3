/*
 * Serializable index of media segments: a seektable version, an offset, a timescale, a list of
 * size and duration pairs, a string map named pssh and an optional ByteRange initRange. A
 * presence-mask constructor rebuilds instances from decoded elements, filling defaults for
 * optional ones and rejecting absent required ones. write$Self encodes them back, skipping fields
 * that hold their defaults unless the encoder asks for defaults. The nested ByteRange and Segment
 * follow the same pattern, each with two required long fields.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class SegmentIndex {
    public static final SegmentIndexCompanion Companion = new SegmentIndexCompanion();
    /**
     * Lazily built serializers indexed by element number; only slots 3 and 4, for the segments
     * list and the pssh map, are filled, and write$Self reads exactly those.
     */
    static final Lazy[] $childSerializers;
    private final int seektableVersion;
    private final long offset;
    private final int timescale;
    private final List<SegmentIndex.Segment> segments;
    private final Map<String, String> pssh;
    private final SegmentIndex.ByteRange initRange;

    public static final class ByteRange {
        public static final ByteRangeCompanion Companion = new ByteRangeCompanion();
        private final long start;
        private final long end;

        public ByteRange(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public ByteRange(int seen, long start, long end, SerializationConstructorMarker marker) {
            // Bit 0 of seen marks start and bit 1 marks end; both are required, so any mask
            // missing either, such as 1, goes to throwMissingField.
            if (3 != (seen & 3)) {
                PluginExceptionsKt.throwMissingField(seen, 3, ByteRangeSerializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.start = start;
            this.end = end;
        }

        public static final void write$Self$Galnezo_engine(SegmentIndex.ByteRange self, CompositeEncoder output, ClassDescriptor serialDesc) {
            output.encodeLongElement(serialDesc, 0, self.start);
            output.encodeLongElement(serialDesc, 1, self.end);
        }

        public final long getEnd() {
            return this.end;
        }

        public final long getStart() {
            return this.start;
        }
    }

    public static final class Segment {
        public static final SegmentCompanion Companion = new SegmentCompanion();
        private final long size;
        private final long duration;

        public Segment(long size, long subsegment_duration) {
            this.size = size;
            this.duration = subsegment_duration;
        }

        public Segment(int seen, long referenced_size, long subsegment_duration, SerializationConstructorMarker marker) {
            // Same two-bit check as ByteRange: size is element 0 and duration element 1, and any
            // mask with both bits set is accepted whatever its other bits.
            if (3 == (seen & 3)) {
                this.size = referenced_size;
                this.duration = subsegment_duration;
            } else {
                PluginExceptionsKt.throwMissingField(seen, 3, SegmentSerializer.INSTANCE.getDescriptor());
                throw null;
            }
        }
        public static final void write$Self$Galnezo_engine(SegmentIndex.Segment self, CompositeEncoder output, ClassDescriptor serialDesc) {
            output.encodeLongElement(serialDesc, 0, self.size);
            output.encodeLongElement(serialDesc, 1, self.duration);
        }
        public final long getDuration() {
            return this.duration;
        }
        public final long getSize() {
            return this.size;
        }

    }

    public SegmentIndex(int seen1, int seektableVersion, long offset, int timescale, List<SegmentIndex.Segment> segments, Map<String, String> pssh, SegmentIndex.ByteRange initRange, SerializationConstructorMarker marker) {
        // Elements 1 to 3 (offset, timescale, segments) are required, so bits 1, 2 and 3 must all
        // be set; for example seen1 = 0x0E passes and yields version 0, an empty pssh and a null
        // initRange, while 0x0C fails.
        if (14 != (seen1 & 14)) {
            PluginExceptionsKt.throwMissingField(seen1, 14, SegmentIndexSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 0 absent means the version was not decoded and defaults to 0, the same value
        // write$Self omits.
        if ((seen1 & 1) == 0) {
            this.seektableVersion = 0;
        } else {
            this.seektableVersion = seektableVersion;
        }

        this.offset = offset;
        this.timescale = timescale;
        this.segments = segments;
        // A missing pssh field falls back to an empty map
        if ((seen1 & 0x10) == 0) {
            this.pssh = EmptyBody.INSTANCE;
        } else {
            this.pssh = pssh;
        }
        // Bit 5 absent leaves initRange null, matching the null that write$Self skips.
        if ((seen1 & 0x20) == 0) {
            this.initRange = null;
        } else {
            this.initRange = initRange;
        }

    }

    static {
        // PUBLICATION lets threads race to build a serializer and keeps the first published value,
        // so no lock is taken.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{null, null, null, LazyInit.lazy(mode, new DebugLog((byte) 24)), LazyInit.lazy(mode, new DebugLog((byte) 25)), null};
    }

    public SegmentIndex(int i, long j, int i2, List<SegmentIndex.Segment> list, Map map, SegmentIndex.ByteRange byteRange, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits of the default mask line up with element numbers: bit 0 (1) defaults the version to
        // 0, bit 4 (16) the pssh to EmptyBody and bit 5 (32) the initRange to null; offset,
        // timescale and segments are always taken as given.
        this((i3 & 1) != 0 ? 0 : i, j, i2, list, (i3 & 16) != 0 ? EmptyBody.INSTANCE : map, (i3 & 32) != 0 ? null : byteRange);
    }

    public SegmentIndex(int seektableVersion, long offset, int timescale, List<SegmentIndex.Segment> segments, Map<String, String> pssh, SegmentIndex.ByteRange byteRange) {
        this.seektableVersion = seektableVersion;
        this.offset = offset;
        this.timescale = timescale;
        this.segments = segments;
        this.pssh = pssh;
        this.initRange = byteRange;
    }

    private static final Serializer createSegmentListSerializer() {
        // Each call builds a new list serializer over SegmentSerializer; no instance is cached
        // here.
        return new ArrayListSerializer(SegmentSerializer.INSTANCE);
    }

    private static final Serializer createStringMapSerializer() {
        return new MapSerializer(StringSerializer.INSTANCE);
    }

    public static Serializer segmentListSerializer() {
        return SegmentIndex.createSegmentListSerializer();
    }

    public static Serializer stringMapSerializer() {
        return SegmentIndex.createStringMapSerializer();
    }

    public static final void write$Self$Galnezo_engine(SegmentIndex self, CompositeEncoder output, ClassDescriptor serialDesc) {
        Lazy[] serializers = SegmentIndex.$childSerializers;
        // Element 0 is written unless it is 0 and the encoder does not ask for defaults.
        if (!output.shouldEncodeElementDefault(serialDesc) && self.seektableVersion == 0) {
        } else {
            output.encodeIntElement(0, self.seektableVersion, serialDesc);
        }

        output.encodeLongElement(serialDesc, 1, self.offset);
        output.encodeIntElement(2, self.timescale, serialDesc);
        output.encodeSerializableElement(serialDesc, 3, (Serializer) serializers[3].getValue(), self.segments);
        // pssh is written when defaults are requested or when it differs from EmptyBody, so an
        // empty default map is left out of compact output.
        if (!output.shouldEncodeElementDefault(serialDesc)) {
            Map map = self.pssh;
            EmptyBody creator = EmptyBody.INSTANCE;
            if (!Intrinsics.areEqual(map, (Object) creator)) {
                output.encodeSerializableElement(serialDesc, 4, (Serializer) serializers[4].getValue(), self.pssh);
            }
        } else {
            output.encodeSerializableElement(serialDesc, 4, (Serializer) serializers[4].getValue(), self.pssh);
        }

        // initRange is written, possibly as null, only when defaults are requested or it is set.
        if (output.shouldEncodeElementDefault(serialDesc) || self.initRange != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, ByteRangeSerializer.INSTANCE, self.initRange);
        }

    }

    public final SegmentIndex.ByteRange getInitRange() {
        return this.initRange;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final Map<String, String> getPssh() {
        return this.pssh;
    }

    public final int getSeektableVersion() {
        return this.seektableVersion;
    }

    public final List<SegmentIndex.Segment> getSegments() {
        return this.segments;
    }

    public final int getTimescale() {
        return this.timescale;
    }

}
