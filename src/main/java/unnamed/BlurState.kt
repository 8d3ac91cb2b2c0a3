package unnamed

/** The blur state the root shares between the live blur and the fallback blur hosts. */
class BlurState
