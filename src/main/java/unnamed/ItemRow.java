package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The move-down button's icon of a metadata source row: a down arrow, lit unless the row is last. */
public final class ItemRow implements Function2 {
    private final int index;
    private final List engines;
    private final MetadataItem metadata;

    public ItemRow(int index, List engines, MetadataItem metadata) {
        this.index = index;
        this.engines = engines;
        this.metadata = metadata;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (c.shouldExecute(((Integer) changed & 3) != 2, (Integer) changed & 1)) {
            MetadataSourceRows.arrow(false, index < engines.size() - 1, metadata, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
