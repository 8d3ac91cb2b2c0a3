/*
 * Computes an offset from the media origin, the position reported by the time source and an
 * aligned size, remembering the last reported position.
 */
package unnamed;

public final class TimedFlingOffset implements OffsetProvider {
    public final Aligner decay;
    public long lastValue = 0;
    public final PositionSource timeSource;

    public TimedFlingOffset(Aligner internal, PositionSource positionSource) {
        this.decay = internal;
        this.timeSource = positionSource;
    }

    @Override
    public final long computeOffset(long bounds, long size, MediaFormat2 mediaFormat2, FlowState coroutineScope) {
        long current = this.timeSource.current();
        // An unspecified value falls back to the last known one
        if ((9223372034707292159L & current) == 9205357640488583168L) {
            // lastValue starts at 0, so an unspecified first reading gives a zero position.
            current = this.lastValue;
        }
        this.lastValue = current;
        long aligned = this.decay.align(size, 0L, coroutineScope);
        // The result is the origin plus the current position plus the aligned size.
        return getVisualizerData.plus(getVisualizerData.plus(mediaFormat2.origin(), CollectionUtils.toOffset(current)), aligned);
    }
}
