/*
 * Callback extending NestedScrollHandler with one layout method that takes a view group, six ints
 * and an int array.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutCallback extends NestedScrollHandler {
    void layout(ViewGroup view, int scope, int count, int width, int height, int other, int[] values);
}
