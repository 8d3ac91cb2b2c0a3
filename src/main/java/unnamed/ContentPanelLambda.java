/*
 * A Compose content lambda that passes its captured list, callbacks, header flag and visuals byte
 * to CollapsibleSection.render, with a fixed change mask.
 */
package unnamed;

import java.util.List;

public final class ContentPanelLambda implements Function2 {
    public final List content;
    public final ValueAction onEvent;
    public final TriFunction onClick;
    public final boolean header;
    public final ValueAction trailing;
    public final byte visuals;

    public ContentPanelLambda(List content, ValueAction onEvent, TriFunction onClick, boolean header, ValueAction trailing, int unused, int visuals) {
        this.content = content;
        this.onEvent = onEvent;
        this.onClick = onClick;
        this.header = header;
        this.trailing = trailing;
        this.visuals = (byte) visuals;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The incoming changed value is ignored; the mask is always built from the constant 49.
        int $changed = AppHelpers.spreadBits(49);

        CollapsibleSection.render(this.content, onEvent, this.onClick, header, trailing, composer, $changed, visuals);

        return Unit.INSTANCE;
    }
}
