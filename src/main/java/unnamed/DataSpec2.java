/*
 * Immutable value holding a non-empty id, two non-null StreamFormat values and two offsets, of
 * which at least one must be zero. It checks all of this in the constructor and gives field-wise
 * equals and hashCode.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import android.text.TextUtils;

public final class DataSpec2 {
  public final String id;
  public final StreamFormat first;
  public final StreamFormat second;
  public final int offsetX;
  public final int offsetY;

  public DataSpec2(String str, StreamFormat fragment, StreamFormat fragment2, int n, int n2) {
    // Rejects the case where both offsets are non-zero; for example 0 and 5 pass, 3 and 5 fail.
    Assertions.checkArgument(n == 0 || n2 == 0);
    // Rejects both null and empty ids.
    if(TextUtils.isEmpty(str)) {
      throw new IllegalArgumentException();
    }
    id = str;
    first = fragment;
    // Throws NullPointerException for a null format.
    fragment.getClass();
    second = fragment2;
    fragment2.getClass();
    offsetX = n;
    offsetY = n2;
  }

  @Override
  public final boolean equals(Object object) {
    if(this == object) {
      return true;
    }
    // Uses exact class equality, so subclasses never compare equal.
    if(object != null && DataSpec2.class == object.getClass()) {
      DataSpec2 other = (DataSpec2)object;
      return offsetX == other.offsetX && offsetY == other.offsetY && id.equals(other.id) && first.equals(other.first) && second.equals(other.second);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines the fields with multiplier 31, starting from 17; for example 17*31 = 527 is the
    // base for offsetX.
    return second.hashCode() + (first.hashCode() + ((((offsetX + 527) * 0x1F + offsetY) * 0x1F + id.hashCode()) * 0x1F)) * 0x1F;
  }
}
