/*
 * A DecodeException whose factories return one shared instance with no stack trace, unless
 * DecodeException.isStackTrace is set, in which case each call builds a new exception. When the
 * shared instance is returned, the cause argument is dropped.
 */
package unnamed;

public final class LightweightException extends DecodeException {
   private static final LightweightException INSTANCE = new LightweightException();

   static {
      INSTANCE.setStackTrace(DecodeException.NO_TRACE);
   }

   private LightweightException() {
   }

   private LightweightException(Throwable cause) {
      super(cause);
   }

   public static LightweightException getFormatInstance() {
      LightweightException result;
      if (DecodeException.isStackTrace) {
         result = new LightweightException();
      } else {
         result = INSTANCE;
      }

      return result;
   }

   public static LightweightException getFormatInstance(Throwable cause) {
      LightweightException result;
      if (DecodeException.isStackTrace) {
         result = new LightweightException(cause);
      } else {
         result = INSTANCE;
      }

      return result;
   }
}
