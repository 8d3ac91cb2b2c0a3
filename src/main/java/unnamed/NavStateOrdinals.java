package unnamed;

public abstract class NavStateOrdinals {
   public static final int[] $SwitchMap$unnamed$LifecyclePhase;

   static {
      // Maps each enum constant's ordinal to a fixed case number starting at 1, so switches
      // survive reordering. A constant absent at run time is skipped and its slot stays 0.
      int[] ordinals = new int[LifecyclePhase.values().length];
      try {
         ordinals[LifecyclePhase.CREATED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[LifecyclePhase.STARTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[LifecyclePhase.RESUMED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[LifecyclePhase.DESTROYED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[LifecyclePhase.INITIALIZED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$LifecyclePhase = ordinals;
   }
}
