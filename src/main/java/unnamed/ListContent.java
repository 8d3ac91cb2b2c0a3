/*
 * Draws the metadata sources' reset button label for one item, as a Compose content lambda that
 * receives a row scope, a composer and change flags, and skips its group when the composer allows.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The metadata sources' reset button content (kind 0): its label. */
public final class ListContent implements Function3 {
    private final MetadataItem metadata;

    public ListContent(MetadataItem metadata, byte kind) {
        this.metadata = metadata;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The label is drawn again only when the flags report a change or the composer refuses to
        // skip.
        if (c.shouldExecute(((Integer) changed & 17) != 16, (Integer) changed & 1)) {
            MetadataSourceRows.resetLabel(metadata, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
