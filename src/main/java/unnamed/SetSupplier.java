/*
 * Returns a new HashSet sized for the expected count on each get call. The constructor rejects a
 * negative count with IllegalArgumentException, and only the count is serialized.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.Set;

public final class SetSupplier implements j79, Serializable {
   private final int expectedValuesPerKey;

   public SetSupplier(int expectedValuesPerKey) {
      Preconditions.checkArgument(expectedValuesPerKey >= 0, "%s cannot be negative but was: %s", "expectedValuesPerKey", expectedValuesPerKey);
      this.expectedValuesPerKey = expectedValuesPerKey;
   }

   @Override
   public Set<Object> get() {
      return Sets.newHashSetWithExpectedSize(this.expectedValuesPerKey);
   }
}
