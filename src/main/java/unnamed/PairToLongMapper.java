/*
 * Shared singleton that maps a LongPair to a LongValue by passing its two fields to
 * MathOps.combine; toLongValue returns the unboxed result.
 */
package unnamed;

public final class PairToLongMapper extends LambdaImpl implements ValueAction {
    public static final PairToLongMapper INSTANCE = new PairToLongMapper();

    public PairToLongMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return new LongValue(toLongValue((LongPair) obj));
    }

    public final long toLongValue(LongPair pair) {
        return MathOps.combine(pair.first, pair.second);
    }
}
