package unnamed;

import static org.junit.Assert.assertEquals;

import com.music.spotui.data.entity.LibraryEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The library shows a custom order as the user saved it. */
public class LibrarySortOrderTest {

    private static LibraryEntry entry(String id, String folderUri) {
        return new LibraryEntry(id, id, "", "", true, "spotify:playlist:" + id, "", "", !folderUri.isEmpty(), folderUri, false, "");
    }

    @Test
    public void theCustomOrderFollowsTheSavedFolderKeys() {
        LibraryEntry a = entry("a", "");
        LibraryEntry b = entry("b", "spotify:folder:b");
        LibraryEntry c = entry("c", "");
        // Saved keys are the entries' folder keys: the folder URI, else the Spotify id.
        List<String> saved = List.of("c", "spotify:folder:b", "a");
        List<?> shown = LibrarySortOrder.applyOrder(new ArrayList<>(List.of(a, b, c)), SortOrder.CUSTOM, saved, 0);
        assertEquals(List.of(c, b, a), shown);
    }
}
