package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Every method takes the Density to act on and reports an int.
 */
public interface ChunkSource {
    int readInto(Density layoutContext, LayoutDirection flowState);

    int readIntoBuffer(Density layoutContext, LayoutDirection flowState);

    int available(Density layoutContext);

    int remaining(Density layoutContext);
}
