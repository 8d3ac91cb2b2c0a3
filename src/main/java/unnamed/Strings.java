package unnamed;

import java.util.List;
import kotlin.Pair;

/** Strings joined in order, and a key/value pair added to a list. */
public final class Strings {
    private Strings() {
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String join3(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix + value + suffix */
    public static String surround(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** sb + value + suffix, as a String. */
    public static String finishBuilder(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void addPair(String key, Object value, List list) {
        list.add(new Pair(key, value));
    }
}
