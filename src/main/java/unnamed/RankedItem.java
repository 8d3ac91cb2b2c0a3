package unnamed;

/** An item with a rank and its place in the list it came in (NowPlayingUtils.firstFromList picks the best: lowest rank, then earliest). */
public final class RankedItem {
    public final int rank;
    public final int position;

    public RankedItem(int rank, int position) {
        this.rank = rank;
        this.position = position;
    }
}
