package unnamed;

import org.json.JSONObject;
import androidx.compose.ui.graphics.vector.PathBuilder;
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
        CrashReporter.invokeComposable(changed, content, composer, node);
    }

    /** Sets a node's composite key hash through the setter when it differs from the remembered one. */
    public static void setKeyHash(int hash, Composer composer, Function2 setter, Composer target) {
        ResultFailure.setHashed(hash, composer, setter, target);
    }

    /** A new path: moveTo(x, y), lineToRelative(dx, dy). */
    public static PathBuilder startPathRelative(float x, float y, float dx, float dy) {
        return CrashReporter.startPath(x, y, dx, dy);
    }

    /** The string under key (empty when missing), read after the previous one. */
    public static String optStringAfter(String previous, String key, JSONObject json) {
        previous.getClass();
        return json.optString(key);
    }
}
