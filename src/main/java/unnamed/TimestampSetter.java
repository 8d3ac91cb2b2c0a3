/*
 * Function1 callback that writes an incoming Color into a MutableState and returns Unit. invoke
 * casts the argument to Color, so any other type throws ClassCastException before the state
 * changes. Every branch reads the packed colour value. Kinds 1 to 4 also read a holder singleton
 * before the write.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the incoming Color into the held state for every kind. Kinds outside 0–5 take the
 * default branch, which does the same.
 */
public final class TimestampSetter implements Function1 {
   public final byte kind;
   public final MutableState state;

   /**
    * The caller chooses kind; it affects only which singleton, if any, is read before the write.
    */
   public TimestampSetter(MutableState state, byte kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      MutableState state = this.state;
      Color color;
      long packed;
      CollatorType collator;
      TimeFormat timeFormat;
      PatternHolder pattern;
      switch(this.kind) {
      case 0:
         color = (Color)value;
         packed = color.value;
         state.setValue(color);
         return unit;
      case 1:
         color = (Color)value;
         packed = color.value;
         // Reading the static INSTANCE loads and initializes the holder class on first use, before
         // the state is written.
         collator = CollatorHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 2:
         color = (Color)value;
         packed = color.value;
         timeFormat = TimeHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 3:
         color = (Color)value;
         packed = color.value;
         pattern = RegexHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 4:
         color = (Color)value;
         packed = color.value;
         pattern = RegexHolder.INSTANCE;
         state.setValue(color);
         return unit;
      case 5:
         color = (Color)value;
         packed = color.value;
         state.setValue(color);
         return unit;
      default:
         color = (Color)value;
         packed = color.value;
         state.setValue(color);
         return unit;
      }
   }
}
