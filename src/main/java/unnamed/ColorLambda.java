/*
 * Adapts the three-argument content lambda that the animated visibility calls into one composable
 * call, so the bar redraws from the shared query state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** drawLibraryScreen's animated search bar: LibraryBodies.librarySearchBar on the query. */
public final class ColorLambda implements Function3 {
    private final MutableState query;
    private final byte kind;

    public ColorLambda(MutableState query, byte kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object visibilityScope, Object composer, Object changed) {
        // Only the composer is read; the visibility scope and the caller's changed flags are
        // dropped, and 0 is passed instead.
        LibraryBodies.librarySearchBar(query, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
