/*
 * Serializes TrackMetadata with kotlinx.serialization using a fixed eight-element descriptor.
 * deserialize reads elements in the order the decoder reports, records in a bit mask which ones
 * arrived, and builds the object from the collected values. serialize hands element writing to
 * TrackMetadata itself between beginStructure and endStructure. childSerializers supplies the
 * per-element serializers in the same index order.
 */
package unnamed;

import java.util.List;

public final class TrackMetadataSerializer implements GeneratedSerializer {
    public static final TrackMetadataSerializer INSTANCE = new TrackMetadataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order in which elements are added fixes the indices used by childSerializers and
        // deserialize. Only uri is added as non-optional; the other seven may be absent from
        // input.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("app.galnezo.engine.TrackMetadata", INSTANCE, 8);
        generated.addElement("uri", false);
        generated.addElement("name", true);
        generated.addElement("group_name", true);
        generated.addElement("group_uri", true);
        generated.addElement("context_uri", true);
        generated.addElement("duration", true);
        generated.addElement("authors", true);
        generated.addElement("images", true);
        descriptor = generated;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entry i of the result must serve descriptor element i. Entries 1 to 4 wrap the string
        // serializer as nullable, and 6 and 7 come from TrackMetadata's lazily created
        // serializers.
        Lazy[] lazySerializers = TrackMetadata.$childSerializers;
        Object[] serializers = new KSerializer[8];
        StringSerializer string = StringSerializer.INSTANCE;
        serializers[0] = string;
        serializers[1] = SerializerUtils.nullable(string);
        serializers[2] = SerializerUtils.nullable(string);
        serializers[3] = SerializerUtils.nullable(string);
        serializers[4] = SerializerUtils.nullable(string);
        serializers[5] = LongSerializer.INSTANCE;
        serializers[6] = lazySerializers[6].getValue();
        serializers[7] = lazySerializers[7].getValue();
        return (KSerializer[]) serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TrackMetadataSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] lazySerializers = TrackMetadata.$childSerializers;
        List images = null;
        String uri = null;
        String name = null;
        String groupName = null;
        String groupUri = null;
        String contextUri = null;
        // Fields that never arrive stay at these defaults, null or 0L, when passed to the
        // constructor.
        long duration = 0L;
        int seenMask = 0;
        int reading = 1;
        List authors = null;
        while (reading != 0) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Every other case sets bit
                // i for element i, so reading only uri and duration leaves seenMask at 0x21.
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    uri = input.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    continue;
                case 1:
                    // A repeated element is decoded again with the earlier value passed in, and
                    // the result replaces it.
                    name = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, name);
                    seenMask |= 2;
                    continue;
                case 2:
                    groupName = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, groupName);
                    seenMask |= 4;
                    continue;
                case 3:
                    groupUri = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, groupUri);
                    seenMask |= 8;
                    continue;
                case 4:
                    contextUri = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, contextUri);
                    seenMask |= 0x10;
                    continue;
                case 5:
                    duration = input.decodeLongElement(descriptor, 5);
                    seenMask |= 0x20;
                    continue;
                case 6:
                    authors = (List) input.decodeSerializableElement(descriptor, 6, (KSerializer) lazySerializers[6].getValue(), authors);
                    seenMask |= 0x40;
                    continue;
                case 7:
                    images = (List) input.decodeSerializableElement(descriptor, 7, (KSerializer) lazySerializers[7].getValue(), images);
                    seenMask |= 0x80;
                    continue;
                default:
                    // An index outside 0 to 7 goes to unknownIndex and returns null without
                    // reaching endStructure.
                    SerializationErrors.unknownIndex(index);
                    return null;
            }
        }
        input.endStructure(descriptor);
        return new TrackMetadata(seenMask, uri, name, groupName, groupUri, contextUri, duration, authors, images, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TrackMetadata metadata = (TrackMetadata) value;
        SerialDescriptor descriptor = TrackMetadataSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        TrackMetadata.write$Self$Galnezo_engine(metadata, output, descriptor);
        output.endStructure(descriptor);
    }
}
