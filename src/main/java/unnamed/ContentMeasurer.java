package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public interface ContentMeasurer {
    /**
     * Start and end are boxed Float values, and the result may come back through continuation
     * rather than the return value.
     */
    Object measure(ScrollScope context, Float start, Float end, Function1 onUpdate,
            Continuation continuation);
}
