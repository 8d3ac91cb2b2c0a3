/*
 * Writes audio request fields from a PlaybackRequest into the ConfigBuilder passed to invoke, and
 * always returns UnitResult.INSTANCE. Kind 0 writes the quality index under "bt" and zeros under
 * three keys. Kind 1 nests a new kind-2 builder under "ap" and adds fixed type fields, so one call
 * fills a two-level object. Kind 2 writes the quality index as text, a fixed codec string and the
 * format bitrate.
 */
package unnamed;

/**
 * Fills a {@link ConfigBuilder} with audio request fields, picked by {@code kind}.
 */
public final class AudioParamsBuilder
implements ValueAction {
    public final byte kind;
    public final PlaybackRequest request;

    public AudioParamsBuilder(PlaybackRequest session, byte kind) {
        this.kind = kind;
        this.request = session;
    }

    @Override
    public final Object invoke(Object object) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        PlaybackRequest session = this.request;
        ConfigBuilder dsl = (ConfigBuilder) object;
        switch (kind) {
            case 0: {
                Integer zero = 0;
                JsonFields.putNumber(dsl, "rn", zero);
                JsonFields.putNumber(dsl, "bt", session.qualityIndex);
                JsonFields.putNumber(dsl, "rf", zero);
                JsonFields.putNumber(dsl, "df", zero);
                return unit;
            }
            case 1: {
                JsonFields.putObject(dsl, "ap", new AudioParamsBuilder(session, (byte) 2));
                JsonFields.putNumber(dsl, "fr", 0);
                JsonFields.putString(dsl, "ty", "audio");
                JsonFields.putString(dsl, "rn", "abr");
                return unit;
            }
            default: {
                JsonFields.putString(dsl, "qi", String.valueOf(session.qualityIndex));
                // getClass() only dereferences codec, so a null codec throws NullPointerException
                // here; the codec string written next is fixed, not read from codec.
                session.codec.getClass();
                JsonFields.putString(dsl, "cc", "audio/mp4; codecs=\"mp4a.40.2\"");
                StreamFormat streamFormat = session.format;
                // The same bitrate value is written under both "ab" and "xb".
                JsonFields.putNumber(dsl, "ab", streamFormat.bitrate);
                JsonFields.putNumber(dsl, "xb", streamFormat.bitrate);
                return unit;
            }
        }
    }
}
