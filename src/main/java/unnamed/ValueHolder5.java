/*
 * Mutable pair of an owner reference and an untyped value, both null initially.
 */
package unnamed;

public final class ValueHolder5 {

    public ValueOwner owner;
    public Object value;
}
