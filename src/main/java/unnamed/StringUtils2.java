package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import android.content.Context;
import android.widget.Toast;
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
        return (Float.hashCode(value) + acc) * multiplier;
    }

    public static int combineInt(int value, int acc, int multiplier) {
        return (value + acc) * multiplier;
    }

    // toString builders.

    /** a + b + c + d + e, to be continued. */
    public static StringBuilder concatHead(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static StringBuilder startWithStrings(String a, String b, String c, String d, String e) {
        return concatHead(a, b, c, d, e);
    }

    public static StringBuilder buildString(String a, String b, String c, String d, String e) {
        return concatHead(a, b, c, d, e);
    }

    /** a + x + b + y + c, to be continued. */
    public static StringBuilder startWithInts(String a, String b, int x, String c, int y) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(x);
        sb.append(b);
        sb.append(y);
        sb.append(c);
        return sb;
    }

    /** sb + a + b + c + d, as a String. */
    public static String concatTail(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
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
        Toast.makeText(toastContext, context.getString(resId), duration).show();
    }

    /** A new path: moveTo(x, y), lineToRelative(dx, dy). */
    public static PathBuilder startPath(float x, float y, float dx, float dy) {
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.lineToRelative(dx, dy);
        return path;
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
