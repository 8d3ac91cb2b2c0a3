package unnamed;

/** A candidate point of a transition (TransitionPlanner): its value, score, a third measure and why it was picked. */
public final class Rating {
    public final double value;
    public final double score;
    public final double extra;
    public final String reason;

    public Rating(double value, double score, double extra, String reason) {
        this.value = value;
        this.score = score;
        this.extra = extra;
        this.reason = reason;
    }
}
