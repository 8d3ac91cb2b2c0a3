/*
 * Declares the callbacks for laying out a child and for each nested scroll step: start,
 * acceptance, reporting consumed distances into an array, and stop.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface NestedScrollHandler {

    void layoutChild(ViewGroup parent, int child, int position, int index, int mode, int count);

    void computeConsumedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int[] consumed);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);
}
