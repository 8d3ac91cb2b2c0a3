/*
 * Content lambda for a sheet that receives a column scope. invoke ignores the scope and the
 * incoming changed flags and draws LibraryBodies.librarySortSheet with the stored onDismiss.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** drawEmptyStateButton's sheet content: the library's sort sheet (LibraryBodies.librarySortSheet). */
public final class EmptyStateLambda implements Function3 {
    private final Function0 onDismiss;
    private final byte kind;

    public EmptyStateLambda(Function0 onDismiss, byte kind) {
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changed) {
        // Passes 0 as the changed flags, so no argument is marked as unchanged.
        LibraryBodies.librarySortSheet(onDismiss, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
