/*
 * Maps each Lifecycle.State ordinal to a case number for switches: CREATED 1, STARTED 2, RESUMED
 * 3, DESTROYED 4 and INITIALIZED 5, with 0 for any state not listed. Each entry is set in its own
 * try, so a constant missing at run time, which throws NoSuchFieldError, leaves only that entry at
 * 0.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class NavStateOrdinals {
   public static final int[] $SwitchMap$unnamed$LifecyclePhase;

   static {
      int[] ordinals = new int[Lifecycle.State.values().length];
      try {
         ordinals[Lifecycle.State.CREATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Lifecycle.State.STARTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Lifecycle.State.RESUMED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Lifecycle.State.DESTROYED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[Lifecycle.State.INITIALIZED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$LifecyclePhase = ordinals;
   }
}
