/*
 * A single shared instance of a StateBase subtype that adds no members.
 */
package unnamed;

public final class IdleSingleton extends StateBase {
    public static final IdleSingleton instance = new IdleSingleton();
}
