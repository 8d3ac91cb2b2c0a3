/*
 * Holds one d67, created once during static initialisation from ThemeHolderDefault.INSTANCE.
 */
package unnamed;

public abstract class ThemeHolder {

    public static final d67 LOCAL;

    static {
        ThemeHolderDefault factory = ThemeHolderDefault.INSTANCE;
        LOCAL = new d67(factory);
    }
}
