/*
 * Serializable description of a track to play, with a required id and track number and six
 * optional fields. It is built directly, through a mask-driven defaults constructor, or by the
 * deserializer with a presence bitmask, and write$Self does the reverse, writing id and track
 * always and each optional field only when the encoder asks for defaults or the value differs from
 * its default. Bit 1 << n in both masks matches element index n in write$Self.
 */
package unnamed;

public final class TrackInfo2 {
    public static final TrackInfoCompanion Companion = new TrackInfoCompanion();
    private final String id;
    private final int track;
    private final String trackUid;
    private final boolean disallowSeeking;
    private final Long initialPlaybackPosition;
    private final TransitionSettings transitions;
    private final PlaybackOptions options;
    private final String trackProvider;

    /**
     * id and transitions fail fast when null; trackUid, initialPlaybackPosition, options and
     * trackProvider may be null.
     */
    public TrackInfo2(String id, int track, String trackUid, boolean disallowSeeking, Long initialPlaybackPosition, TransitionSettings transitions, PlaybackOptions options, String trackProvider) {
        id.getClass();
        transitions.getClass();
        this.id = id;
        this.track = track;
        this.trackUid = trackUid;
        this.disallowSeeking = disallowSeeking;
        this.initialPlaybackPosition = initialPlaybackPosition;
        this.transitions = transitions;
        this.options = options;
        this.trackProvider = trackProvider;
    }

    // Each set bit of mask makes the matching parameter take its default value.
    public TrackInfo2(String str, int i, String str2, boolean z, Long l, TransitionSettings transitionSettings, PlaybackOptions playbackOptions, String str3, int mask, DefaultArgsMarker marker) {
        // Bits 1 and 2 are not checked, so id and track always come from the arguments; mask 0x20,
        // for example, keeps everything but transitions, which becomes a fresh
        // TransitionSettings(null, null, null, 7, null).
        this(str, i, (mask & 4) != 0 ? null : str2, (mask & 8) != 0 ? false : z, (mask & 0x10) != 0 ? null : l,
                (mask & 0x20) != 0 ? new TransitionSettings(null, null, null, 7, null) : transitionSettings, (mask & 0x40) != 0 ? null : playbackOptions,
                (mask & 0x80) != 0 ? null : str3);
    }

    // Each set bit of seen marks a field present in the decoded input; id and track are required.
    public TrackInfo2(int seen, String id, int track, String trackUid, boolean disallowSeeking, Long initialPlaybackPosition, TransitionSettings transitions, PlaybackOptions options, String trackProvider, SerializationMarker marker) {
        // With seen 3 only id and track are present and every optional field takes its default;
        // with seen 5 the track bit (2) is clear, so throwMissingFields is called with the
        // required mask 3.
        if (3 != (seen & 3)) {
            SerializationErrors.throwMissingFields(seen, 3, TrackInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.track = track;
        if ((seen & 4) == 0) {
            this.trackUid = null;
        } else {
            this.trackUid = trackUid;
        }
        if ((seen & 8) == 0) {
            this.disallowSeeking = false;
        } else {
            this.disallowSeeking = disallowSeeking;
        }
        if ((seen & 0x10) == 0) {
            this.initialPlaybackPosition = null;
        } else {
            this.initialPlaybackPosition = initialPlaybackPosition;
        }
        // Missing transitions get a new default instance rather than null, the same value
        // write$Self compares against.
        if ((seen & 0x20) == 0) {
            this.transitions = new TransitionSettings(null, null, null, 7, null);
        } else {
            this.transitions = transitions;
        }
        if ((seen & 0x40) == 0) {
            this.options = null;
        } else {
            this.options = options;
        }
        if ((seen & 0x80) == 0) {
            this.trackProvider = null;
            return;
        }
        this.trackProvider = trackProvider;
    }

    public static void getDisallowSeeking$annotations() {}

    public static void getId$annotations() {}

    public static void getInitialPlaybackPosition$annotations() {}

    public static void getTrackProvider$annotations() {}

    public static void getTrackUid$annotations() {}

    /**
     * Element indices 0 to 7 follow the field order; an optional field at its default is skipped
     * unless shouldEncodeDefaults is true, so the decoder's seen mask lacks its bit and the
     * constructor restores the same default.
     */
    public static final void write$Self$Galnezo_engine(TrackInfo2 self, StructureEncoder output, TypeDescriptor descriptor) {
        output.encodeString(descriptor, 0, self.id);
        output.encodeInt(1, self.track, descriptor);
        if (output.shouldEncodeDefaults(descriptor) || self.trackUid != null) {
            output.encodeNullable(descriptor, 2, StringTypeSerializer.INSTANCE, self.trackUid);
        }
        // disallowSeeking is written only when true, because false is its default.
        if (output.shouldEncodeDefaults(descriptor) || self.disallowSeeking) {
            output.encodeBoolean(descriptor, 3, self.disallowSeeking);
        }
        if (output.shouldEncodeDefaults(descriptor) || self.initialPlaybackPosition != null) {
            output.encodeNullable(descriptor, 4, LongTypeSerializer.INSTANCE, self.initialPlaybackPosition);
        }
        // Transitions are compared by equals against a freshly built default, so an equal but
        // distinct instance is also left out.
        if (output.shouldEncodeDefaults(descriptor) || !Intrinsics.m(self.transitions, new TransitionSettings(null, null, null, 7, null))) {
            output.encodeSerializable(descriptor, 5, TransitionSettingsSerializer.INSTANCE, self.transitions);
        }
        if (output.shouldEncodeDefaults(descriptor) || self.options != null) {
            output.encodeNullable(descriptor, 6, PlaybackOptionsSerializer.INSTANCE, self.options);
        }
        if (output.shouldEncodeDefaults(descriptor) || self.trackProvider != null) {
            output.encodeNullable(descriptor, 7, StringTypeSerializer.INSTANCE, self.trackProvider);
        }
    }

    public final String getId() {
        return this.id;
    }

    public final int getTrack() {
        return this.track;
    }

    public final String getTrackUid() {
        return this.trackUid;
    }

    public final boolean getDisallowSeeking() {
        return this.disallowSeeking;
    }

    public final Long getInitialPlaybackPosition() {
        return this.initialPlaybackPosition;
    }

    public final TransitionSettings getTransitions() {
        return this.transitions;
    }

    public final PlaybackOptions getOptions() {
        return this.options;
    }

    public final String getTrackProvider() {
        return this.trackProvider;
    }
}
