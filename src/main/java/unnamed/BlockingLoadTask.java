/*
 * Runs one blocking load that feeds bytes from a data source into the holder's extractor until the
 * extractor stops or the task is canceled. nextPosition carries progress between calls, so a later
 * load() resumes where the previous one stopped instead of reparsing. cancelLoad may be called
 * from another thread, and the volatile flag is checked before each read.
 */
package unnamed;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class BlockingLoadTask extends BaseLoader {
    public SeekPoint seekPoint;
    public long nextPosition;
    public volatile boolean loadCanceled;
    public final ExtractorHolder extractorHolder;

    public BlockingLoadTask(DataSource dataSource, DataSpec dataSpec, TrackFormat trackFormat,
                             int trackType, Object trackData, ExtractorHolder extractorHolder) {
        super(dataSource, dataSpec, 2, trackFormat, trackType, trackData, -9223372036854775807L, -9223372036854775807L);
        this.extractorHolder = extractorHolder;
    }

    @Override
    public final void load() throws EOFException, FileNotFoundException, InterruptedIOException,
            UnsupportedEncodingException, ChunkException, ParserFailureException, DataSourceException, ReadException {
        // Only a load starting at offset zero initializes the extractor with seekPoint; a resumed
        // load keeps the extractor's parser state.
        if (nextPosition == 0) {
            extractorHolder.initialize(seekPoint, -9223372036854775807L, -9223372036854775807L);
        }
        try {
            DataSpec loadSpec = dataSpec.subrange(nextPosition);
            ProgressInput input = new ProgressInput(this.dataSource, loadSpec.position, this.dataSource.open(loadSpec));
            try {
                while (!loadCanceled) {
                    int result = extractorHolder.extractor.read(input, ExtractorHolder.positionHolder);
                    // The extractor must never return 1 here; 0 means keep reading, and any other
                    // value ends the loop.
                    Checks.checkState(result != 1);
                    if (result != 0) {
                        break;
                    }
                }
            } finally {
                // Runs even on failure or cancel. For example, with dataSpec.position 1000 and
                // input stopping at 1500, it stores 500, and the next load opens the subrange from
                // there.
                nextPosition = input.position - dataSpec.position;
                Listener listener = extractorHolder.listener;
            }
        } finally {
            MusicUtils.closeQuietly(this.dataSource);
        }
    }

    @Override
    public final void cancelLoad() {
        this.loadCanceled = true;
    }
}
