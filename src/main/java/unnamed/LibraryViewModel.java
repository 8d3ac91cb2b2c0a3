package unnamed;

import android.app.Application;
import android.content.Context;

import com.music.spotui.data.entity.ArtistsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Library screen state: grouped items, the followed list, followed artists, recent items and a
 * loading flag. Its dependencies are taken from AppGraph at construction.
 */
public final class LibraryViewModel extends CloseableViewModel {
    public volatile boolean isInitialized;
    public final ConfigHolder repository;
    public final Context appContext;
    public final ArtistRepository preferences;
    public final BravoWindow libraryItemsState;
    public final BravoWindow libraryItemsAlias;
    public final BravoWindow followedState;
    public final BravoWindow followedAlias;
    public final BravoWindow followedArtistsState;
    public final BravoWindow followedArtistsAlias;
    public final BravoWindow recentState;
    public final BravoWindow recentAlias;
    public volatile List cachedItems;
    public final BravoWindow loadingState;
    public final BravoWindow loadingAlias;

    public LibraryViewModel() {
        super();
        ConfigHolder configHolder = AppGraph.config();
        Application application = AppGraph.application();
        ArtistRepository artistRepository = AppGraph.artists();
        this.repository = configHolder;
        this.appContext = application;
        this.preferences = artistRepository;
        this.libraryItemsState = SizeFactory.create(new LoadingDelegate());
        // The alias fields point at the same holders, so a write through either one is seen
        // through both.
        this.libraryItemsAlias = this.libraryItemsState;
        this.followedState = SizeFactory.create(new LoadingDelegate());
        this.followedAlias = this.followedState;
        Collection followed = EmptyItems.INSTANCE;
        this.followedArtistsState = SizeFactory.create(followed);
        this.followedArtistsAlias = this.followedArtistsState;
        this.recentState = SizeFactory.create(new LoadingDelegate());
        this.recentAlias = this.recentState;
        // Cached items are grouped and published before any loading starts. An empty cache leaves
        // the loading placeholder in place.
        List cached = Metrics.readCache(this.appContext);
        if (!cached.isEmpty()) {
            this.cachedItems = cached;
            publishItems();
        }
        AsyncUtils.launch(FoFragment.scopeOf(this), null, null, new ObserveLibraryTask(this, null), 3);
        AsyncUtils.launch(FoFragment.scopeOf(this), null, null, new ObserveFollowedTask(this, null), 3);
        // restore the followed artists cached from the previous session
        cache: {
            Object result;
            try {
                // If the key is missing, followed stays the empty collection.
                String string = this.appContext.getSharedPreferences("LibraryCache", 0).getString("followedArtists", null);
                if (string == null) {
                    break cache;
                }
                JSONArray array = new JSONArray(string);
                IntRangeValue range = RangeUtils.until(0, array.length());
                ArrayList artists = new ArrayList<>(CollectionUtils.sizeOr(range, 10));
                Iterator iterator = range.iterator();
                while (((RangeIterator) iterator).hasMore) {
                    // name and coverUri are required. A single missing field makes the whole parse
                    // fail and yields an empty list. id defaults to an empty string.
                    JSONObject jsonObject = array.getJSONObject(((IntCursor2) iterator).nextInt());
                    artists.add(new ArtistsModel(jsonObject.getString("name"),
                            jsonObject.getString("coverUri"),
                            jsonObject.optString("id", "")));
                }
                result = ResultBox.constructor_impl(artists);
            } catch (Throwable e) {
                result = Failures.create(e);
            }
            EmptyItems emptyItems = EmptyItems.INSTANCE;
            followed = (List) (ResultBox.isFailure_impl(result) ? emptyItems : result);
        }
        // An empty result leaves the initial empty state untouched.
        if (!followed.isEmpty()) {
            BravoWindow artistsState = this.followedArtistsState;
            artistsState.updateState(null, followed);
        }
        loadLibrary();
        ScopeHandle scope = FoFragment.scopeOf(this);
        IoDispatcher3 io = IoDispatcher3.INSTANCE;
        AsyncUtils.launch(scope, io, null, new LoadFollowedArtistsTask(this, null), 2);
        AsyncUtils.launch(FoFragment.scopeOf(this), io, null, new LoadRecentTask(this, null), 2);
        this.loadingState = SizeFactory.create(Boolean.FALSE);
        this.loadingAlias = this.loadingState;
    }

    public final JobHandle loadLibrary() {
        ScopeHandle scope = FoFragment.scopeOf(this);
        return AsyncUtils.launch(scope, IoDispatcher3.INSTANCE, null, new LoadLibraryTask(this, null), 2);
    }

    public final JobHandle refreshLibrary() {
        ScopeHandle scope = FoFragment.scopeOf(this);
        return AsyncUtils.launch(scope, IoDispatcher3.INSTANCE, null, new RefreshLibraryTask(this, null), 2);
    }

    /**
     * Returns while the flag is already true. The flag is set before the launch, so a second call
     * on the same thread does nothing.
     */
    public final void startLoading() {
        BravoWindow loading = this.loadingState;
        if ((Boolean) loading.getValue()) {
            return;
        }
        Boolean loadingNow = Boolean.TRUE;
        loading.updateState(null, loadingNow);
        AsyncUtils.launch(FoFragment.scopeOf(this), null, null, new LoadMoreTask(this, null), 3);
    }

    public final void publishItems() {
        List items = this.cachedItems;
        // Does nothing until some item list has been cached.
        if (items == null) {
            return;
        }
        BravoWindow itemsState = this.libraryItemsState;
        List grouped = ArtistLookup.group(null, items);
        ContextState ready = new ContextState(grouped);
        itemsState.updateState(null, ready);
    }
}
