/*
 * Singleton Function4 that casts its four arguments to their expected types and returns Unit. A
 * wrong argument type throws ClassCastException, and nothing else happens.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class NoOpQuadHandler implements Function4 {
    public static final NoOpQuadHandler INSTANCE = new NoOpQuadHandler();

    @Override
    public final Object invoke(Object scope, Object item, Object composer, Object exclusion) {
        cl COLLECTIONposition = (cl) scope;
        Item result = (Item) item;
        Composer DOES = (Composer) composer;
        ((Number) exclusion).intValue();
        return Unit.INSTANCE;
    }
}
