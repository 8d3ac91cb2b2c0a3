/*
 * Subtitle input buffer with a sort order. Buffers without flag 4 come first, then buffers sort by
 * timeUs ascending, then by weight ascending.
 */
package unnamed;

import androidx.media3.extractor.text.SubtitleInputBuffer;

public final class SortableTime extends SubtitleInputBuffer implements Comparable {

    public SortableTime(int pool) {
        super();
    }

    public long weight;

    @Override  // java.lang.Comparable
    public final int compareTo(Object o) {
        SortableTime other = (SortableTime) o;
        // Example: with equal flags, timeUs 100 against 200 gives -1. Only equal timeUs fall
        // through to the weight comparison.
        if (!this.getFlag(4) != !other.getFlag(4)) {
            return this.getFlag(4) ? 1 : -1;
        } else {
            long timeDiff = this.timeUs - other.timeUs;
            if (timeDiff != 0L) {
                return timeDiff > 0L ? 1 : -1;
            } else {
                timeDiff = this.weight - other.weight;
                if (timeDiff == 0L) {
                    return 0;
                } else {
                    return timeDiff <= 0L ? -1 : 1;
                }
            }
        }
    }
}
