/*
 * Single function object whose behaviour is fixed by a mode byte and threshold: mode 0 snaps a
 * speed value and applies it, modes 1 and 2 are quarter-wave fade curves, and any other mode tests
 * a pair.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.lang.ref.Reference;

public final class MultiModeCurve implements ValueAction {
   public final byte mode;
   public final double threshold;

   public MultiModeCurve(double threshold, byte mode) {
      this.mode = mode;
      this.threshold = threshold;
   }

   @Override
   public final Object invoke(Object value) {
      byte mode = this.mode;
      double one = 1.0;
      double threshold = this.threshold;
      switch (mode) {
         case 0: {
            // Rounds to one decimal, e.g. 1.26 becomes 12.6, then 13, then 1.3.
            double rounded = (float)Math.rint((Float)value * 10.0F) / 10.0;
            // With threshold 1.0, 1.3 triggers haptics and a speed change; 1.02 rounds to 1.0 and
            // does nothing.
            if (Math.abs(rounded - threshold) >= 0.04) {
               // haptic feedback constant depends on the API level
               int feedback = Build.VERSION.SDK_INT >= 34 ? 27 : 4;
               Reference rootRef = RootViewHolder.rootView;
               if (rootRef != null) {
                  View view = (View)rootRef.get();
                  // Feedback is posted only while the root view is visible (0) and focused.
                  if (view != null && view.getWindowVisibility() == 0 && view.hasWindowFocus()) {
                     view.post(new HapticRunnable(view, feedback, 4));
                  }
               }

               PlaybackController.INSTANCE.setPlaybackSpeed(rounded);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            double position = (Double)value;
            // Stays 1 up to threshold, then falls to 0 at 1; threshold 0.5, position 0.75 gives
            // cos(pi/4), about 0.707.
            return !(position <= threshold) ? Math.cos((position - threshold) * 1.5707963267948966 / (1.0 - threshold)) : one;
         }
         case 2: {
            double position = (Double)value;
            return position <= threshold ? 0.0 : Math.sin((position - threshold) * 1.5707963267948966 / (1.0 - threshold));
         }
         default: {
            ValuePair pair = (ValuePair)value;
            pair.getClass();
            return ((Number)pair.getSecond()).doubleValue() < threshold;
         }
      }
   }
}
