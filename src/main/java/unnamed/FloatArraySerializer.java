/*
 * Serializes float arrays element by element on top of l37, and INSTANCE uses nr2.a as the element
 * serializer. g wraps an existing array in a jr2 builder whose count b starts at the array length.
 * f appends each decoded float at that count, k writes the first size floats to the encoder in
 * index order, d reports the length, and j supplies an empty array.
 */
package unnamed;

public final class FloatArraySerializer extends l37 {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer(nr2.a);

    public FloatArraySerializer(jh4 elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int d(Object value) {
        float[] it = (float[]) value;
        it.getClass();
        return it.length;
    }

    @Override
    public final void f(o21 decoder, int index, Object builder) {
        jr2 it = (jr2) builder;
        it.getClass();
        float value = decoder.k(b, index);
        // j37.c runs before the write, and the post-increment then advances the count. For a count
        // of 3, the float goes to a[3] and the count becomes 4.
        j37.c(it);
        it.a[it.b++] = value;
    }

    @Override
    public final Object g(Object value) {
        float[] it = (float[]) value;
        it.getClass();
        jr2 builder = new jr2();
        builder.a = it;
        builder.b = it.length;
        builder.b(10);
        return builder;
    }

    @Override
    public final Object j() {
        return new float[0];
    }

    @Override
    public final void k(p21 encoder, Object value, int size) {
        float[] it = (float[]) value;
        encoder.getClass();
        it.getClass();
        int i = 0;
        while (i < size) {
            encoder.s(b, i, it[i]);
            i++;
        }
    }
}
