/*
 * Serializes Double values under the primitive descriptor named "kotlin.Double" with the DOUBLE
 * kind. The single shared INSTANCE and the descriptor are built once in the static initializer.
 * deserialize boxes the decoder's double, and serialize writes the double value of whatever Number
 * it is given.
 */
package unnamed;

import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DoubleSerializer implements Serializer {
    public static final DoubleSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    static {
        DoubleSerializer doubleSerializer = new DoubleSerializer();
        INSTANCE = doubleSerializer;
        descriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);
    }

    public DoubleSerializer() {
    }

    @Override
    public final ClassDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return Double.valueOf(decoder.decodeDouble());
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Casting to Number rather than Double means an Integer or Long is written as a double
        // too; a non-Number value throws ClassCastException.
        encoder.encodeDouble(((Number) value).doubleValue());
    }
}
