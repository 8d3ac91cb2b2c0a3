/*
 * Single eagerly created BaseDefault subclass instance, shared by all callers.
 */
package unnamed;

public final class SharedDefault extends BaseDefault {
    public static final SharedDefault INSTANCE = new SharedDefault();
}
