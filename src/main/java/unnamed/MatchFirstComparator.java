package unnamed;

import java.util.Comparator;
import kotlin.jvm.functions.Function1;

/**
 * Orders settings search rows (ValueSource) so that rows whose title, resolved through resolve and
 * folded like the query, contains the whole query come first; the rest keep their order.
 */
public final class MatchFirstComparator implements Comparator {
    public final Function1 resolve;
    public final String query;
    public final byte kind;

    public MatchFirstComparator(Function1 resolve, String query, byte kind) {
        this.resolve = resolve;
        this.query = query;
        this.kind = kind;
    }

    private int rank(Object row) {
        String title = (String) this.resolve.invoke(((ValueSource) row).titleRes);
        return SettingsCatalog.stripAccents(title).contains(this.query) ? 0 : 1;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(rank(first), rank(second));
    }
}
