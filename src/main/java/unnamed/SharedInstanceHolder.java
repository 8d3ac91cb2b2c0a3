/*
 * One shared instance of an InstanceBase subclass, created eagerly when the class initializes.
 */
package unnamed;

public final class SharedInstanceHolder extends InstanceBase {

    public static final SharedInstanceHolder INSTANCE;

    static {
        SharedInstanceHolder holder = new SharedInstanceHolder();
        INSTANCE = holder;
    }
}
