/*
 * Holds four serializable session settings. initialSeqNum defaults to 1, both longs default to 0
 * and effectiveLicense defaults to null. There are three ways to construct it: with all values
 * given, with a Kotlin default-argument bitmask, or with a serialization presence bitmask.
 * write$Self$Galnezo_engine leaves out each field that still holds its default unless the encoder
 * asks for defaults, so those defaults must match the constructors.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class SessionOptions {
    public static final Companion Companion = new Companion();

    /** The class's companion; callers only touch it. */
    public static final class Companion {
    }
    private final int initialSeqNum;
    private final long keepAliveSeconds;
    private final long fileFormatFilter;
    private final String effectiveLicense;

    public SessionOptions() {
        // The mask 15 sets all four bits, which gives (1, 0, 0, null).
        this(0, 0L, 0L, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public SessionOptions(int i, long j, long j2, String str, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // A set bit in i2 replaces that argument with its default. For example, i2 = 1 gives
        // initialSeqNum 1 and keeps j, j2 and str.
        this((i2 & 1) != 0 ? 1 : i, (i2 & 2) != 0 ? 0L : j, (i2 & 4) != 0 ? 0L : j2, (i2 & 8) != 0 ? null : str);
    }

    public SessionOptions(int i, int i2, long j, long j2, String str, SerializationConstructorMarker serializationConstructorMarker) {
        // Here a set bit means the field was present in the decoded input, and a clear bit gives
        // the default. For example, i = 5 (binary 0101) keeps i2 and j2 but sets keepAliveSeconds
        // to 0 and effectiveLicense to null.
        this.initialSeqNum = (i & 1) == 0 ? 1 : i2;
        if ((i & 2) == 0) {
            this.keepAliveSeconds = 0L;
        } else {
            this.keepAliveSeconds = j;
        }
        if ((i & 4) == 0) {
            this.fileFormatFilter = 0L;
        } else {
            this.fileFormatFilter = j2;
        }
        if ((i & 8) == 0) {
            this.effectiveLicense = null;
        } else {
            this.effectiveLicense = str;
        }
    }

    public static final void write$Self$Galnezo_engine(SessionOptions sessionOptions, CompositeEncoder compositeEncoder, ClassDescriptor classDescriptor) {
        // Each element is written only when the encoder encodes defaults or the value differs from
        // its default, such as initialSeqNum not equal to 1.
        if (compositeEncoder.shouldEncodeElementDefault(classDescriptor, 0) || sessionOptions.initialSeqNum != 1) {
            compositeEncoder.encodeIntElement(classDescriptor, 0, sessionOptions.initialSeqNum);
        }
        if (compositeEncoder.shouldEncodeElementDefault(classDescriptor, 1) || sessionOptions.keepAliveSeconds != 0L) {
            compositeEncoder.encodeLongElement(classDescriptor, 1, sessionOptions.keepAliveSeconds);
        }
        if (compositeEncoder.shouldEncodeElementDefault(classDescriptor, 2) || sessionOptions.fileFormatFilter != 0L) {
            compositeEncoder.encodeLongElement(classDescriptor, 2, sessionOptions.fileFormatFilter);
        }
        if (compositeEncoder.shouldEncodeElementDefault(classDescriptor, 3) || sessionOptions.effectiveLicense != null) {
            // The license goes through the nullable String serializer, so null can also be written
            // when defaults are encoded.
            compositeEncoder.encodeNullableSerializableElement(classDescriptor, 3, BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), sessionOptions.effectiveLicense);
        }
    }

    public final String getEffectiveLicense() {
        return this.effectiveLicense;
    }

    public final long getFileFormatFilter() {
        return this.fileFormatFilter;
    }

    public final int getInitialSeqNum() {
        return this.initialSeqNum;
    }

    public final long getKeepAliveSeconds() {
        return this.keepAliveSeconds;
    }

    public SessionOptions(int i, long j, long j2, String str) {
        this.initialSeqNum = i;
        this.keepAliveSeconds = j;
        this.fileFormatFilter = j2;
        this.effectiveLicense = str;
    }

    public static void getEffectiveLicense$annotations() {
    }

    public static void getFileFormatFilter$annotations() {
    }

    public static void getInitialSeqNum$annotations() {
    }

    public static void getKeepAliveSeconds$annotations() {
    }
}
