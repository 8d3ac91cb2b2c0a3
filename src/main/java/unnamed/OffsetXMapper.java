package unnamed;

import androidx.compose.ui.unit.IntSize;

/** Maps a packed size to an offset whose x comes from {@link #targetOffsetX} applied to the width. */
public final class OffsetXMapper extends LambdaImpl implements ValueAction {
    final ValueAction targetOffsetX;

    public OffsetXMapper(ValueAction valueAction) {
        super(1);
        this.targetOffsetX = valueAction;
    }

    @Override
    public Object invoke(Object obj) {
        // Width comes from the high 32 bits of the packed size.
        return ComposeLibJava.boxIntOffset(mapOffsetX(((IntSize) obj).getPackedValue()));
    }

    public final long mapOffsetX(long packedValue) {
        // The mapped x goes into the high 32 bits and y stays 0. A width of 100 mapping to 40
        // gives 40 << 32.
        return (long) ((Number) this.targetOffsetX.invoke((int) (packedValue >> 32))).intValue() << 32;
    }
}
