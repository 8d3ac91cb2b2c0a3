package unnamed;

/**
 * Stores the incoming ColorAlpha into the held state for every kind. Kinds outside 0–5 take the
 * default branch, which does the same.
 */
public final class TimestampSetter implements ValueAction {
   public final byte kind;
   public final MutableState2 state;

   public TimestampSetter(MutableState2 state, byte kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      UnitResult unit = UnitResult.INSTANCE;
      MutableState2 state = this.state;
      ColorAlpha color;
      long packed;
      CollatorType collator;
      TimeFormat timeFormat;
      PatternHolder pattern;
      switch(this.kind) {
      case 0:
         // value must be a non-null ColorAlpha. A wrong type fails the cast and a null fails at
         // color.value, both before state is changed.
         color = (ColorAlpha)value;
         packed = color.value;
         state.setValue(color);
         return unit;
      case 1:
         color = (ColorAlpha)value;
         packed = color.value;
         collator = CollatorHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 2:
         color = (ColorAlpha)value;
         packed = color.value;
         timeFormat = TimeHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 3:
         color = (ColorAlpha)value;
         packed = color.value;
         pattern = RegexHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 4:
         color = (ColorAlpha)value;
         packed = color.value;
         pattern = RegexHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 5:
         color = (ColorAlpha)value;
         packed = color.value;
         state.setValue(color);
         return unit;
      default:
         color = (ColorAlpha)value;
         packed = color.value;
         state.setValue(color);
         return unit;
      }
   }
}
