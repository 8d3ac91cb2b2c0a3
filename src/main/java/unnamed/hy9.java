/*
 * Value wrapper around one packed long, with static helpers that read, copy, subtract, add and
 * scale such pairs without allocating. toString prints the pair as a px/sec value.
 */
package unnamed;

// Two floats packed into a long: x in the high 32 bits, y in the low 32 bits.
public final class hy9 {
   public final long a;

   public hy9(long a) {
      this.a = a;
   }

   /**
    * Each set bit in defaultMask keeps that component from packed, and each clear bit takes the
    * argument. For example, mask 1 with packed (3, 4), x = 9 and y = 7 gives (3, 7).
    */
   public static long a(long packed, float x, float y, int defaultMask) {
      float newX = (defaultMask & 1) != 0 ? Float.intBitsToFloat((int)(packed >> 32)) : x;
      float newY = (defaultMask & 2) != 0 ? Float.intBitsToFloat((int)(packed & 0xffffffffL)) : y;
      // The low half is masked with 0xffffffffL so that sign extension of negative y bits cannot
      // overwrite x in the high half.
      return (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
   }

   public static final float b(long packed) {
      // The shift by 32 followed by the int cast keeps exactly the high 32 bits.
      return Float.intBitsToFloat((int)(packed >> 32));
   }

   public static final float c(long packed) {
      return Float.intBitsToFloat((int)(packed & 0xffffffffL));
   }

   /**
    * Subtracts componentwise, packed minus other, so (5, 2) minus (1, 3) gives (4, -1).
    */
   public static final long d(long packed, long other) {
      float x = Float.intBitsToFloat((int)(packed >> 32)) - Float.intBitsToFloat((int)(other >> 32));
      float y = Float.intBitsToFloat((int)(packed & 0xffffffffL)) - Float.intBitsToFloat((int)(other & 0xffffffffL));
      return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
   }

   /**
    * Adds componentwise, and the order of the sum does not change the result.
    */
   public static final long e(long packed, long other) {
      float ownX = Float.intBitsToFloat((int)(packed >> 32));
      float x = Float.intBitsToFloat((int)(other >> 32)) + ownX;
      float ownY = Float.intBitsToFloat((int)(packed & 0xffffffffL));
      float y = Float.intBitsToFloat((int)(other & 0xffffffffL)) + ownY;
      long xBits = Float.floatToRawIntBits(x);
      return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
   }

   /**
    * Multiplies both components by the same factor, so factor 2 turns (1.5, -3) into (3, -6).
    */
   public static final long f(float factor, long packed) {
      float x = Float.intBitsToFloat((int)(packed >> 32)) * factor;
      float y = Float.intBitsToFloat((int)(packed & 0xffffffffL)) * factor;
      long xBits = Float.floatToRawIntBits(x);
      return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
   }

   public static String g(long packed) {
      return "(" + b(packed) + ", " + c(packed) + ") px/sec";
   }

   /**
    * Compares raw bits, so 0.0 and -0.0 are different and two NaNs with identical bits are equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (other instanceof hy9) {
         long otherPacked = ((hy9) other).a;
         if (this.a == otherPacked) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.a);
   }

   @Override
   public final String toString() {
      return g(this.a);
   }
}
