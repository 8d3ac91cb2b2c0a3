package unnamed;

/** Shared steps of hashCode and toString bodies. */
public final class TransitionData {
    private TransitionData() {
    }

    /** (value + acc) * multiplier */
    public static int hashWithInt(int value, int acc, int multiplier) {
        return CrashReporter.hashStep(value, acc, multiplier);
    }

    /** a + b + c + d + e, to be continued. */
    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return CrashReporter.builder(a, b, c, d, e);
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        CrashReporter.appendTwo(sb, a, b, c, d);
    }
}
