package unnamed;

// Maps TransitionCurve (the transition style) ordinals to the case numbers used by switch statements.
public abstract class TransitionMaps {
   public static final int[] $SwitchMap$unnamed$TransitionMode;

   static {
      int[] ordinals = new int[TransitionCurve.values().length];
      // Each lookup is guarded, so a constant missing at run time leaves its slot 0 instead of
      // failing class initialization.
      try {
         ordinals[TransitionCurve.BLEND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[TransitionCurve.CUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[TransitionCurve.FADE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$TransitionMode = ordinals;
   }
}
