/*
 * Maps each BufferOverflow constant's ordinal to a switch index: SUSPEND 1, DROP_LATEST 2,
 * DROP_OLDEST 3; any other slot stays 0.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class BufferOverflowWhenMappings {
   public static final int[] $SwitchMap$unnamed$BufferOverflow;

   static {
      int[] mapping = new int[BufferOverflow.values().length];
      // Each entry is guarded, so a constant absent at runtime only leaves its slot 0 and class
      // setup still completes.
      try {
         mapping[BufferOverflow.SUSPEND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[BufferOverflow.DROP_LATEST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[BufferOverflow.DROP_OLDEST.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$BufferOverflow = mapping;
   }
}
