/*
 * Collects key-value pairs in one flat array, with keys at even indexes and each value at the next
 * odd index, and hands them to RegularImmutableMapping.create on build. A duplicate key is
 * reported through the error field, which is checked both before and after the map is created.
 */
package unnamed;

import java.util.Arrays;

public class ImmutableMapBuilder {
  public Object[] keysAndValues;
  public int size;

  public DuplicateKeyRecord error;

  public ImmutableMapBuilder(int i) {
    this.keysAndValues = new Object[i * 2];
    this.size = 0;
  }

  public ImmutableMapping build() {
    DuplicateKeyRecord record = this.error;
    if (record != null) {
      throw record.toException();
    }
    RegularImmutableMapping map = RegularImmutableMapping.create(this.size, this.keysAndValues, this);
    // create receives this builder and can record a duplicate in error, so the map is returned
    // only if no error was recorded.
    if (this.error == null) {
      return map;
    }
    throw this.error.toException();
  }

  public final void ensureCapacity(int i) {
    // The argument counts entries, and each entry takes two slots, so 3 entries need 6 slots.
    int required = i * 2;
    Object[] array = this.keysAndValues;
    if (required > array.length) {
      this.keysAndValues =
          Arrays.copyOf(
                  array, CollectionBuilder.expandCapacity(array.length, required));
    }
  }

  public ImmutableMapBuilder put(Object key, Object value) {
    ensureCapacity(this.size + 1);
    SizeFactory.checkEntryNotNull(key, value);
    Object[] array = this.keysAndValues;
    int i = this.size;
    // The key and value are written only after the capacity check and the null check, and size
    // grows last.
    array[i * 2] = key;
    array[(i * 2) + 1] = value;
    this.size = i + 1;
    return this;
  }
}
