package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.music.spotui.data.entity.LibraryEntry
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation

// LibraryViewModel's launched tasks.

/** Reloads the library, the followed artists and the podcasts once loaded (as a pull to refresh) when the account changes (SessionManager.accountVersion) or the library did (LibrarySync.version). */
class ObserveLibraryTask(private val viewModel: LibraryViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        merge(SessionManager.accountVersion.drop(1), LibrarySync.version.drop(1)).collect {
            viewModel.loadLibrary()
            if (viewModel.isInitialized) viewModel.refreshLibrary()
            scope.launch(Dispatchers.IO, block = LoadFollowedArtistsTask(viewModel, null))
        }
    }
}

/** The account's load (AccountLoader: loading, then the account or the error) into the account state, again whenever the account changes. */
class ObserveFollowedTask(private val viewModel: LibraryViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SessionManager.accountVersion.collectLatest {
            flow<Any> { with(AccountLoader(viewModel.preferences)) { this@flow() } }.collect { viewModel.followedState.value = it }
        }
    }
}

/** The account signed in now ("" none): what LoadLibraryTask and LoadFollowedArtistsTask read for another one is not shown (nor kept: ArtistRepository.library's folders). */
internal fun accountId(): String = if (SpotifyIntegration.isInitialized()) SpotifyIntegration.session.account.state.value.id else ""

/** Loads the library (ArtistRepository.library), keeps it in LibraryCache and publishes it (unless the account changed meanwhile, or a load started after it has published); a failure shows only without a cache, else the cache less what the phone removed. */
class LoadLibraryTask(private val viewModel: LibraryViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = accountId()
        val load = loads.incrementAndGet()
        runCatching { viewModel.preferences.library() }
            .onSuccess { entries ->
                // Another account signed in meanwhile: this is the account before's library (its own load follows).
                if (accountId() != account) return@onSuccess
                published.publishLatest(viewModel, load) {
                    LibraryCache.writeCache(viewModel.appContext, entries)
                    viewModel.cachedItems = entries
                    viewModel.publishItems()
                }
            }
            .onFailure { error ->
                // Signed out the session keeps no library (LibraryCache cleared): the account before's goes, as at a signed-out start; offline the account's own stays.
                val cached = viewModel.cachedItems?.takeIf { viewModel.appContext.getSharedPreferences("LibraryCache", 0).contains("entries") }
                if (cached == null) viewModel.libraryItemsState.value = ErrorState(error.message ?: "error")
                // Offline too, what the phone removed shows gone before Spotify has taken it (ArtistRepository.library).
                else {
                    viewModel.cachedItems = cached.filter { entry -> (entry as? LibraryEntry)?.let { PlaybackController.availabilityCache[it.uri] } != false }
                    viewModel.publishItems()
                }
            }
    }
}

private val loads = java.util.concurrent.atomic.AtomicLong()

/** The last load each library model published (LoadLibraryTask). */
private val published = java.util.WeakHashMap<LibraryViewModel, Long>()

/** Runs publish under the map's lock unless a load of the model started later has published: the loads run on the IO pool in no fixed order, and one started later (after a later edit or follow was sent) has shown newer. */
private inline fun MutableMap<LibraryViewModel, Long>.publishLatest(viewModel: LibraryViewModel, load: Long, publish: () -> Unit) = synchronized(this) {
    if ((this[viewModel] ?: 0L) <= load) { this[viewModel] = load; publish() }
}

/** refreshLibrary: LoadListState (the podcasts the Podcasts chip shows), one at a time per model: a read begun after a later edit answers after the reads begun before it, so its podcasts show last. */
class RefreshLibraryTask(private val viewModel: LibraryViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = synchronized(refreshes) { refreshes.getOrPut(viewModel) { Mutex() } }.withLock { LoadListState(viewModel)() }
}

/** Each library model's podcast reads (RefreshLibraryTask). */
private val refreshes = java.util.WeakHashMap<LibraryViewModel, Mutex>()

/** Loads the followed artists and keeps them in LibraryCache.followedArtists (name, coverUri, id), as the view model restores them (unless the account changed meanwhile, or a load started after it has published). */
class LoadFollowedArtistsTask(private val viewModel: LibraryViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = accountId()
        val load = loads.incrementAndGet()
        val artists = runCatching { viewModel.preferences.artists() }.getOrNull()
            // Signed out (none kept, as LoadLibraryTask): the account before's artists go too.
            ?: return run { if (!viewModel.appContext.getSharedPreferences("LibraryCache", 0).contains("followedArtists")) viewModel.followedArtistsState.value = emptyList<Any>() }
        // Another account signed in meanwhile: these are the account before's (its own load follows).
        if (accountId() != account) return
        publishedArtists.publishLatest(viewModel, load) {
            viewModel.followedArtistsState.value = artists
            val array = JSONArray()
            artists.forEach { array.put(JSONObject().put("name", it.name).put("coverUri", it.coverUri).put("id", it.id)) }
            viewModel.appContext.getSharedPreferences("LibraryCache", 0).edit().putString("followedArtists", array.toString()).apply()
        }
    }
}

/** The last load of the followed artists each library model published (LoadFollowedArtistsTask). */
private val publishedArtists = java.util.WeakHashMap<LibraryViewModel, Long>()

/** Loads what the account played lately (ArtistRepository.recentlyPlayed). */
class LoadRecentTask(private val viewModel: LibraryViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.recentState.value = runCatching { viewModel.preferences.recentlyPlayed() }
            .fold({ PageLoaded(it) }, { ErrorState(it.message ?: "error") })
    }
}

/** startLoading (pull to refresh): reloads the library, and the podcasts once loaded, then clears the flag. */
class LoadMoreTask(private val viewModel: LibraryViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listOfNotNull(viewModel.loadLibrary(), if (viewModel.isInitialized) viewModel.refreshLibrary() else null).joinAll()
        viewModel.loadingState.value = false
    }
}
