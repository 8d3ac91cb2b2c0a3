/*
 * Subclass of s0a that holds a shared DEFAULT_SPEC and an sm8 queue, whose contents d() clears.
 */
package unnamed;

public class ResettableBuffer extends s0a {
    public static final ViewModelFactoryProvider DEFAULT_SPEC;

    public final sm8 queue = new sm8(0);

    public ResettableBuffer() { }

    static {
        DEFAULT_SPEC = new ViewModelFactoryProvider((byte) 1);
    }

    @Override
    public final void d() {
        sm8 entries = this.queue;
        // Clearing happens only when entries.d() is at most zero; any positive value leads to
        // LayoutOwner.fail() instead.
        if (entries.d() <= 0) {
            entries = this.queue;
            int count = entries.p;
            Object[] values = entries.o;

            // Nulling the first p slots drops references that the array would otherwise keep after
            // p is reset to 0.
            for(int index = 0; index < count; ++index) {
                values[index] = null;
            }

            entries.p = 0;
            entries.c = false;
        } else {
            entries.e(0).getClass();
            LayoutOwner.fail();
        }
    }
}
