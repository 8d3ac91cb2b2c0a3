package unnamed;

import java.util.List;

/**
 * Lazy list content: the entries in itemsState, then an optional songs section with a header, then
 * an optional note.
 */
public final class LibraryListContent implements ValueAction {
    public final Navigator2 navigator;

    public final ScreenOwner spacing;

    public final ScopeOwner arrangement;

    public final MutableState2 scrollState;

    public final MutableState2 listState;

    public final MutableState2 itemsState;

    public final MutableState2 expandedState;

    public final MutableState2 selectedState;

    public final Function0 content;

    public final String note;

    public final String key;

    public final int count;

    public final List items;

    public LibraryListContent(List items, String note, MutableState2 itemsState, String key, int count, Navigator2 navigator, ScreenOwner spacing, MutableState2 listState, MutableState2 scrollState, ScopeOwner arrangement, MutableState2 selectedState, MutableState2 expandedState, Function0 content) {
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
        // The list is read once per invocation, and size and callbacks all use this same snapshot.
        List ids = (List) itemsState.getValue();
        ScrollMomentumTracker scrollIndicator = new ScrollMomentumTracker((byte) 1);
        int size = ids.size();
        JobHandle contentType = new JobHandle(scrollIndicator, ids, (byte) 22);
        ListCallback id = new ListCallback(ids, (byte) 23);
        Navigator2 dialogLauncher = this.navigator;
        XpContinuation holder = new XpContinuation(ids, this.key, this.count, dialogLauncher, this.spacing, this.listState, this.scrollState, this.arrangement, this.selectedState, this.expandedState, itemsState, (byte) 1);
        list.items(size, contentType, id, new ComposableLambdaImpl(-1942245546, true, holder));

        List songsIds = this.items;
        // An empty song list adds neither the header nor any song items.
        if (!songsIds.isEmpty()) {
            ScopeValue.item(list, null, new SwitchedMapper((byte) 27), ArtistCache.sectionHeader, 5);

            int songsCount = songsIds.size();
            ListCallback songKeys = new ListCallback(songsIds, (byte) 22);
            ConditionalChooser pressCallback = new ConditionalChooser(songsIds, dialogLauncher, (byte) 14);
            list.items(songsCount, null, songKeys, new ComposableLambdaImpl(-1117249557, true, pressCallback));
        }
        String note = this.note;
        // A null note adds no item. A non-null note is added under the fixed key "library:note".
        if (note != null) {
            SwitchedMapper noteType = new SwitchedMapper((byte) 28);
            NoteContent noteContent = new NoteContent(note, this.content, (byte) 2);
            ScopeValue.item(list, "library:note", noteType, new ComposableLambdaImpl(-2019643815, true, noteContent), 4);
        }
        return Unit.INSTANCE;
    }
}
