/*
 * Static helpers shared by hashCode, toString and icon-path code. Each hash method folds one field
 * into a running int as (hash(value) + acc) * multiplier. The string methods join their arguments
 * in order through a StringBuilder, and the path methods add moveTo and lineTo steps to a Compose
 * PathBuilder. Many names are aliases with identical bodies, so any of them gives the same result.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import java.util.List;
import kotlin.Pair;

/**
 * Shared steps of hashCode and toString bodies and of vector icon paths: hash folding
 * ((acc + hash(value)) * multiplier), string joins and StringBuilder continuations.
 */
public final class HashUtils {
    /**
     * Every member is static, and the private constructor stops instances from being made.
     */
    private HashUtils() {
    }

    // hashCode folding, value last: (acc + hash(value)) * multiplier.

    public static int combine(int acc, int multiplier, Object value) {
        // value must not be null, because its hashCode is called. For example, combine(1, 31, "a")
        // gives (97 + 1) * 31 = 3038. A product beyond the int range wraps around without error,
        // as Java int arithmetic does.
        return (value.hashCode() + acc) * multiplier;
    }

    public static int combineObject(int acc, int multiplier, Object value) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int c(int acc, int multiplier, Object value) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int hashList(int acc, int multiplier, List value) {
        // List.hashCode depends on every element in order, so lists with equal elements in the
        // same order fold to the same value.
        return (value.hashCode() + acc) * multiplier;
    }

