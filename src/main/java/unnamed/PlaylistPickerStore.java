package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The playlists offered when adding songs to a playlist: the loaded ones by id, the ones picked
 * last and the pick still open. Kept on disk in the "playlist_pickers" preferences.
 */
public final class PlaylistPickerStore {
    public static final PlaylistPickerStore INSTANCE = new PlaylistPickerStore();
    public static final Map<String, Object> pickerCache = new ConcurrentHashMap<>();
    public static final List<String> pickerHistory = new CopyOnWriteArrayList<>();
    public static volatile Object pendingPicker;

    private PlaylistPickerStore() {
    }
}
