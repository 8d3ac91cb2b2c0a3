/*
 * Holds an immutable key, title and timestamp; only the key is null-checked, so a null key throws
 * at construction.
 */
package unnamed;

public final class KeyedEntry {
   public final String key;
   public final long timestamp;
   public final String title;

   public KeyedEntry(String key, String title, long timestamp) {
      key.getClass();
      this.key = key;
      this.title = title;
      this.timestamp = timestamp;
   }
}
