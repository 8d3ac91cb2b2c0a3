package unnamed;

import java.io.Serializable;
import java.util.Set;

public final class SetSupplier implements j79, Serializable {
   private final int expectedValuesPerKey;

   public SetSupplier(int expectedValuesPerKey) {
      // The count is checked before it is stored, so get only ever sizes sets with an accepted
      // value.
      dk6.m(expectedValuesPerKey, "expectedValuesPerKey");
      this.expectedValuesPerKey = expectedValuesPerKey;
   }

   @Override
   public Set<Object> get() {
      return yy0.createWithExpectedSize(this.expectedValuesPerKey);
   }
}
