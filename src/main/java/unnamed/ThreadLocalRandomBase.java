/*
 * A Kotlin Random that sends every draw through source() to the calling thread's
 * ThreadLocalRandom, so each thread draws from its own generator.
 */
package unnamed;


import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class ThreadLocalRandomBase extends kotlin.random.Random {
    public ThreadLocalRandomBase() {
    }

    public Random source() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        random.getClass();
        return random;
    }

    @Override
    public final int nextInt(int i) {
        return source().nextInt(i);
    }

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of a 32-bit draw, so bitCount 8 shifts by 24 and yields 0 to
        // 255. The mask (-bitCount) >> 31 is all ones for 1 to 32 and zero for 0, which makes zero
        // bits return 0.
        return (source().nextInt() >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }

    @Override
    public final boolean nextBoolean() {
        return source().nextBoolean();
    }

    @Override
    public final double nextDouble() {
        return source().nextDouble();
    }

    @Override
    public final byte[] nextBytes(byte[] array) {
        // A null array fails here. Otherwise the same array is filled in place and returned.
        array.getClass();
        source().nextBytes(array);
        return array;
    }

    @Override
    public final float nextFloat() {
        return source().nextFloat();
    }

    @Override
    public final int nextInt() {
        return source().nextInt();
    }

    @Override
    public final long nextLong() {
        return source().nextLong();
    }
}
