/*
 * A compound ordering: compare asks each comparator in array order and returns the first nonzero
 * result, or 0 when all of them tie or the array is empty. The array is fixed at construction,
 * from either two comparators or any Iterable. equals, hashCode and toString all derive from it,
 * so two instances holding equal comparators in the same order are equal.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public final class k31 extends hf6 implements Serializable {
    private static final long serialVersionUID = 0;
    final Comparator<Object>[] comparators;

    public k31(Comparator<Object> comparator, Comparator<Object> comparator2) {
        super();
        this.comparators = new Comparator[]{comparator, comparator2};
    }

    public k31(Iterable<? extends Comparator<Object>> iterable) {
        super();
        Collection collection;
        Comparator<Object>[] emptyArray = new Comparator[0];
        // A Collection goes to the array directly. Any other Iterable's iterator is handed to
        // w43.l with a fresh ArrayList, and that list then supplies the array.
        if (iterable instanceof Collection) {
            collection = (Collection) iterable;
        } else {
            Iterator<? extends Comparator<Object>> iterator = iterable.iterator();
            ArrayList arrayList = new ArrayList();
            w43.l(arrayList, iterator);
            collection = arrayList;
        }
        this.comparators = (Comparator[]) collection.toArray(emptyArray);
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        int i = 0;
        while (true) {
            Comparator<Object>[] comparators = this.comparators;
            if (i >= comparators.length) {
                return 0;
            }
            // Earlier comparators take priority. For example, with [byLength, alphabetical], "ab"
            // against "b" is decided by length alone and never reaches the second comparator.
            int compare = comparators[i].compare(obj, obj2);
            if (compare != 0) {
                return compare;
            }
            i++;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof k31) {
            return Arrays.equals(this.comparators, ((k31) obj).comparators);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public String toString() {
        return new StringBuilder("Ordering.compound(").append(Arrays.toString(this.comparators)).append(")").toString();
    }
}
