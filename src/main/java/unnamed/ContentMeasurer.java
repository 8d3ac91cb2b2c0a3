/*
 * Declares one measure call taking a context, start and end values, an update callback and a
 * continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ContentMeasurer {
    Object measure(MeasureContext context, Float start, Float end, Function1 onUpdate,
            ResultContinuation continuation);
}
