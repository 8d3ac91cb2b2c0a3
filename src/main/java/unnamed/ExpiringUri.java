/*
 * Pairs a URI string with an expires value that defaults to 0. One constructor fills defaults from
 * a mask, another is used when deserializing and checks which fields were seen, and write$Self
 * encodes uri always and expires only when the encoder wants defaults or the value is nonzero.
 */
package unnamed;

public final class ExpiringUri {
    public static final ExpiringUriCompanion Companion = new ExpiringUriCompanion();

    private final String uri;
    private final long expires;

    public ExpiringUri(String uri, long expires) {
        this.uri = uri;
        this.expires = expires;
    }

    public ExpiringUri(String uri, long expires, int defaultsMask, DefaultArgsMarker marker) {
        // Bit 2 of defaultsMask marks expires as omitted; e.g. a mask of 2 gives expires 0
        // whatever was passed.
        this(uri, (defaultsMask & 2) != 0 ? 0L : expires);
    }

    public ExpiringUri(int seenFields, String uri, long expires, SerializationMarker marker) {
        // Bit 1 marks uri as seen; without it missingField is called, and if that returns, throw
        // null raises a NullPointerException.
        if (1 != (seenFields & 1)) {
            SerializationErrors.missingField(seenFields, 1, ExpiringUriSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.uri = uri;
        // An unset bit 2 means expires was absent from the input, so it takes the default 0.
        if ((seenFields & 2) == 0) {
            this.expires = 0L;
            return;
        }
        this.expires = expires;
    }

    public static final void write$Self$Galnezo_engine(ExpiringUri self, StructureEncoder output,
            StructureDescriptor descriptor) {
        output.writeString(descriptor, 0, self.uri);
        // Defaults are only written when the format asks for them
        if (output.shouldWriteDefault(descriptor) || self.expires != 0L) {
            output.writeLong(descriptor, 1, self.expires);
        }
    }

    public final long getExpires() {
        return expires;
    }

    public final String getUri() {
        return uri;
    }
}
