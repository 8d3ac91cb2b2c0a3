package unnamed;

public abstract class ConstantsHolder2 {
   /**
    * Built once at class load and never reassigned.
    */
   public static final cs9 SPEC = new cs9(15, 0, sz1.b);
}
