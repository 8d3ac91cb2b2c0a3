/*
 * Measure policy whose four intrinsic queries default to running the ordinary measure pass on
 * probe wrappers. Each query wraps every child in an IntrinsicProbe tagged with min or max and
 * with width or height. It then builds constraints from the given size and measures through an
 * adapter carrying the scope and its layout direction. Finally it reads the width or height of the
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    default int maxIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        ArrayList list2 = new ArrayList<>(list.size());
        for (int size = list.size(), i = 0; i < size; i++) {
            list2.add(new IntrinsicProbe((MeasurableChild) list.get(i), IntrinsicBound.Max, IntrinsicAxis.Width, (byte) 0));
        }
        // Width queries pass n as the fourth argument of create, with 7; height queries pass it as
        // the second, with 13. All other arguments stay 0.
        long constraints = ConstraintsFactory.create(0, 0, 0, n, 7);
        return measure(new IntrinsicScopeAdapter(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), list2, constraints).getWidth();
    }

    /**
     * The one abstract method; every intrinsic default delegates to it, so implementing measure
     * answers all four queries.
     */
    MeasureOutcome measure(MeasureContext scope, List measurables, long constraints);

    default int minIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        ArrayList list2 = new ArrayList<>(list.size());
        for (int size = list.size(), i = 0; i < size; i++) {
            list2.add(new IntrinsicProbe((MeasurableChild) list.get(i), IntrinsicBound.Min, IntrinsicAxis.Width, (byte) 0));
        }
        long constraints = ConstraintsFactory.create(0, 0, 0, n, 7);
        return measure(new IntrinsicScopeAdapter(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), list2, constraints).getWidth();
    }

    default int maxIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        ArrayList list2 = new ArrayList<>(list.size());
        for (int size = list.size(), i = 0; i < size; i++) {
            list2.add(new IntrinsicProbe((MeasurableChild) list.get(i), IntrinsicBound.Max, IntrinsicAxis.Height, (byte) 0));
        }
        long constraints = ConstraintsFactory.create(0, n, 0, 0, 13);
        return measure(new IntrinsicScopeAdapter(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), list2, constraints).getHeight();
    }

    default int minIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        ArrayList list2 = new ArrayList<>(list.size());
        for (int size = list.size(), i = 0; i < size; i++) {
            list2.add(new IntrinsicProbe((MeasurableChild) list.get(i), IntrinsicBound.Min, IntrinsicAxis.Height, (byte) 0));
        }
        long constraints = ConstraintsFactory.create(0, n, 0, 0, 13);
        return measure(new IntrinsicScopeAdapter(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), list2, constraints).getHeight();
    }
}