    public static int hashString(int acc, int multiplier, String value) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int combineString(int acc, int multiplier, String value) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int mixString(int acc, int multiplier, String value) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int b(int acc, int multiplier, String value) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int mixBoolean(int acc, int multiplier, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so mixBoolean(0, 31, true) is
        // 1231 * 31 = 38161.
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    public static int hashBoolean(int acc, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    public static int combineBool(int acc, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    public static int combineBoolean(int acc, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    public static int d(int acc, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    public static int hash(int acc, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    // hashCode folding, value first: (hash(value) + acc) * multiplier.

    public static int hashObject(Object value, int acc, int multiplier) {
        // This is the same formula with the value first in the parameters, so hashObject(v, a, m)
        // equals combine(a, m, v).
        return (value.hashCode() + acc) * multiplier;
    }

    public static int f(Object value, int acc, int multiplier) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int mixLong(long value, int acc, int multiplier) {
        // Long.hashCode folds the high 32 bits into the low ones (value ^ value >>> 32), so
        // mixLong(5L, 0, 31) is 5 * 31 = 155.
        return (Long.hashCode(value) + acc) * multiplier;
    }

    public static int hashLong(long value, int acc, int multiplier) {
        return (Long.hashCode(value) + acc) * multiplier;
    }

    public static int combineLong(long value, int acc, int multiplier) {
        return (Long.hashCode(value) + acc) * multiplier;
    }

    public static int e(long value, int acc, int multiplier) {
        return (Long.hashCode(value) + acc) * multiplier;
    }

    public static int a(double value, int acc, int multiplier) {
        // Double.hashCode works on the bit pattern, so 0.0 and -0.0 fold to different results.
        return (Double.hashCode(value) + acc) * multiplier;
    }

    // Strings joined in order.

    private static String joinAll(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        // A null part appends the text "null", and an empty array gives an empty string.
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat(Object... parts) {
        return joinAll(parts);
    }

    public static String concat2(Object... parts) {
        return joinAll(parts);
    }

    public static String concat3(Object... parts) {
        return joinAll(parts);
    }

    public static String concat5(Object... parts) {
        return joinAll(parts);
    }

    public static String join(Object a, Object b, Object c) {
        // These overloads wrap three or four arguments in an array and join them like the varargs
        // forms.
        return joinAll(new Object[]{a, b, c});
    }

    public static String join(Object a, Object b, Object c, Object d) {
        return joinAll(new Object[]{a, b, c, d});
    }

    public static String joined(Object... parts) {
        return joinAll(parts);
    }

    public static String buildUrl(Object... parts) {
        return joinAll(parts);
    }

    public static String concatUrl(Object... parts) {
        return joinAll(parts);
    }

    /** prefix + value */
    public static String prefixed(Object value, String prefix) {
        // Java string concatenation turns a null value or prefix into "null", so prefixed(null,
        // "id=") returns "id=null".
        return prefix + value;
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** prefix + value + suffix */
    public static String surrounded(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String describe(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatInt(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // StringBuilder continuations.

    public static StringBuilder startBuilder(String prefix, Object value, String suffix) {
        // The builder is returned unfinished, so it can go on to appendAndBuild or one of its
        // aliases. new StringBuilder(prefix) throws if prefix is null.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /** sb + value + suffix, as a String. */
    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        // This changes sb in place, so the caller's builder keeps the appended text after the
        // call.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String finishBuilder(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    public static String appendClose(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    public static String appendTail(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    public static String buildMessage(StringBuilder sb, Object value, String suffix) {
        return appendAndBuild(sb, value, suffix);
    }

    /** sb + value + suffix, as a String. */
    public static String o(String suffix, StringBuilder sb, boolean value) {
        // The suffix comes first in the parameters, and value is appended as "true" or "false".
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String closeWithBoolean(String suffix, StringBuilder sb, boolean value) {
        return o(suffix, sb, value);
    }

    /** Appends a, value, b. */
    public static void appendLong(StringBuilder sb, String a, long value, String b) {
        // Nothing is returned; the text only goes into sb. For example, appendLong(sb, "a=", 7, ",
        // ") adds "a=7, ".
        sb.append(a);
        sb.append(value);
        sb.append(b);
    }

    public static void appendLongPair(StringBuilder sb, String a, long value, String b) {
        appendLong(sb, a, value, b);
    }

    public static void appendValue(StringBuilder sb, String a, Object value, String b) {
        sb.append(a);
        sb.append(value);
        sb.append(b);
    }

    public static void appendRange(StringBuilder sb, String a, Object value, String b) {
        appendValue(sb, a, value, b);
    }

    /** Appends x, a, y, b. */
    public static void appendSection(StringBuilder sb, Object x, String a, Object y, String b) {
        sb.append(x);
        sb.append(a);
        sb.append(y);
        sb.append(b);
    }

    // Vector icon paths.

    /** A new path: moveTo(x, y), lineTo(x2, y2). */
    public static PathBuilder startPath(float x, float y, float x2, float y2) {
        // This starts a fresh PathBuilder with one straight segment. For example, startPath(0, 0,
        // 4, 0) is a horizontal line of length 4.
        PathBuilder path = new PathBuilder();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
        return path;
    }

    public static PathBuilder pathAt(float x, float y, float x2, float y2) {
        return startPath(x, y, x2, y2);
    }

    /** moveTo(x, y), lineTo(x2, y2). */
    public static void addLine(PathBuilder path, float x, float y, float x2, float y2) {
        path.moveTo(x, y);
        path.lineTo(x2, y2);
    }

    /** close, moveTo(x, y), lineTo(x2, y2). */
    public static void addArc2(PathBuilder path, float x, float y, float x2, float y2) {
        // close() ends the current subpath at its starting point before the new segment begins
        // elsewhere.
        path.close();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
    }

    /** close, moveTo(x, y), verticalLineToRelative(dy). */
    public static void addArc(PathBuilder path, float x, float y, float dy) {
        // verticalLineToRelative changes only y: addArc(path, 2, 3, 4) closes, moves to (2, 3) and
        // draws to (2, 7).
        path.close();
        path.moveTo(x, y);
        path.verticalLineToRelative(dy);
    }

    public static void relativeSegment(PathBuilder path, float x, float y, float dy) {
        addArc(path, x, y, dy);
    }

    /** Adds (key, value) to the list. */
    public static void addEntry(String key, Object value, List list) {
        // list must accept additions, since an unmodifiable list throws
        // UnsupportedOperationException. Each call appends a new Pair, duplicate keys included.
        list.add(new Pair(key, value));
    }
}
