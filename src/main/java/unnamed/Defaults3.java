package unnamed;

public abstract class Defaults3 {
   public static final gw5 DEFAULT_VALUE;

   static {
      // A single shared gw5 instance, created once when the class is initialized.
      DEFAULT_VALUE = new gw5(0);
   }
}
