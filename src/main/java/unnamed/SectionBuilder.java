/*
 * Builds lazy-list content for several screens from one Function1 class; the constructor that is
 * called fixes a tag, and invoke picks its branch by that tag. Tag 0 lays out an artist's
 * releases, tag 1 an extension's detail page, and tag 2 the storage cache settings. Each of these
 * casts args to a ComposeBuilder and adds keyed items to it. Tag 3 passes the stored values and a
 * Long argument to SectionFactory.create. All four constructors share nine untyped slots, so each
 * constructor and its invoke branch must agree on which slot holds which value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.content.Context;

import app.galnezo.extensions.Ask;
import app.galnezo.extensions.Catalog;
import app.galnezo.extensions.Manifest;
import app.galnezo.extensions.Store;
import app.galnezo.extensions.StoreAction;
import app.revera.R;

import com.music.spotui.data.entity.AlbumsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The field names first to ninth name slots, not roles. A slot holds a different value under each
 * tag, and invoke casts it back to the type that the matching constructor stored.
 */
public final class SectionBuilder implements Function1 {
    /**
     * Set once by the constructor and never changed; 0, 1 and 2 select a switch case in invoke,
     * and 3 reaches the SectionFactory call after the switch.
     */
    public final byte tag;

    /**
     * Tag 3. The slots are read back at the end of invoke in exactly the order that
     * SectionFactory.create takes its parameters, so moving a value to another slot changes which
     * argument it becomes.
     */
    public SectionBuilder(SectionSpec section, ListState albumsState, ListState singlesState, List featuredAlbums, List untypedAlbums, ListState sortByState, List categories, ListState navigateToState, Set sectionsState) {
        this.tag = (byte)3;

        this.first = section;
        this.second = albumsState;
        this.third = singlesState;
        this.fourth = featuredAlbums;
        this.seventh = untypedAlbums;
        this.ninth = sortByState;
        this.sixth = categories;
        this.fifth = navigateToState;
        this.eighth = sectionsState;
    }

    /**
     * Untyped slots whose meaning depends on tag; because the declaration order differs from the
     * assignment order, check each constructor before reusing a slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object seventh;
    public final Object ninth;
    public final Object sixth;
    public final Object fifth;
    public final Object eighth;

    /**
     * Tag 1. Slot eighth holds the id used to look up the installed extension, second holds the
     * show-all state, and seventh holds the categories state passed to the state row.
     */
    public SectionBuilder(Pair2 links, String extId, MutableState extensionsState, MutableState currentState, MutableState showAllState, LaunchScope scope, Context context, Navigator navigator, MutableState categoriesState) {
        this.tag = (byte)1;

        this.first = links;
        this.eighth = extId;
        this.sixth = extensionsState;
        this.fifth = currentState;
        this.second = showAllState;
        this.third = scope;
        this.fourth = context;
        this.ninth = navigator;
        this.seventh = categoriesState;
    }

    /**
     * Tag 0. Note that third holds the untyped list and fourth the featured list, sixth holds the
     * sort state, and fifth holds the page state.
     */
    public SectionBuilder(ArrayList albums, ArrayList singles, List featured, ArrayList untyped, AlbumsModel latestAlbum, Navigator navigator, MutableState sortByState, MutableState pageState, String artistName) {
        this.tag = (byte)0;

        this.first = albums;
        this.second = singles;
        this.fourth = featured;
        this.third = untyped;
        this.seventh = latestAlbum;
        this.ninth = navigator;
        this.sixth = sortByState;
        this.fifth = pageState;
        this.eighth = artistName;
    }

    /**
     * Tag 2. Slot ninth is read back as the state given to the remove-cache row, and eighth is
     * read back as that row's key string.
     */
    public SectionBuilder(Integer cacheVersion, LinkedHashMap activeSongs, LaunchScope scope, Context context, MutableState clearedSize, MutableState cacheSize, MutableState counter, String cacheDir, MutableState navigator) {
        this.tag = (byte)2;
        CacheVersions versions = CacheVersions.instance;

        this.first = cacheVersion;
        this.second = activeSongs;
        this.third = scope;
        this.fourth = context;
        this.fifth = clearedSize;
        this.sixth = cacheSize;
        this.seventh = counter;
        this.eighth = cacheDir;
        this.ninth = navigator;
    }

