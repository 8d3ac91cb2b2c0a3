/*
 * Seek map built on a base offset. For any time it reports a seek offset of 0, a duration of -1
 * and a limit of -2147483647.
 */
package unnamed;

public final class FixedOffsetSeekMap extends SeekMapBase implements SeekMapContract {
   @Override
   public final long getSeekOffset(long timeUs) {
      return 0L;
   }

   @Override
   public final long getDurationUs() {
      return -1L;
   }

   @Override
   public final int getLimit() {
      return -2147483647;
   }

   public FixedOffsetSeekMap(long offset) {
      super(offset);
   }
}
