/*
 * One shared LayoutParams with width and height both WRAP_CONTENT (-2); a change to it affects
 * every user.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class i01 {
   public static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(-2, -2);
}
