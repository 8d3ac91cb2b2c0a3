/*
 * The caller works on the return value of each method. For a failure helper, that value is a
 * failed Result: ResultKt.createFailure wraps the throwable as Result's failure, so unwrapping it
 * elsewhere rethrows while dropping it loses the error. For a builder helper, it is a
 * StringBuilder that the caller can keep appending to. For a prefs helper, it is an editor that
 * the caller must still fill and apply.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.ResultKt;

/**
 * Small shared steps that many classes call: the failure value of a runCatching whose result is
 * dropped (the error is kept out of the caller, not rethrown), string building for toString and
 * log lines, hash folding for hashCode, preference edits that also update their state, toasts.
 */
public final class CrashReporter {
    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private CrashReporter() {
    }

    // A caught Throwable becomes the failed Result value; callers drop it, so the error stops here.

    public static Object report(Throwable th) {
        // Every failure overload has this same body and differs only in the name callers use.
        return ResultKt.createFailure(th);
    }

    public static Object B(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object record(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object recordFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object toFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object wrapFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static Object failureOf(Throwable th) {
        return ResultKt.createFailure(th);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    // Strings: prefix + value.

    public static String append(long value, String prefix) {
        // The value follows the prefix, so append(42L, "id=") gives "id=42".
        return prefix + value;
    }

    public static String joinLong(long value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    /**
     * Because String.valueOf comes first, the whole expression concatenates as text, and a null in
     * any position becomes "null" instead of throwing.
     */
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String joinKeys(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String l(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    // Builders for toString and log lines, to be continued by the caller.

    public static StringBuilder builder(String a, String b, String c, String d, String e) {
        return fiveStrings(a, b, c, d, e);
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return fiveStrings(a, b, c, d, e);
    }

    public static StringBuilder concatStrings(String a, String b, String c, String d, String e) {
        return fiveStrings(a, b, c, d, e);
    }

    public static StringBuilder v(String a, String b, String c, String d, String e) {
        return fiveStrings(a, b, c, d, e);
    }

    /**
     * StringBuilder(String) throws NullPointerException on a null first string, while append
     * writes a null in the other four positions as "null".
     */
    private static StringBuilder fiveStrings(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** a + b + c + value + d */
    public static StringBuilder newBuilder(int value, String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        // The number goes after the third string, so newBuilder(3, "a", "b", "c", "d") builds
        // "abc3d".
        sb.append(value);
        sb.append(d);
        return sb;
    }

    public static StringBuilder buildMessage(int value, String a, String b, String c, String d) {
        return newBuilder(value, a, b, c, d);
    }

    /** a + b + c + value */
    public static StringBuilder describe(String a, String b, String c, long value) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(value);
        return sb;
    }

    public static StringBuilder begin(String a, String b, String c, long value) {
        return describe(a, b, c, value);
    }

    /** a + x + b + y + c */
    public static StringBuilder startBuilder(String a, String b, int x, String c, int y) {
        // The append order is not the parameter order. startBuilder("Size(", ", ", 4, ")", 5)
        // appends "Size(", 4, ", ", 5, ")" and builds "Size(4, 5)".
        StringBuilder sb = new StringBuilder(a);
        sb.append(x);
        sb.append(b);
        sb.append(y);
        sb.append(c);
        return sb;
    }

    public static StringBuilder concatFields(String a, String b, int x, String c, int y) {
        return startBuilder(a, b, x, c, y);
    }

    public static StringBuilder format(String a, String b, int x, String c, int y) {
        return startBuilder(a, b, x, c, y);
    }

    /** a + x + b + y + c */
    public static StringBuilder startBuilder(String a, float x, String b, float y, String c) {
        // In the float form the parameters already follow the append order, so startBuilder("(",
        // 1.5f, ", ", 2f, ")") builds "(1.5, 2.0)".
        StringBuilder sb = new StringBuilder(a);
        sb.append(x);
        sb.append(b);
        sb.append(y);
        sb.append(c);
        return sb;
    }

    public static void appendTwo(StringBuilder sb, String a, String b, String c, String d) {
        // All four strings are appended in order to the caller's own builder, which is changed in
        // place.
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b, String c, String d) {
        appendTwo(sb, a, b, c, d);
        // The returned text holds everything the builder already had, followed by the four new
        // strings.
        return sb.toString();
    }

    // hashCode folding: (acc + hash(value)) * multiplier.

    public static int b(int value, int acc, int multiplier) {
        // The int arithmetic wraps silently on overflow. For example, b(5, 1, 31) = (1 + 5) * 31 =
        // 186.
        return (acc + value) * multiplier;
    }

    public static int mixHash(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    public static int mixInt(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    public static int hashStep(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    public static int hashStep(float value, int acc, int multiplier) {
        // Float.hashCode uses the float's bits, so 0.0f and -0.0f fold to different hashes.
        return (Float.hashCode(value) + acc) * multiplier;
    }

    public static int mixFloat(float value, int acc, int multiplier) {
        return (Float.hashCode(value) + acc) * multiplier;
    }

    // The app's log.

    public static void log(String message) {
        Log2.log(message);
    }

    public static void log(String a, String b, String c) {
        Log2.log(a + b + c);
    }

    public static void logEvent(String a, String b, String c) {
        Log2.log(a + b + c);
    }

    // A preference write that first sets the state which mirrors it; the caller puts and applies.

    public static SharedPreferences.Editor prefs(boolean value, MutableState state, Context context, String name, int mode) {
        // The state changes at once, but the stored preference changes only once the caller puts
        // the value and applies or commits the editor. Until then, or if the caller never does,
        // the two disagree.
        state.setValue(Boolean.valueOf(value));
        return context.getSharedPreferences(name, mode).edit();
    }

    public static SharedPreferences.Editor edit(boolean value, MutableState state, Context context, String name, int mode) {
        return prefs(value, state, context, name, mode);
    }

    public static SharedPreferences.Editor editPreferences(boolean value, MutableState state, Context context, String name, int mode) {
        return prefs(value, state, context, name, mode);
    }

    // Toasts of a string resource.

    public static void showToast(Context context, int resId, Context toastContext, int duration) {
        // The message is resolved through the first context, while the toast is built on the
        // second. Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(toastContext, context.getString(resId), duration).show();
    }

    public static void show(Context context, int resId, Context toastContext, int duration) {
        showToast(context, resId, toastContext, duration);
    }

    public static void showMessage(Context context, int resId, Context toastContext, int duration) {
        showToast(context, resId, toastContext, duration);
    }

    // Vector icon paths: a path that starts with moveTo and a relative line.

    public static PathBuilder startPath(float x, float y, float dx, float dy) {
        // The path is left open for more segments. For example, startPath(2f, 3f, 4f, 0f) moves to
        // (2, 3) and draws a line to (6, 3).
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.lineToRelative(dx, dy);
        return path;
    }

    public static PathBuilder pathAt(float x, float y, float dx, float dy) {
        return startPath(x, y, dx, dy);
    }

    /** Composes content with its changed flags, then ends the node (true) or the group (false). */
    public static void invokeComposable(int changed, Function2 content, Composer composer, boolean node) {
        // The content is composed first, and only then is the node or replace group closed. The
        // caller must already have started the same kind of node or group, or the composer's start
        // and end calls stop matching.
        content.invoke(composer, Integer.valueOf(changed));
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }
}
