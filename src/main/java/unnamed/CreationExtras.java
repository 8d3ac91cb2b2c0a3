/*
 * Abstract holder of an insertion-ordered extras map; equality, hash and text form come only from
 * that map, and getExtra returns null for every key.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    public Object getExtra(androidx.lifecycle.viewmodel.CreationExtras.Key key) {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Any two CreationExtras instances with equal maps are equal, whatever their concrete
        // classes.
        if (other instanceof CreationExtras) {
            return this.extras.equals(((CreationExtras) other).extras);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ")";
    }
}
