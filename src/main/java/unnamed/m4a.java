package unnamed;

public abstract class m4a {
    /**
     * Built once when the class loads, from n4a's webkit-to-compat converter.
     */
    public static final k98 a = new k98(n4a.a.getWebkitToCompatConverter(), (byte) 29);
}
