/*
 * Restores or converts a single value according to the byte type fixed at construction, so one
 * class serves many unrelated callbacks. Types 0, 1, 2, 6, 7, 9, 14 and 20 unbox an Integer,
 * String or Long into a wrapper object. Types 3, 4, 5, 8 and 21 rebuild an object from a list of
 * saved entries: each position is read through a matching saver, and the unwrapped fields are
 * passed to a constructor. The other types read a field, set flags on a state object, format a
 * byte as two hex digits, pack or unpack two floats in a long, unwrap a Context, or do integer
 * arithmetic. Any type outside 0 to 28 takes the SongsModel branch.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import app.galnezo.extensions.Setting;

import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Implements the single-argument invoke of s13. Only the type field picks the branch, so one
 * instance always performs the same conversion.
 */
public final class ArgumentConverter implements s13 {
    public final byte type;

    public ArgumentConverter(byte params) {
        this.type = params;
    }

    @Override
    public final Object invoke(Object hv) {
        // cu9.a is the result returned by the branches that act only by side effect: types 10, 16
        // and 25.
        cu9 unit = cu9.a;
        switch (this.type) {
            case 0: {
                // getClass on the argument makes a null input fail with NullPointerException
                // before any cast is used; the same null check appears in many branches below.
                hv.getClass();
                // Types 0, 6, 7 and 9 differ only in which wrapper class receives the unboxed int.
                int intValue = (Integer) hv;
                return new lw4(intValue);
            }
            case 1: {
                // A null entry reaches requireNonNull, so a missing string throws
                // NullPointerException instead of building an oy9 around null.
                String s = hv != null ? (String) hv : null;
                return new oy9(Objects.requireNonNull(s));
            }
            case 2: {
                String s = hv != null ? (String) hv : null;
                return new vv9(Objects.requireNonNull(s));
            }
            case 3: {
                hv.getClass();
                // Reads nine entries at positions 0 to 8, so a shorter list throws
                // IndexOutOfBoundsException. Positions 0, 1, 2, 6 and 7 are required: each is
                // converted and unwrapped to its field a, and a null entry fails at getClass.
                // Positions 3, 4, 5 and 8 are optional and become null when the entry is null or a
                // stored Boolean.FALSE.
                List lv = (List) hv;
                Object back0 = lv.get(0);
                nr7 converter0 = pr7.r;
                Boolean bool = Boolean.FALSE;
                yb4.m(back0, bool);
                ic9 restored0;
                if (back0 != null) {
                    // The converted object is kept only long enough to read its int field a for
                    // the bk6 constructor.
                    restored0 = (ic9) converter0.n.invoke(back0);
                } else {
                    restored0 = null;
                }
                restored0.getClass();
                int v0 = restored0.a;
                Object back1 = lv.get(1);
                nr7 converter1 = pr7.s;
                yb4.m(back1, bool);
                qd9 restored1;
                if (back1 != null) {
                    restored1 = (qd9) converter1.n.invoke(back1);
                } else {
                    restored1 = null;
                }
                restored1.getClass();
                int v1 = restored1.a;
                Object back2 = lv.get(2);
                ph9[] defaults2 = oh9.b;
                nr7 converter2 = pr7.w;
                yb4.m(back2, bool);
                oh9 restored2;
                if (back2 != null) {
                    restored2 = (oh9) converter2.n.invoke(back2);
                } else {
                    restored2 = null;
                }
                restored2.getClass();
                long v2 = restored2.a;
                Object back3 = lv.get(3);
                dg9 defaults3 = dg9.c;
                dq5 saver3 = pr7.m;
                // Optional entries use the o field of the dq5 saver as the converter. The
                // short-circuit skips that call for a stored false or a null entry.
                dg9 restored3 = yb4.m(back3, bool) || back3 == null ? null : (dg9) ((s13) saver3.o).invoke(back3);
                Object back4 = lv.get(4);
                dq5 saver4 = ye.m;
                gp6 restored4 = yb4.m(back4, bool) || back4 == null ? null : (gp6) ((s13) saver4.o).invoke(back4);
                Object back5 = lv.get(5);
                nw4 defaults5 = nw4.d;
                dq5 saver5 = pr7.B;
                nw4 restored5 = yb4.m(back5, bool) || back5 == null ? null : (nw4) ((s13) saver5.o).invoke(back5);
                Object back6 = lv.get(6);
                dq5 saver6 = ye.o;
                iw4 restored6;
                if (yb4.m(back6, bool) || back6 == null) {
                    restored6 = null;
                } else {
                    restored6 = (iw4) ((s13) saver6.o).invoke(back6);
                }
                restored6.getClass();
                int v6 = restored6.a;
                Object back7 = lv.get(7);
                nr7 converter7 = pr7.t;
                yb4.m(back7, bool);
                hg3 restored7;
                if (back7 != null) {
                    restored7 = (hg3) converter7.n.invoke(back7);
                } else {
                    restored7 = null;
                }
                restored7.getClass();
                int v7 = restored7.a;
                Object back8 = lv.get(8);
                dq5 saver8 = ye.p;
                xg9 restored8;
                if (yb4.m(back8, bool) || back8 == null) {
                    restored8 = null;
                } else {
                    restored8 = (xg9) ((s13) saver8.o).invoke(back8);
                }
                // Values reach bk6 in list order: primitives for the required entries, and objects
                // that may be null for the optional ones.
                return new bk6(v0, v1, v2, restored3, restored4, restored5, v6, v7, restored8);
            }
            case 4: {
                hv.getClass();
                // Reads positions 0 to 4 and 6 to 13. Position 5 is never read, and lm8 gets null
                // in that slot. Positions 0, 1, 7 and 11 are required and fail on null. Position 6
                // is a plain string that may be null. The other positions are optional and follow
                // the same false-or-null rule as in type 3.
                List lv2 = (List) hv;
                Object back0 = lv2.get(0);
                int defaults0 = rw0.j;
                Boolean bool = Boolean.FALSE;
                yb4.m(back0, bool);
                rw0 color;
                if (back0 != null) {
                    // a stored false stands for the unspecified color
                    if (yb4.m(back0, Boolean.FALSE)) {
                        long unspecified = rw0.i;
                        color = new rw0(unspecified);
                    } else {
                        // Any other stored value must be an Integer, or the cast throws
                        // ClassCastException. nd1.e turns that Integer into the long that rw0
                        // holds.
                        long value = nd1.e((Integer) back0);
                        color = new rw0(value);
                    }
                } else {
                    color = null;
                }
                color.getClass();
                long v0 = color.a;
                Object back1 = lv2.get(1);
                ph9[] defaults1 = oh9.b;
                // The single pr7.w converter is read once and reused for positions 1 and 7.
                s13 unitReader = pr7.w.n;
                yb4.m(back1, bool);
                oh9 restored1;
                if (back1 != null) {
                    restored1 = (oh9) unitReader.invoke(back1);
                } else {
                    restored1 = null;
                }
                restored1.getClass();
                long v1 = restored1.a;
                Object back2 = lv2.get(2);
                cy2 defaults2 = cy2.n;
                dq5 saver2 = pr7.n;
                cy2 restored2 = yb4.m(back2, bool) || back2 == null ? null : (cy2) ((s13) saver2.o).invoke(back2);
                Object back3 = lv2.get(3);
                dq5 saver3 = pr7.u;
                wx2 restored3 = yb4.m(back3, bool) || back3 == null ? null : (wx2) ((s13) saver3.o).invoke(back3);
                Object back4 = lv2.get(4);
                dq5 saver4 = pr7.v;
                xx2 restored4 = yb4.m(back4, bool) || back4 == null ? null : (xx2) ((s13) saver4.o).invoke(back4);
                Object back6 = lv2.get(6);
                // A non-String entry here throws ClassCastException; a null entry passes through
                // as null.
                String substring = back6 != null ? (String) back6 : null;
                Object back7 = lv2.get(7);
                yb4.m(back7, bool);
                oh9 restored7;
                if (back7 != null) {
                    restored7 = (oh9) unitReader.invoke(back7);
                } else {
                    restored7 = null;
                }
                restored7.getClass();
                long v7 = restored7.a;
                Object back8 = lv2.get(8);
                dq5 saver8 = pr7.o;
                x80 restored8 = yb4.m(back8, bool) || back8 == null ? null : (x80) ((s13) saver8.o).invoke(back8);
                Object back9 = lv2.get(9);
                dq5 saver9 = pr7.l;
                bg9 restored9 = yb4.m(back9, bool) || back9 == null ? null : (bg9) ((s13) saver9.o).invoke(back9);
                Object back10 = lv2.get(10);
                q25 defaults10 = q25.o;
                dq5 saver10 = pr7.z;
                q25 restored10 = yb4.m(back10, bool) || back10 == null ? null : (q25) ((s13) saver10.o).invoke(back10);
                Object back11 = lv2.get(11);
                yb4.m(back11, bool);
                rw0 color2;
                if (back11 != null) {
                    // Position 11 uses the same false-or-Integer color decoding as position 0.
                    if (yb4.m(back11, Boolean.FALSE)) {
                        long unspecified = rw0.i;
                        color2 = new rw0(unspecified);
                    } else {
                        long value = nd1.e((Integer) back11);
                        color2 = new rw0(value);
                    }
                } else {
                    color2 = null;
                }
                color2.getClass();
                long v11 = color2.a;
                Object back12 = lv2.get(12);
                dq5 saver12 = pr7.k;
                od9 restored12 = yb4.m(back12, bool) || back12 == null ? null : (od9) ((s13) saver12.o).invoke(back12);
                Object back13 = lv2.get(13);
                t68 defaults13 = t68.d;
                dq5 saver13 = pr7.p;
                t68 restored13 = yb4.m(back13, bool) || back13 == null ? null : (t68) ((s13) saver13.o).invoke(back13);
                // The decoded values keep list order, with null in the slot for unread position 5.
                return new lm8(v0, v1, restored2, restored3, restored4, null, substring, v7, restored8, restored9, restored10, v11, restored12, restored13, 49184);
            }
            case 5: {
                hv.getClass();
                // Expects two entries: a required Boolean at position 0, and at position 1 a
                // required value converted through ye.n. A null or false entry at position 1 ends
                // in NullPointerException. gp6 receives the int first and the flag second, the
                // reverse of list order.
                List lv3 = (List) hv;
                Object back0 = lv3.get(0);
                Boolean flag;
                if (back0 != null) {
                    flag = (Boolean) back0;
                } else {
                    flag = null;
                }
                flag.getClass();
                boolean booleanValue = flag;
                Object back1 = lv3.get(1);
                dq5 saver1 = ye.n;
                r12 restored1;
                if (yb4.m(back1, Boolean.FALSE) || back1 == null) {
                    restored1 = null;
                } else {
                    restored1 = (r12) ((s13) saver1.o).invoke(back1);
                }
                restored1.getClass();
                int v1 = restored1.a;
                return new gp6(v1, booleanValue);
            }
            case 6: {
                hv.getClass();
                int intValue = (Integer) hv;
                return new r12(intValue);
            }
            case 7: {
                hv.getClass();
                int intValue = (Integer) hv;
                return new iw4(intValue);
            }
            case 8: {
                hv.getClass();
                // Same shape as type 5 with the list order swapped: the wg9 converted through ye.q
                // is at position 0 and the Boolean at position 1, and both are required.
                List lv4 = (List) hv;
                Object back0 = lv4.get(0);
                dq5 saver0 = ye.q;
                wg9 restored0;
                if (yb4.m(back0, Boolean.FALSE) || back0 == null) {
                    restored0 = null;
                } else {
                    restored0 = (wg9) ((s13) saver0.o).invoke(back0);
                }
                restored0.getClass();
                int v0 = restored0.a;
                Object back1 = lv4.get(1);
                Boolean flag;
                if (back1 != null) {
                    flag = (Boolean) back1;
                } else {
                    flag = null;
                }
                flag.getClass();
                boolean booleanValue = flag;
                return new xg9(v0, booleanValue);
            }
            case 9: {
                hv.getClass();
                int intValue = (Integer) hv;
                return new wg9(intValue);
            }
            case 10: {
                // Sets c to true and a to false on the te4 state, then returns cu9.a. A null state
                // throws NullPointerException at getClass.
                te4 state = (te4) hv;
                state.getClass();
                state.c = true;
                state.a = false;
                return unit;
            }
            case 11: {
                // Formats one byte as two lowercase hex digits. A negative byte is printed as its
                // unsigned value, so -1 gives ff and 10 gives 0a. Type 15 performs the identical
                // conversion.
                Object[] objArr = new Object[1];
                Byte b = (Byte) hv;
                objArr[0] = b;
                b.byteValue();
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            }
            case 12:
                // Types 12 and 13 both read from a pt7 without converting anything: field b
                // directly, or the result of calling b() on field c.
                return ((pt7) hv).b;
            case 13:
                return ((pt7) hv).c.b();
            case 14: {
                int intValue = (Integer) hv;
                // This branch has no explicit getClass, but unboxing a null still throws
                // NullPointerException.
                return new fu7(intValue);
            }
            case 15: {
                Object[] objArr2 = new Object[1];
                Byte b2 = (Byte) hv;
                objArr2[0] = b2;
                b2.byteValue();
                return String.format("%02x", Arrays.copyOf(objArr2, 1));
            }
            case 16: {
                v28 receiver = (v28) hv;
                ih4[] properties = t28.a;
                // Calls a on the v28 receiver with r28.e and cu9.a, and returns cu9.a.
                receiver.a(r28.e, unit);
                return unit;
            }
            case 17: {
                db6 offset = (db6) hv;
                // The long holds x in its high 32 bits and y in its low 32 bits as raw float bits,
                // the same layout type 18 produces. Masking with 0x7fffffff7fffffff clears the
                // sign bit of each half before the comparison, so the sign of either half does not
                // change the result of the test.
                long packed = offset.a;
                wm vector;
                // both halves NaN marks an unspecified value
                if ((0x7fffffff7fffffffL & packed) != 9205357640488583168L) {
                    float x = Float.intBitsToFloat((int) (packed >> 32));
                    float y = Float.intBitsToFloat((int) (offset.a & 0xffffffffL));
                    vector = new wm(x, y);
                } else {
                    // An unspecified offset maps to the shared m18.a instead of a wm built from
                    // NaN halves.
                    vector = m18.a;
                }
                return vector;
            }
            case 18: {
                wm vector = (wm) hv;
                float x = vector.a;
                float y = vector.b;
                // Packs x into the high half and y into the low half. y is masked so its sign
                // extension cannot overwrite x. For x = 1.0f (bits 0x3f800000) and y = 0.0f, the
                // result is 0x3f80000000000000, which type 17 unpacks back to (1.0, 0.0).
                long packed = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                return new db6(packed);
            }
            case 19:
                return ((xs5) hv).a;
            case 20: {
                long longValue = (Long) hv;
                return new d28(longValue);
            }
            case 21: {
                // Expects eight entries: the saved item list at position 0, then an optional
                // selection stored across positions 1 to 7.
                List lv5 = (List) hv;
                f28 restoredState = new f28();
                Object back0 = lv5.get(0);
                back0.getClass();
                List items = (List) back0;
                dq5 saver = fn.q;
                saver.getClass();
                int size = items.size();
                ArrayList restoredItems = new ArrayList<>(size);
                int count = items.size();
                for (int index = 0; index < count; index++) {
                    Object item = items.get(index);
                    // Each item is restored with fn.q. An item that restores to null is dropped,
                    // so the restored list can be shorter than the saved one.
                    fn restoredItem = (fn) ((s13) saver.o).invoke(item);
                    if (restoredItem != null) {
                        restoredItems.add(restoredItem);
                    }
                }
                restoredState.c.setValue(restoredItems);
                Object back1 = lv5.get(1);
                Integer startOffset;
                // A non-Integer at position 1, including null, means no selection was saved.
                // Positions 2 to 7 are then never read, and restoredState.a is not set.
                if (back1 instanceof Integer) {
                    startOffset = (Integer) back1;
                } else {
                    startOffset = null;
                }
                if (startOffset != null) {
                    Object back2 = lv5.get(2);
                    back2.getClass();
                    long startId = (Long) back2;
                    Object back3 = lv5.get(3);
                    back3.getClass();
                    String startDirection = (String) back3;
                    Object back4 = lv5.get(4);
                    back4.getClass();
                    int endOffset = (Integer) back4;
                    Object back5 = lv5.get(5);
                    back5.getClass();
                    long endId = (Long) back5;
                    Object back6 = lv5.get(6);
                    back6.getClass();
                    String endDirection = (String) back6;
                    Object back7 = lv5.get(7);
                    back7.getClass();
                    boolean crossed = (Boolean) back7;
                    // Directions are stored by enum constant name. dl7.valueOf throws
                    // IllegalArgumentException for a name it does not recognize.
                    dl7 start = dl7.valueOf(startDirection);
                    dl7 end = dl7.valueOf(endDirection);
                    int startValue = startOffset;
                    i08 startAnchor = new i08(start, startValue, startId);
                    i08 endAnchor = new i08(end, endOffset, endId);
                    // Each anchor combines a direction, an offset and an id. The crossed flag from
                    // position 7 completes the j08 selection.
                    j08 selection = new j08(startAnchor, endAnchor, crossed);
                    restoredState.a.setValue(selection);
                }
                return restoredState;
            }
            case 22:
                // Returns Boolean true only when the argument is null.
                return hv == null;
            case 23: {
                Context context = (Context) hv;
                context.getClass();
                ContextWrapper wrapper;
                // Only a ContextWrapper has a base context; any other Context yields null. Exactly
                // one level is unwrapped, so for a wrapper around a wrapper the inner wrapper is
                // returned.
                if (context instanceof ContextWrapper) {
                    wrapper = (ContextWrapper) context;
                } else {
                    wrapper = null;
                }
                return wrapper != null ? wrapper.getBaseContext() : null;
            }
            case 24: {
                Setting setting = (Setting) hv;
                setting.getClass();
                return setting.getLabel();
            }
            case 25: {
                v28 receiver = (v28) hv;
                receiver.getClass();
                // Calls t28.j with the receiver and 3, then returns cu9.a.
                t28.j(receiver, 3);
                return unit;
            }
            case 26:
                // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
                return ((Integer) hv).intValue() / 2;
            case 27:
                // Negation happens before the division. For 7 this gives -7 / 3 = -2, and for -7
                // it gives 2.
                return -((Integer) hv).intValue() / 3;
            case 28: {
                ((dl) hv).getClass();
                // The dl argument is only null-checked and is not used. The result is built from
                // i62 and hw9 calls joined with a and passed to y43.Z.
                return y43.Z(i62.h(hw9.b0(0.5F, 0.0F, null, 6), 0.0F, 6).a(i62.f(null, 3)),
                        i62.i(null, 7).a(i62.g(null, 3)));
            }
            default: {
                // Reached by every type other than 0 to 28, including negative bytes. A null model
                // throws NullPointerException before getUrl is called.
                SongsModel model = (SongsModel) hv;
                model.getClass();
                return model.getUrl();
            }
        }
    }
}
