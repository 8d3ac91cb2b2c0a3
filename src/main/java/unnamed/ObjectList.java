/*
 * Holds elements in the first size slots of an array and gives read-only access, search, equality,
 * hashing and a text form over those slots only.
 */
package unnamed;

public abstract class ObjectList {
    public Object[] elements;
    public int size;

    /**
     * On an empty list the message goes to sb6.r; if that call returns, first yields null.
     */
    public final Object first() {
        if (!isEmpty()) {
            return this.elements[0];
        }
        sb6.r("ObjectList is empty.");
        return null;
    }

    public final Object get(int i) {
        if (i >= 0 && i < this.size) {
            return this.elements[i];
        }
        // throwIndexOutOfBounds always throws, so the following throw is never reached.
        throwIndexOutOfBounds(i);
        throw null;
    }

    /**
     * Null is matched by identity and anything else by obj.equals(element). Returns the first
     * match or -1, for example -1 for any search on an empty list.
     */
    public final int indexOf(Object obj) {
        Object[] objArr = this.elements;
        int i = 0;
        if (obj == null) {
            int i2 = this.size;
            while (i < i2) {
                if (objArr[i] == null) {
                    return i;
                }
                i++;
            }
        } else {
            int i3 = this.size;
            while (i < i3) {
                if (obj.equals(objArr[i])) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectList) {
            ObjectList objectList = (ObjectList) obj;
            if (objectList.size == this.size) {
                Object[] objArr = this.elements;
                Object[] objArr2 = objectList.elements;
                // Compares position by position with yb4.m over the range from t7a.d0 and stops at
                // the first mismatch; lists of equal size with an empty range are equal.
                ta4 indices = t7a.d0(0, this.size);
                int i = indices.c;
                int i2 = indices.n;
                if (i <= i2) {
                    while (yb4.m(objArr[i], objArr2[i])) {
                        if (i == i2) {
                            return true;
                        }
                        i++;
                    }
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public final void throwIndexOutOfBounds(int i) {
        // The message names the index and the highest valid index, size - 1.
        String message = la1.p(i, "Index ", " must be in 0..").append(this.size - 1).toString();
        throw new IndexOutOfBoundsException(message);
    }

    @Override
    public final int hashCode() {
        Object[] objArr = this.elements;
        int i = this.size;
        int i2 = 0;
        // Each element adds its hash times 31, with null counting as 0, so hashes 1 and 2 give 93
        // in either order.
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            i2 += (obj != null ? obj.hashCode() : 0) * 31;
        }
        return i2;
    }

    @Override
    public final String toString() {
        // j86 turns each element into text, and the results are joined with commas inside
        // brackets.
        s13 text = new j86(this);
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        Object[] objArr = this.elements;
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            Object obj = objArr[i2];
            if (i2 == -1) {
                sb.append((CharSequence) "...");
                break;
            }
            if (i2 != 0) {
                sb.append((CharSequence) ", ");
            }
            sb.append((CharSequence) text.invoke(obj));
        }
        sb.append((CharSequence) "]");
        return sb.toString();
    }
}
