/*
 * c54 subclass whose a passes the item to d and returns itself for chaining, and whose b sets c to
 * true and returns ImmutableList.asImmutableList(a, b).
 */
package unnamed;

public final class i54 extends c54 {
    @Override
    public final d54 a(Object obj) {
        d(obj);
        return this;
    }

    @Override
    public final com.google.common.collect.ImmutableList b() {
        c = true;
        return com.google.common.collect.ImmutableList.asImmutableList(a, b);
    }

    public i54(int capacity) {
        super(capacity);
    }
}
