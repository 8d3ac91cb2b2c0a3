package unnamed;

// Ordinal lookup table used by switches over the overflow type.
public abstract class ExpandStateSwitchMap {
   public static final int[] $SwitchMap$unnamed$zt2;

   static {
      // Case numbers start at 1; a constant missing at run time leaves its slot at 0 instead of
      // failing setup.
      int[] overflowMap = new int[zt2.values().length];
      try {
         overflowMap[zt2.Visible.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         overflowMap[zt2.Clip.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         overflowMap[zt2.ExpandIndicator.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         overflowMap[zt2.ExpandOrCollapseIndicator.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$zt2 = overflowMap;
   }
}
