package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import android.content.Context;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.ResultKt;

/**
 * Shared steps of toString and hashCode bodies, of dropped runCatching failures, of log lines and
 * toasts, and of vector icon paths.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    // hashCode folding: (hash(value) + acc) * multiplier.

    public static int combineHash(float value, int acc, int multiplier) {
        return CrashReporter.hashStep(value, acc, multiplier);
    }

    public static int combineInt(int value, int acc, int multiplier) {
        return CrashReporter.hashStep(value, acc, multiplier);
    }

    // toString builders.

    /** a + b + c + d + e, to be continued. */
    public static StringBuilder concatHead(String a, String b, String c, String d, String e) {
        return CrashReporter.builder(a, b, c, d, e);
    }

    public static StringBuilder startWithStrings(String a, String b, String c, String d, String e) {
        return concatHead(a, b, c, d, e);
    }

    public static StringBuilder buildString(String a, String b, String c, String d, String e) {
        return concatHead(a, b, c, d, e);
    }

    /** a + x + b + y + c, to be continued. */
    public static StringBuilder startWithInts(String a, String b, int x, String c, int y) {
        return CrashReporter.startBuilder(a, b, x, c, y);
    }

    /** sb + a + b + c + d, as a String. */
    public static String concatTail(StringBuilder sb, String a, String b, String c, String d) {
        return CrashReporter.appendAndBuild(sb, a, b, c, d);
    }

    public static String appendAndClose(StringBuilder sb, String a, String b, String c, String d) {
        return concatTail(sb, a, b, c, d);
    }

    // A caught Throwable becomes the failed Result value; callers drop it.

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object report(Throwable th) {
        return ResultKt.createFailure(th);
    }

    // The app's log.

    public static void logError(Throwable th) {
        Log2.e(String.valueOf(th));
    }

    public static void logParts(String a, String b, String c) {
        Log2.log(a + b + c);
    }

    public static void showToast(Context context, int resId, Context toastContext, int duration) {
        CrashReporter.showToast(context, resId, toastContext, duration);
    }

    /** A new path: moveTo(x, y), lineToRelative(dx, dy). */
    public static PathBuilder startPath(float x, float y, float dx, float dy) {
        return CrashReporter.startPath(x, y, dx, dy);
    }

    /** Composes content with its changed flags, then ends the node (true) or the group (false). */
    public static void invokeContent(int changed, Function2 content, Composer composer, boolean node) {
        CrashReporter.invokeComposable(changed, content, composer, node);
    }
}
