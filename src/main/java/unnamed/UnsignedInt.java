/*
 * Wraps an int whose bits are read as an unsigned 32-bit number for ordering and printing, while
 * equality and hashing use the raw int.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {
   public final int value;

   public UnsignedInt(int value) {
      this.value = value;
   }

   @Override
   public int compareTo(Object other) {
      int otherValue = ((UnsignedInt)other).value;
      // Flipping the sign bit maps unsigned order onto signed order, so -1, read as 4294967295,
      // sorts above 1.
      return Intrinsics.compare(this.value ^ Integer.MIN_VALUE, otherValue ^ Integer.MIN_VALUE);
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if (other instanceof UnsignedInt && this.value == ((UnsignedInt)other).value) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public String toString() {
      // Masking the widened value yields its unsigned decimal form, so -1 prints as 4294967295.
      return String.valueOf((long)this.value & 4294967295L);
   }
}
