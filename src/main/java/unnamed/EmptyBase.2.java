/*
 * A final subclass of Base that adds no members.
 */
package unnamed;

public final class EmptyBase extends Base {}
