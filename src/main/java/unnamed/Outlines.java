package unnamed;

/** Shared steps of hashCode and toString bodies. */
public final class Outlines {
    private Outlines() {
    }

    /** (acc + value.hashCode()) * multiplier */
    public static int hashWithString(int acc, int multiplier, String value) {
        return (value.hashCode() + acc) * multiplier;
    }

    public static int hashWithBoolean(int acc, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + acc) * multiplier;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** sb + value + suffix, as a String. */
    public static String appendToString(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
