/*
 * Backs the library screen with state flows. On construction it publishes grouped items from the
 * on-disk cache, restores followed artists saved in shared preferences, starts observer tasks, and
 * launches the library, followed-artist and recent loads. loadLibrary and refreshLibrary start
 * background loads on the IO dispatcher and return their jobs. startLoading guards a load-more
 * task with the loading flag, and publishItems turns cachedItems into a PageLoaded state. Every
 * *Alias and *Flow field refers to the same flow object as its state field, so a write through one
 * is seen through the others.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.music.spotui.data.entity.ArtistsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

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
    /**
     * Set from the constructor's cache read. publishItems does nothing while it is null.
     */
    public volatile List cachedItems;
    public final BravoWindow loadingState;
    public final BravoWindow loadingAlias;
    /** The podcasts the Podcasts chip shows (ArtistRepository.loadItems), loaded on refreshLibrary. */
    public final MutableStateFlow libraryState = StateFlowKt.MutableStateFlow(new LoadingState());
    // What the library screen collects: entries, account, followed artists, podcasts, refreshing.
    public final MutableStateFlow entriesFlow;
    public final MutableStateFlow accountFlow;
    public final MutableStateFlow selectionFlow;
    public final MutableStateFlow filteredFlow;
    public final MutableStateFlow refreshingFlow;

    public LibraryViewModel() {
        super();
        ConfigHolder configHolder = ServiceLocator.config();
        Application application = ServiceLocator.application();
        ArtistRepository artistRepository = ServiceLocator.artists();
        this.repository = configHolder;
        this.appContext = application;
        this.preferences = artistRepository;
        // The state flows are created before the cache is read, because publishItems writes to
        // libraryItemsState.
        this.libraryItemsState = StateFlowKt.MutableStateFlow(new LoadingState());
        this.libraryItemsAlias = this.libraryItemsState;
        this.followedState = StateFlowKt.MutableStateFlow(new LoadingState());
        this.followedAlias = this.followedState;
        Collection followed = EmptyItems.INSTANCE;
        this.followedArtistsState = SizeFactory.create(followed);
        this.followedArtistsAlias = this.followedArtistsState;
        this.recentState = StateFlowKt.MutableStateFlow(new LoadingState());
        this.recentAlias = this.recentState;
        List cached = LibraryCache.readCache(this.appContext);
        // An empty cache publishes nothing and leaves the items state at its initial LoadingState.
        if (!cached.isEmpty()) {
            this.cachedItems = cached;
            publishItems();
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveLibraryTask(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveFollowedTask(this, null));
        // restore the followed artists cached from the previous session
        cache: {
            Object result;
            try {
                // Mode 0 is Context.MODE_PRIVATE. A missing key breaks out of the block and leaves
                // followed as the empty collection.
                String string = this.appContext.getSharedPreferences("LibraryCache", 0).getString("followedArtists", null);
                if (string == null) {
                    break cache;
                }
                JSONArray array = new JSONArray(string);
                IntRangeValue range = RangeUtils.until(0, array.length());
                ArrayList artists = new ArrayList<>(CollectionUtils.sizeOr(range, 10));
                Iterator<Integer> iterator = range.iterator();
                while (iterator.hasNext()) {
                    // name and coverUri are required: getString throws if either is missing, and
                    // the catch then turns the whole result into a failure. id falls back to an
                    // empty string.
                    JSONObject jsonObject = array.getJSONObject(iterator.next());
                    artists.add(new ArtistsModel(jsonObject.getString("name"),
                            jsonObject.getString("coverUri"),
                            jsonObject.optString("id", "")));
                }
                result = artists;
            } catch (Throwable e) {
                result = Failures.create(e);
            }
            EmptyItems emptyItems = EmptyItems.INSTANCE;
            // A failure yields the empty collection, so one malformed entry discards every
            // restored artist.
            followed = (List) (result instanceof Result.Failure ? emptyItems : result);
        }
        // Only a non-empty restore replaces the initial empty artist list.
        if (!followed.isEmpty()) {
            BravoWindow artistsState = this.followedArtistsState;
            artistsState.setValue(followed);
        }
        loadLibrary();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Both loads run on the IO dispatcher and start after the restore has already set the
        // cached artists.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadFollowedArtistsTask(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadRecentTask(this, null));
        this.loadingState = SizeFactory.create(Boolean.FALSE);
        this.loadingAlias = this.loadingState;
        this.entriesFlow = this.libraryItemsAlias;
        this.accountFlow = this.followedAlias;
        this.selectionFlow = this.followedArtistsAlias;
        this.filteredFlow = this.libraryState;
        this.refreshingFlow = this.loadingAlias;
    }

    public final JobHandle loadLibrary() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        return BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadLibraryTask(this, null));
    }

    public final JobHandle refreshLibrary() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        return BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshLibraryTask(this, null));
    }

    public final void startLoading() {
        BravoWindow loading = this.loadingState;
        // Returns at once while a load is marked as running, so repeated calls launch at most one
        // task until the flag is set back to false.
        if ((Boolean) loading.getValue()) {
            return;
        }
        Boolean loadingNow = Boolean.TRUE;
        loading.setValue(loadingNow);
        // Launched with an empty context, so the task runs on the view model scope's own
        // dispatcher rather than on IO.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoreTask(this, null));
    }

    public final void publishItems() {
        List items = this.cachedItems;
        if (items == null) {
            return;
        }
        BravoWindow itemsState = this.libraryItemsState;
        // Groups the cached list with a null first argument and then wraps the result as a loaded
        // page.
        List grouped = LibraryCache.group(null, items);
        PageLoaded ready = new PageLoaded(grouped);
        itemsState.setValue(ready);
    }
}
