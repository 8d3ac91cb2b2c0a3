/*
 * Maps an int code to a b78 value taken from an s78 set, either directly, as a qo7 copy with some
 * positions set to g78.i, or as the fixed ro7.a. Unknown codes fall back to md1.V, and the context
 * variant reads the set from the composer.
 */
package unnamed;

public abstract class SlotResolver {
    static {
        w48 state = new w48((byte) 5);
        new uq4(state);
    }
    public static final b78 selectSlot(s78 values, int resId2) {
        vd3 fallback = md1.V;
        switch(resId2) {
            case 1: return values.e;
            case 2: return values.g;
            case 0: return values.h;
            case 3: return mirrorOf(values.e);
            case 4: return values.a;
            case 5: return mirrorOf(values.a);
            case 6: return ro7.a;
            case 7: return values.d;
            case 9: return values.f;
            case 8: return qo7.b(values.d, g78.i, null, null, g78.i, 6);
            case 11: return mirrorOf(values.d);
            case 12: return values.c;
            case 14: return values.b;
            case 10: return qo7.b(values.d, null, g78.i, g78.i, null, 9);
            default: return fallback;
        }
    }
    public static final b78 selectSlotFromContext(i21 composer, int resId) {
        mz1 resolver = ff5.a;
        return selectSlot(((df5) ((q23) composer).k(resolver)).c, resId);
    }

    public static qo7 mirrorOf(qo7 values) {
        // The mirrored copy sets the third and fourth positions to g78.i.
        return qo7.b(values, null, null, g78.i, g78.i, 3);
    }
}
