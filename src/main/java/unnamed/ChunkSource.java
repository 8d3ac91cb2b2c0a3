package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * Every method takes the Density to act on and reports an int.
 */
public interface ChunkSource {
    int readInto(LayoutContext layoutContext, FlowState flowState);

    int readIntoBuffer(LayoutContext layoutContext, FlowState flowState);

    int available(LayoutContext layoutContext);

    int remaining(LayoutContext layoutContext);
}
