/*
 * Maps ScrollAxis ordinals to switch case numbers, Vertical 1 and Horizontal 2, with the same
 * per-entry NoSuchFieldError guard; any other constant stays 0.
 */
package unnamed;


public abstract class OrientationOrdinals {
   public static final int[] $SwitchMap$unnamed$ScrollAxis;

   static {
      int[] ordinals = new int[ScrollAxis.values().length];
      try {
         ordinals[ScrollAxis.Vertical.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[ScrollAxis.Horizontal.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$ScrollAxis = ordinals;
   }
}
