package unnamed;

import com.music.spotui.data.entity.SongsModel;

import java.util.Comparator;

/**
 * Song orders of SongSortOrder that need no collator, by kind: 11 by duration, shortest first; 12 by
 * when they were added. A page's songs carry no date but come in the order they were added, so 12
 * keeps that order (the sort is stable).
 */
public final class LoopComparator implements Comparator<Object> {
    private final byte kind;

    public LoopComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 11: return Long.compare(((SongsModel) first).getDurationMs(), ((SongsModel) second).getDurationMs());
            case 12: return 0;
            default: throw new IllegalArgumentException("kind " + kind);
        }
    }
}
