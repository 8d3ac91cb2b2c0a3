/*
 * Maps each FlowLayoutOverflow.OverflowType ordinal to a case number from 1 to 4, in one static
 * array that is built once at class load.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowLayoutOverflow;

// Ordinal lookup table used by switches over the overflow type.
public abstract class ExpandStateSwitchMap {
   public static final int[] $SwitchMap$unnamed$zt2;

   static {
      int[] overflowMap = new int[FlowLayoutOverflow.OverflowType.values().length];
      // A NoSuchFieldError for any single constant is swallowed and leaves that slot at 0, so the
      // other entries are still filled.
      try {
         overflowMap[FlowLayoutOverflow.OverflowType.Visible.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         overflowMap[FlowLayoutOverflow.OverflowType.Clip.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         overflowMap[FlowLayoutOverflow.OverflowType.ExpandIndicator.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         overflowMap[FlowLayoutOverflow.OverflowType.ExpandOrCollapseIndicator.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$zt2 = overflowMap;
   }
}