    @Override
    public final Object invoke(Object args) {
        // There is no default case, so tag 3, and any other value, falls through to the
        // SectionFactory call below.
        switch (this.tag) {
            case 0: {
                ArrayList albums = (ArrayList)this.first;
                ArrayList singles = (ArrayList)this.second;
                List featured = (List)this.fourth;
                ArrayList untyped = (ArrayList)this.third;
                AlbumsModel latest = (AlbumsModel)this.seventh;
                Navigator navigate = (Navigator)this.ninth;
                MutableState currentState = (MutableState)this.sixth;
                MutableState lastState = (MutableState)this.fifth;
                String artist = (String)this.eighth;
                ComposeBuilder $this$composables = (ComposeBuilder)args;

                Unit done = Unit.INSTANCE;

                // getClass() throws NullPointerException on a null receiver, so a null builder
                // fails here before any item is added.
                $this$composables.getClass();
                ScreenContentLambda2 screen = new ScreenContentLambda2(navigate, (byte)0);
                // The screen content item and the section header are added first on every call,
                // whatever the sort value is.
                ComposeBuilder.item($this$composables, null, new KeyedComposable(-1064523500, true, screen), 3);
                SectionHeaderLambda header = new SectionHeaderLambda(featured, currentState, (byte)0);
                ComposeBuilder.item($this$composables, null, new KeyedComposable(1311890571, true, header), 3);
                // The notice is added only when the page state holds an EmptyDelegate; the release
                // sections below are still laid out.
                if ((PageState)lastState.getValue() instanceof EmptyDelegate) {
                    ComposeBuilder.item($this$composables, null, ArtistHeaders.emptyNotice, 3);
                }

                ArrayList maps;
                // All four lists are grouped up front, each with its own label and DataMapper, and
                // the results feed the DispatchFunction key providers used below.
                maps = CopyLinkIcons.groupItems("album", albums, new DataMapper((byte)12));
                ArrayList smaps = CopyLinkIcons.groupItems("single", singles, new DataMapper((byte)13));
                ArrayList fmaps = CopyLinkIcons.groupItems("featured", featured, new DataMapper((byte)14));
                ArrayList umaps = CopyLinkIcons.groupItems("untyped", untyped, new DataMapper((byte)15));
                // currentState must hold a non-null String, because hashCode throws
                // NullPointerException otherwise. Each hash case is confirmed with equals, so a
                // colliding string falls through to the full layout.
                String sort = (String)currentState.getValue();
                // A match on "albums", "featured" or "singles" lists only that one section and
                // returns. Any other value builds the full layout after the switch. For example,
                // "singles" gives singles.size() items keyed through smaps.
                switch(sort.hashCode()) {
                    case -1415163932:
                        if (sort.equals("albums")) {
                            int count = albums.size();
                            DispatchFunction keys = new DispatchFunction(maps, (byte)5);
                            SectionItemsLambda items = new SectionItemsLambda(albums, navigate, artist, (byte)3);
                            ComposeBuilder.items($this$composables, count, keys, new KeyedComposable(1495450005, true, items), 4);
                            return done;
                        }
                        // A matching hash with different text reaches here and continues into the
                        // full layout, not into another case.
                        break;
                    case -290659282:
                        if (sort.equals("featured")) {
                            int count = featured.size();
                            DispatchFunction keys = new DispatchFunction(fmaps, (byte)8);
                            FeaturedItemsLambda items = new FeaturedItemsLambda(featured, navigate, artist, (byte)0);
                            ComposeBuilder.items($this$composables, count, keys, new KeyedComposable(-1363994275, true, items), 4);
                            return done;
                        }
                        break;
                    case 2094531883:
                        if (sort.equals("singles")) {
                            int count = singles.size();
                            DispatchFunction keys = new DispatchFunction(smaps, (byte)6);
                            SectionItemsLambda items = new SectionItemsLambda(singles, navigate, artist, (byte)4);
                            ComposeBuilder.items($this$composables, count, keys, new KeyedComposable(811922046, true, items), 4);
                            return done;
                        }
                }

                // The full layout starts with the latest release, added only when latest is
                // non-null, under a header and with the fixed key "latest".
                if (latest != null) {
                    ComposeBuilder.item($this$composables, null, ArtistHeaders.latestHeader, 3);
                    LatestReleaseLambda latestItem = new LatestReleaseLambda((byte) 0, navigate, latest, artist);
                    ComposeBuilder.item($this$composables, "latest", new KeyedComposable(-660327156, true, latestItem), 2);
                }

                // Each section and its header are added only when the section's list is non-empty,
                // so no header appears without items.
                if (!albums.isEmpty()) {
                    ComposeBuilder.item($this$composables, null, ArtistHeaders.albumsHeader, 3);
                    int count = albums.size();

                    SectionItemsLambda sections = new SectionItemsLambda(albums, navigate, artist, (byte)0);
                    DispatchFunction items = new DispatchFunction(maps, (byte)2);

                    ComposeBuilder.items($this$composables, count, items, new KeyedComposable(-743536071, true, sections), 4);
                }

                if (!singles.isEmpty()) {
                    ComposeBuilder.item($this$composables, null, ArtistHeaders.singlesHeader, 3);
                    int count = singles.size();

                    SectionItemsLambda sections = new SectionItemsLambda(singles, navigate, artist, (byte)1);
                    DispatchFunction items = new DispatchFunction(smaps, (byte)3);
                    ComposeBuilder.items($this$composables, count, items, new KeyedComposable(-436761616, true, sections), 4);
                }

                // The untyped list gets the generic releases header only when both albums and
                // singles are empty. For example, with 0 albums, 2 singles and 3 untyped releases,
                // the 3 untyped items follow the singles without a header of their own.
                if (!untyped.isEmpty()) {
                    if (albums.isEmpty() && singles.isEmpty()) {
                        ComposeBuilder.item($this$composables, null, ArtistHeaders.releasesHeader, 3);
                    }
                    int count = untyped.size();

                    SectionItemsLambda sections = new SectionItemsLambda(untyped, navigate, artist, (byte)2);
                    DispatchFunction items = new DispatchFunction(umaps, (byte)4);

                    ComposeBuilder.items($this$composables, count, items, new KeyedComposable(2098845809, true, sections), 4);
                }

                return done;
            }
            // Extension detail page: it adds a fixed sequence of keyed rows, some of them
            // conditional, for one catalog entry.
            case 1: {
                Pair2 links = (Pair2)this.first;
                String id = (String)this.eighth;
                MutableState eS = (MutableState)this.sixth;
                MutableState cS = (MutableState)this.fifth;
                MutableState aS = (MutableState)this.second;
                LaunchScope scope = (LaunchScope)this.third;
                Context context = (Context)this.fourth;
                Navigator nav = (Navigator)this.ninth;
                MutableState catS = (MutableState)this.seventh;
                ComposeBuilder composables = (ComposeBuilder)args;

                Unit d = Unit.INSTANCE;
                composables.getClass();
                // Without a links pair, only the "missing" placeholder is added and nothing else
                // is built.
                if (links == null) {
                    ComposablesKt.plainItem(composables, "missing", SizeFactory.missingContent);
                } else {
                    String extId = (String)links.component1();
                    Catalog.Entry entry = (Catalog.Entry) links.component2();
                    // The installed extension is looked up by the id in slot eighth, not by the
                    // extId taken from the pair.
                    Extension installed = ((ExtensionsState)eS.getValue()).find(id);
                    Store st = Store.INSTANCE;
                    Integer installedVersion;
                    // installedVersion stays null when nothing is installed, and Store.action
                    // receives it together with the entry and a fixed version string.
                    if (installed != null) {
                        installedVersion = installed.getVersionCode();
                    } else {
                        installedVersion = null;
                    }
                    StoreConfig config = StoreDefaults.config;
                    StoreAction action = st.action(entry, installedVersion, "1.0.6");
                    Manifest preview = entry.preview();
                    ExtensionHeaderLambda cb = new ExtensionHeaderLambda(entry, extId, installed, id, (byte)4);
                    ComposeBuilder.item(composables, "ext:header", new KeyedComposable(-1687872541, true, cb), 2);
                    // The rating row and the row below each check getRepo separately, so both
                    // appear together or neither does.
                    if (entry.getRepo() != null) {
                        KeyedComposable fn = new KeyedComposable( 98743605, true,
                                    new ExtensionRatingLambda(entry, cS, aS, (byte)10));
                        ComposeBuilder.item(composables, "ext:rating", fn, 2);
                    }

                    if (entry.getRepo() != null) {
                        KeyedComposable fn = new KeyedComposable( 1105666294, true, new ExtensionRowLambda(entry, (byte)0));
                        ComposeBuilder.item(composables, "ext:rate", fn, 2);
                    }

                    // The state row gets the computed action together with the launch scope,
                    // context, navigator and categories state it needs.
                    ExtensionStateLambda ext = new ExtensionStateLambda(action, entry, installed, id, scope, context, extId, nav, catS);
                    ComposeBuilder.item(composables, "ext:state", new KeyedComposable(-1036640934, true, ext), 2);
                    // The description is shown only when it is non-null and not blank. A text made
                    // only of whitespace counts as blank, so it is hidden.
                    if (!(entry.getDescription() == null || StringsKt.isBlank(entry.getDescription()))) {
                        ExtensionDescriptionLambda section = new ExtensionDescriptionLambda(entry, (byte)0);
                        ComposablesKt.plainItem(composables, "description", new KeyedComposable(-1629957546, true, section));
                    }

                    KeyedComposable section = new KeyedComposable(-29718245, true, new ExtensionRowLambda(entry, (byte)1));
                    ComposeBuilder.item(composables, "ext:tags", section, 2);
                    // The changelog follows the same rule as the description: it is skipped when
                    // null or blank.
                    if (!(entry.getChangelog() == null || StringsKt.isBlank(entry.getChangelog()))) {
                        ComposablesKt.titledItem(composables, "changelog",null,Integer.valueOf(R.string.extension_changelog),null, new ExtensionTextLambda(entry, (byte)0), 22);
                    }

                    KeyedComposable block = new KeyedComposable(977204444, true,
                                new ExtensionClashLambda(entry, eS, (byte)11));

                    ComposeBuilder.item(composables, "ext:clash", block, 2);

                    // The asks are sorted once, and that same sorted list feeds both the actions
                    // item and the critical check below.
                    List asksShown = ListOps.sortedWith(preview.asksShown(), new SortComparator((byte)1));

                    ComposablesKt.titledItem(composables, "actions", null, R.string.actions_title, null,new ActionDispatcher2(asksShown,(byte)4), 22);

                    // Show the warning once if any of the shown asks is critical
                    if (!asksShown.isEmpty()) {
                        Iterator asks = asksShown.iterator();
                        while(asks.hasNext()) {
                            Ask ask = (Ask)asks.next();

                            // break stops at the first critical ask, so only one "critical" item
                            // is added. With asks [normal, critical, critical], the item is added
                            // at the second ask and the loop ends.
                            if (ask.getCritical()) {
                                ComposablesKt.plainItem(composables, "critical", SizeFactory.criticalContent);
                                break;
                            }
                        }
                    }

                    // The details and links items close the page in every case where links is
                    // non-null.
                    ComposablesKt.titledItem(composables, "details",null,Integer.valueOf(R.string.extension_details),null, new ExtensionTextLambda(entry, (byte)1), 22);
                    ComposablesKt.titledItem(composables, "links",null, null,null,new SwitchLambda2(entry, context, (byte)6), 30);
                }
                return d;
            }
            // Storage settings: a media cache row, a caches row and, when present, a remove row.
            case 2: {
                Integer cachedVersion = (Integer)this.first;
                CacheVersions vs = CacheVersions.instance;

                LinkedHashMap sizeRef = (LinkedHashMap)this.second;
                LaunchScope scope = (LaunchScope)this.third;
                Context context = (Context)this.fourth;
                MutableState vsRef = (MutableState)this.fifth;
                MutableState size$delegate = (MutableState)this.sixth;
                MutableState stateDelegate = (MutableState)this.seventh;
                String stateKey = (String)this.eighth;

                MutableState removalState = (MutableState)this.ninth;
                ComposeBuilder composables = (ComposeBuilder)args;

                Unit done = Unit.INSTANCE;

                composables.getClass();

                // The description defaults to the detail text.
                Integer resId = R.string.settings_storage_media_cache;
                int description = R.string.settings_storage_media_cache_detail;

                // The restart text replaces the detail text only when a cached version is known
                // and differs from the current one. For example, cached 3 with current 4 shows the
                // restart text, while a null cached version keeps the detail text.
                if (cachedVersion != null) {
                   int currentVersion = CacheVersions.currentVersion();
                   if (cachedVersion.intValue() != currentVersion) {
                         description = R.string.settings_storage_media_cache_restart;
                   }
                }
                // The media row reads the LinkedHashMap from slot second.
                MediaCacheLambda media = new MediaCacheLambda(sizeRef, (byte)0);
                ComposablesKt.titledItem(composables, "media", null,resId, description, media, 6);

                // The caches row receives the scope, the context and the three states from slots
                // fifth, sixth and seventh.
                CachesLambda caches = new CachesLambda(scope, context, vsRef, size$delegate, stateDelegate);
                ComposablesKt.titledItem(composables, "caches", null, null, null, caches, 30);

                // The decision reads the static OfflineCache.songs at build time, so the remove
                // row appears only if songs is non-empty while this builder runs.
                if (!OfflineCache.songs.isEmpty()) {
                    RemoveCacheLambda remove = new RemoveCacheLambda(stateKey, removalState, (byte)2);
                    ComposablesKt.titledItem(composables, "remove", null, null, null, remove, 30);
                }

                return done;
            }
        }

        // Reached only for tag 3. args must be a Long or the cast throws ClassCastException, and
        // the slots map back to create's parameters in the order the tag-3 constructor stored
        // them.
        return SectionFactory.create((SectionSpec)this.first,
                (ListState) this.second, (ListState)this.third,
                (List)this.fourth, (List)this.seventh,
                    (ListState)this.ninth, (List)this.sixth,
                        (ListState)this.fifth, (Set) this.eighth,
                            (Long) args);
    }
}
