package unnamed;

// Maps TransitionMode ordinals to the case numbers used by switch statements.
public abstract class TransitionMaps {
   public static final int[] $SwitchMap$unnamed$TransitionMode;

   static {
      int[] ordinals = new int[TransitionMode.values().length];
      // Each lookup is guarded, so a constant missing at run time leaves its slot 0 instead of
      // failing class initialization.
      try {
         ordinals[TransitionMode.BLEND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[TransitionMode.CUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[TransitionMode.FADE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$TransitionMode = ordinals;
   }
}
