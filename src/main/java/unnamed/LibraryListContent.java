/*
 * Fills a lazy list in up to three sections: one entry per element of the state-held list, then an
 * artists header and artist rows when the artist list is non-empty, then a note item when a note
 * is present. Sections are added in that order and appear in that order. The navigator is shared
 * by entries and artist rows.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.navigation.NavController;
import com.music.spotui.data.entity.ArtistsModel;
import com.music.spotui.data.entity.LibraryEntry;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LibraryListContent implements ValueAction {
    public final Navigator2 navigator;

    public final ScreenOwner spacing;

    public final ScopeOwner arrangement;

    public final State scrollState;

    public final State listState;

    public final MutableState2 itemsState;

    public final MutableState2 expandedState;

    public final MutableState2 selectedState;

    public final Function0 content;

    public final String note;

    public final String key;

    public final int count;

    public final List items;

    public LibraryListContent(List items, String note, MutableState itemsState, String key, int count, NavController navigator, HapticFeedback spacing, State listState, State scrollState, LazyGridState arrangement, MutableState selectedState, MutableState expandedState, Function0 content) {
        this.items = items;
        this.note = note;
        this.itemsState = itemsState;
        this.key = key;
        this.count = count;
        this.navigator = navigator;
        this.spacing = spacing;
        this.listState = listState;
        this.scrollState = scrollState;
        this.arrangement = arrangement;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object listRef) {
        ScopeValue list = (ScopeValue) listRef;
        list.getClass();
        MutableState2 itemsState = this.itemsState;
        // The state value is read each time this builder runs, so the entries reflect the list
        // held at that moment.
        List ids = (List) itemsState.getValue();
        // Content type resolves to null for every entry.
        Function1 scrollIndicator = item -> null;
        int size = ids.size();
        Function1 contentType = index -> scrollIndicator.invoke(ids.get((Integer) index));
        // Entry keys come from each entry's folder key. The count and both lookups index the same
        // captured list.
        Function1 id = index -> LibrarySortOrder.getFolderKey((LibraryEntry) ids.get((Integer) index));
        Navigator2 dialogLauncher = this.navigator;
        // Each entry is composed by an XpContinuation of kind 1 that receives that list, the
        // screen's states and the items state itself.
        XpContinuation holder = new XpContinuation(ids, this.key, this.count, dialogLauncher, this.spacing, this.listState, this.scrollState, this.arrangement, this.selectedState, this.expandedState, itemsState, (byte) 1);
        list.items(size, id, null, contentType, (Function4) ComposableLambdaKt.composableLambdaInstance(-1942245546, true, holder));

        List songsIds = this.items;
        if (!songsIds.isEmpty()) {
            // The header has a null key and uses the full-span item type.
            list.item(null, LibraryBodies.fullSpan, null, LibraryBodies.artistsHeaderItem);

            int songsCount = songsIds.size();
            // The "artist:" prefix keeps these keys apart from the fixed "library:note" key. Lazy
            // list keys must be unique, so artist ids must be distinct.
            Function1 songKeys = index -> "artist:" + ((ArtistsModel) songsIds.get((Integer) index)).getId();
            Function4 pressCallback = (scope, index, composer, changed) -> {
                // Each row gets the navigator, the flag true and changed flags 0.
                LibraryBodies.artistRow((ArtistsModel) songsIds.get((Integer) index), dialogLauncher, true, (Composer) composer, 0);
                return Unit.INSTANCE;
            };
            list.items(songsCount, songKeys, null, index -> null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1117249557, true, pressCallback));
        }
        String note = this.note;
        if (note != null) {
            Function1 noteType = LibraryBodies.fullSpan;
            Function3 noteContent = (scope, composer, changed) -> {
                // The note item shows the note text with the content callback. Its fixed key lets
                // the list keep the item's state across rebuilds.
                LibraryBodies.libraryNote(note, this.content, (Composer) composer, 0);
                return Unit.INSTANCE;
            };
            list.item("library:note", noteType, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2019643815, true, noteContent));
        }
        return Unit.INSTANCE;
    }
}
