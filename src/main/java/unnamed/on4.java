/*
 * Provides a static default zm4, built once in the static initializer with a vertical direction
 * and mostly zero, null or false arguments. It also provides a function that obtains an mn4 from
 * ii4.H, passing it an empty key array, the mn4.w saver and a c14 instance kept in the composer's
 * slot.
 */
package unnamed;

public abstract class on4 {
    public static final zm4 a;

    static {
        nn4 result = new nn4((byte) 0);
        h22 empty = h22.INSTANCE;
        if6 direction = if6.Vertical;
        xo1 unit = y43.f();
        r61 holder = yb4.d(c22.INSTANCE);
        a = new zm4(null, 0, false, 0.0F, result, 0.0F, false, holder, unit, 0, new pf4((byte) 12), new pf4((byte) 13), 0,
                empty, 0, 0, 0, direction, 0, 0);
    }

    public static final mn4 a(i21 composer) {
        Object[] keys = new Object[0];
        dq5 saver = mn4.w;
        boolean changed = ((q23) composer).e(0) | ((q23) composer).e(0);
        q23 impl = (q23) composer;
        Object cached = impl.P();
        // A new c14 is created and stored through l0 only when changed is true or P returns the
        // h21.a marker. Otherwise the object already stored in the slot is reused across calls.
        if (changed || cached == h21.a) {
            cached = new c14((byte) 24);
            impl.l0(cached);
        }
        return (mn4) ii4.H(keys, saver, (r13) cached, impl, 0);
    }
}
