package unnamed;

import java.io.File;
import java.util.List;

/** What OfflineCache.readIndex got from one index file: its tracks, and whether every entry parsed. */
public final class IndexResult {
    public final File file;
    public final List tracks;
    public final boolean complete;

    public IndexResult(File file, List tracks, boolean complete) {
        this.file = file;
        this.tracks = tracks;
        this.complete = complete;
    }
}
