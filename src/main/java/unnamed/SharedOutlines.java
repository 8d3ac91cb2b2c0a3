package unnamed;

/** Shared steps of hashCode and toString bodies. */
public final class SharedOutlines {
    private SharedOutlines() {
    }

    /** (Float.hashCode(value) + acc) * multiplier */
    public static int hashStep(float value, int acc, int multiplier) {
        return (Float.hashCode(value) + acc) * multiplier;
    }

    /** a + b + c + d + e, to be continued. */
    public static StringBuilder concatStart(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** sb + a + b + c + d, as a String. */
    public static String concatEnd(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }
}
