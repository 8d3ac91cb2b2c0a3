package unnamed;

/** Shared steps of hashCode and toString bodies. */
public final class SharedOutlines {
    private SharedOutlines() {
    }

    /** (Float.hashCode(value) + acc) * multiplier */
    public static int hashStep(float value, int acc, int multiplier) {
        return CrashReporter.hashStep(value, acc, multiplier);
    }

    /** a + b + c + d + e, to be continued. */
    public static StringBuilder concatStart(String a, String b, String c, String d, String e) {
        return CrashReporter.builder(a, b, c, d, e);
    }

    /** sb + a + b + c + d, as a String. */
    public static String concatEnd(StringBuilder sb, String a, String b, String c, String d) {
        return CrashReporter.appendAndBuild(sb, a, b, c, d);
    }
}
