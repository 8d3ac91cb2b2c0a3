/*
 * Exception that can carry the presentation time, in microseconds, at which it arose. Every
 * constructor without a time argument stores -9223372036854775807 (Long.MIN_VALUE + 1) to mark the
 * time as unknown.
 */
package unnamed;

public final class hz9 extends Exception {
   public final long presentationTimeUs;

   public hz9(String message) {
      super(message);
      this.presentationTimeUs = -9223372036854775807L;
   }

   public hz9(String message, long presentationTimeUs) {
      super(message);
      this.presentationTimeUs = presentationTimeUs;
   }

   public hz9(Throwable cause) {
      super(cause);
      this.presentationTimeUs = -9223372036854775807L;
   }

   public hz9(Throwable cause, long presentationTimeUs) {
      super(cause);
      this.presentationTimeUs = presentationTimeUs;
   }

   public hz9(String message, Throwable cause) {
      super(message, cause);
      this.presentationTimeUs = -9223372036854775807L;
   }

   public hz9(String message, Throwable cause, long presentationTimeUs) {
      super(message, cause);
      this.presentationTimeUs = presentationTimeUs;
   }

   /**
    * An existing hz9 is returned unchanged, so the presentationTimeUs passed here is ignored and
    * the original time is kept.
    */
   public static hz9 from(Exception cause, long presentationTimeUs) {
      if (cause instanceof hz9) {
         return (hz9)cause;
      } else {
         return new hz9(cause, presentationTimeUs);
      }
   }

   /**
    * Wraps the cause with an unknown time, unless it is already an hz9.
    */
   public static hz9 from(Exception cause) {
      return from(cause, -9223372036854775807L);
   }
}
