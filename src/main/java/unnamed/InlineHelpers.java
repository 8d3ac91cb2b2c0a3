package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.ResultKt;

/** The failed Result value of a caught Throwable. */
public final class InlineHelpers {
    private InlineHelpers() {
    }

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    /** Composes content with its changed flags, then ends the node (true) or the group (false). */
    public static void invokeContent(int changed, Function2 content, Composer composer, boolean node) {
        content.invoke(composer, Integer.valueOf(changed));
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }
}
