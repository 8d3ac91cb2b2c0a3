/*
 * A single shared instance of a ValueBase subtype that adds no members.
 */
package unnamed;

public final class OrderingSingleton extends ValueBase {
    public static final OrderingSingleton instance = new OrderingSingleton();
}
