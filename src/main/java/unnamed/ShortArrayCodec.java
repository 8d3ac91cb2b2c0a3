/*
 * Serializer codec for short arrays, built on PrimitiveArrayCodec with a short element descriptor.
 * A ShortArrayWrapper holds a finished array, while a ShortArrayBuffer collects elements one at a
 * time during reading. toBuilder turns a wrapper into a buffer ready for appending, and encodeAll
 * writes a given count of leading elements.
 */
package unnamed;

public final class ShortArrayCodec extends PrimitiveArrayCodec {
    public static final ShortArrayCodec DEFAULT = new ShortArrayCodec(ShortDescriptor.INSTANCE);

    @Override
    public final int getSize(Object obj) {
        return ((ShortArrayWrapper) obj).data.length;
    }

    @Override
    public final void encodeElement(ElementDecoder compositeDecoder, int i, Object obj) {
        ShortArrayBuffer builder = (ShortArrayBuffer) obj;
        builder.getClass();
        // Reads the short at index i and appends it at the buffer's current size. Capacity is
        // checked before the store, so writing at size stays within the array.
        short decodeShort = compositeDecoder.decodeInlineElement(this.descriptor, i).decodeShort();
        ArrayHelpers.checkCapacity(builder);
        short[] sArr = builder.data;
        int i2 = builder.size;
        builder.size = i2 + 1;
        sArr[i2] = decodeShort;
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] sArr = ((ShortArrayWrapper) obj).data;
        ShortArrayBuffer shortArrayBuilder = new ShortArrayBuffer();
        // The buffer starts over the wrapper's array with size equal to its length, then asks
        // ensureCapacity for room of 10.
        shortArrayBuilder.data = sArr;
        shortArrayBuilder.size = sArr.length;
        shortArrayBuilder.ensureCapacity(10);
        return shortArrayBuilder;
    }

    @Override
    public final Object createEmpty() {
        short[] sArr = new short[0];
        return new ShortArrayWrapper(sArr);
    }

    @Override
    public final void encodeAll(ElementEncoder compositeEncoder, Object obj, int i) {
        short[] sArr = ((ShortArrayWrapper) obj).data;
        compositeEncoder.getClass();
        // Writes indexes 0 to i - 1, so i must not exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            compositeEncoder.encodeInlineElement(this.descriptor, i2).encodeShort(sArr[i2]);
        }
    }

    public ShortArrayCodec(SerializerType kSerializer) {
        super(kSerializer);
    }
}
