package unnamed;

import kotlin.jvm.functions.Function1;

/** A sort key of a RankedItem (NowPlayingUtils.firstFromList): kind 3 its rank, kind 4 its place in the list. */
public final class SortKeySelector implements Function1 {
    private final byte kind;

    public SortKeySelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        RankedItem ranked = (RankedItem) item;
        return kind == 3 ? ranked.rank : ranked.position;
    }
}
