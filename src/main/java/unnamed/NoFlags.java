/*
 * An abstract base that adds only the constant NONE, set to zero.
 */
package unnamed;

public abstract class NoFlags extends DecaySpecBase {
   public static final int NONE;

   static {
      NONE = 0;
   }
}
