package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The move-up button's icon of a metadata source row (kind 0): an up arrow, lit unless the row is first. */
public final class DividerContent implements Function2 {
    private final int index;
    private final MetadataItem metadata;

    public DividerContent(int index, MetadataItem metadata, byte kind) {
        this.index = index;
        this.metadata = metadata;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (c.shouldExecute(((Integer) changed & 3) != 2, (Integer) changed & 1)) {
            MetadataSourceRows.arrow(true, index > 0, metadata, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
