/*
 * Flow collector that times search page states against a start time from
 * SystemClock.elapsedRealtime. It writes one line per loaded or failed state into the caller's
 * message list. The first loaded state also stores its elapsed time in the shared LongRef, and
 * other state types are ignored.
 */
package unnamed;

import android.os.SystemClock;

import com.music.spotui.data.entity.SearchResults;

import java.util.ArrayList;
import kotlin.jvm.internal.Ref;

public final class SearchTimingCollector implements FlowCollector2 {
    public final long startTime;
    public final Ref.LongRef firstResultTime;
    public final ArrayList<String> messages;

    public SearchTimingCollector(long j, Ref.LongRef longRef, ArrayList<String> arrayList) {
        this.startTime = j;
        this.firstResultTime = longRef;
        this.messages = arrayList;
    }

    @Override
    public final Object emit(Object obj, CoroutineContinuation continuation) {
        PageState it = (PageState) obj;
        // Elapsed milliseconds since startTime, which must come from the same clock to be
        // meaningful.
        long nowMs = SystemClock.elapsedRealtime() - this.startTime;
        if ((it instanceof PageLoaded) == true) {
            // A negative value marks the time as unset, so only the first loaded state records it
            // and later ones leave it alone.
            if (this.firstResultTime.element < 0) {
                this.firstResultTime.element = nowMs;
            }
            SearchResults items = (SearchResults) ((PageLoaded) it).data;
            int numberOfSongs = items.getSongs().size();
            int numberOfArtists = items.getArtists().size();
            int numberOfAlbums = items.getAlbums().size();
            int numberOfPlaylists = items.getPlaylists().size();
            // The line starts with the elapsed time and song count, adds the artist and album
            // counts through HashUtils.appendSection, and ends with the playlist count.
            StringBuilder builder = new StringBuilder();
            builder.append(nowMs);
            builder.append(" ms: ");
            builder.append(numberOfSongs);
            builder.append(" songs, ");
            HashUtils.appendSection(builder, numberOfArtists, " artists, ", numberOfAlbums, " albums, ");
            builder.append(numberOfPlaylists);
            builder.append(" playlists");
            this.messages.add(builder.toString());
        } else if ((it instanceof ErrorState) == true) {
            // Errors record only the elapsed time and the error's string form.
            this.messages.add(nowMs + " ms: error " + ((ErrorState) it).error);
        }
        return UnitValue.INSTANCE;
    }
}
