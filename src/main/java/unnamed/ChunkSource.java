package unnamed;

/**
 * Every method takes the LayoutContext to act on and reports an int.
 */
public interface ChunkSource {
    int readInto(LayoutContext layoutContext, FlowState flowState);

    int readIntoBuffer(LayoutContext layoutContext, FlowState flowState);

    int available(LayoutContext layoutContext);

    int remaining(LayoutContext layoutContext);
}
