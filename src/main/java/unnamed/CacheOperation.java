/*
 * Runs one of eight deferred jobs chosen by kind, each taking a key and a value string. Cases 0
 * and 4 fetch through helper classes, and cases 5, 6 and the default run searches. Cases 1 to 3
 * edit cached playlists. They read an entry from a shared PlaylistRegistry map and put back a
 * replacement instead of changing the stored object. The fetching and searching cases return their
 * result, and the playlist cases return Unit.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public final class CacheOperation implements Function0 {

    public CacheOperation(String key, String value, byte kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
            return CacheTasks.fetch(key, value);
        }
            case 1: {
            CacheMap map = PlaylistRegistry.playlists;
            Playlist item = (Playlist) map.get(key);
            // An unknown key is ignored, and the value is trimmed before use, so "  Mix " is
            // passed to the copy as "Mix".
            if (item != null) {
                map.put(key, Playlist.copy(item, StringsKt.trim(value).toString(), null, 13));
            }
            return Unit.a;
        }
            case 2: {
            CacheMap map = PlaylistRegistry.playlists;
            Playlist item = (Playlist) map.get(key);
            if (item != null) {
                // Every track whose id equals value is dropped, including duplicates, and a copy
                // built from the filtered list replaces the map entry.
                Iterable entries = item.tracks;
                ArrayList filtered = new ArrayList();
                for (Object element : entries) {
                    TrackEntry entry = (TrackEntry) element;
                    if (!entry.id.equals(value)) {
                        filtered.add(element);
                    }
                }
                map.put(key, Playlist.copy(item, null, filtered, 11));
            }
            return Unit.a;
        }
            case 3: {
            CacheMap map = PlaylistRegistry.playlistTracks;
            Iterable tracks = (List) map.get(key);
            // A missing key is treated as an empty list, so nothing is kept and the key ends up
            // removed.
            if (tracks == null) tracks = EmptyList.INSTANCE;
            ArrayList kept = new ArrayList();
            for (Object element : tracks) {
                TrackEntry entry = (TrackEntry) element;
                if (!entry.id.equals(value)) {
                    kept.add(element);
                }
            }
            // A list emptied by the removal is deleted rather than stored empty, so later lookups
            // see the key as absent.
            if (kept.isEmpty()) {
                map.remove(key);
            } else {
                map.put(key, kept);
            }
            return Unit.a;
        }
            case 4: {
            return LyricsFetcher3.fetch(key, value);
        }
            case 5: {
            // Key is the YouTube search query and value is the single content filter; the sort
            // filter is empty.
            SearchExtractor extractor = ServiceList.YouTube.getSearchExtractor(key, CollectionUtils.singletonListOf(value), "");
            extractor.fetchPage();
            JobGuard.ensureActive();
            Iterable items = extractor.getInitialPage().getItems();
            ArrayList filtered = new ArrayList();
            for (Object element : items) {
                // Only stream items are kept; other result kinds such as channels or playlists are
                // skipped.
                if (element instanceof StreamInfoItem) {
                    filtered.add(element);
                }
            }
            int size = CollectionUtils.sizeOrDefault(filtered, 10);
            ArrayList hits = new ArrayList(size);
            for (StreamInfoItem stream : (ArrayList<StreamInfoItem>) filtered) {
                String id = StringsKt.replace(stream.getUrl(), "://music.youtube.com/", "://www.youtube.com/", false);
                String title = stream.getName();
                String artist = stream.getUploaderName();
                // A missing uploader becomes an empty artist string, so SearchHit never receives
                // null there.
                if (artist == null) artist = "";
                long duration = stream.getDuration();
                hits.add(new SearchHit(id, title, artist, duration));
            }
            return hits;
        }
            case 6: {
            return SearchSources.First.search(key, value);
        }
            default: {
            return SearchSources.Second.search(key, value);
        }
        }
    }

    public final byte kind;
    public final String key;
    public final String value;
}
