/*
 * Tests a PlaylistSnapshot against two stored queue items and a flag and returns a boxed Boolean.
 * Kind 0 delegates to QueueFilter.matches, and every other kind delegates to
 * SnapshotFilter.matches.
 */
package unnamed;

/**
 * Predicate over a {@link PlaylistSnapshot}, picked by {@code kind}.
 */
public final class FilterPredicate2
implements ValueAction {
    public final byte kind;
    public final QueueItem first;
    public final QueueItem second;
    public final boolean flag;

    public FilterPredicate2(QueueItem queueItem, QueueItem queueItem2, boolean flag, byte kind) {
        this.kind = kind;
        this.first = queueItem;
        this.second = queueItem2;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object object) {
        byte kind = this.kind;
        boolean flag = this.flag;
        QueueItem queueItem = this.second;
        QueueItem queueItem2 = this.first;
        PlaylistSnapshot playlistSnapshot = (PlaylistSnapshot) object;
        boolean matches;
        switch (kind) {
            case 0: {
                // The item stored as first is passed first and second is passed second, even
                // though the local names are swapped.
                matches = QueueFilter.matches(queueItem2, queueItem, flag, playlistSnapshot);
                break;
            }
            default: {
                matches = SnapshotFilter.matches(queueItem2, queueItem, flag, playlistSnapshot);
                break;
            }
        }
        return matches;
    }
}
