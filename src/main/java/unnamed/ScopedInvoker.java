/*
 * Two-argument function that calls CatalogDownloader.render with the stored label, items and
 * options and the composer passed as the first argument, then returns cu9.a.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ScopedInvoker implements v13 {
    public final byte kind;
    public final String label;
    public final List items;
    public final Map options;

    public ScopedInvoker(String str, List list, Map map, int i, byte kind) {
        this.kind = kind;
        this.label = str;
        this.items = list;
        this.options = map;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        cu9 unit = cu9.a;
        Map map = this.options;
        List list = this.items;
        String str = this.label;
        i21 composer = (i21) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so kind does not change the result.
        switch (kind) {
            case 0:
                CatalogDownloader.render(str, list, map, composer, uh4.J(1));
                return unit;
            default:
                CatalogDownloader.render(str, list, map, composer, uh4.J(1));
                return unit;
        }
    }
}
