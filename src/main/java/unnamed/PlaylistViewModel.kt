/*
 * Holds the state of one context page, a named list of SongsModel tracks, and turns user actions
 * on it into playback, save and edit calls. loadContext keys the page by uri and title, shows any
 * PageState already in the shared companion cache, then launches a background loader. Edits such
 * as moveTrack, removeTrackFromContext and updateContextDetails write a new PageLoaded both to
 * contextStateRef and to contextCache under currentKey, so a later visit shows the edited page.
 * playTrack picks one playback route: skip excluded tracks, mixed local and streamable queue,
 * local file, offline queue, remote mode, or startPlayback. Compose state such as savedFlow,
 * queueFlow and upNextFlow is changed before the matching background work is launched.
 */
package unnamed

import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel
import java.util.concurrent.ConcurrentHashMap
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PlaylistViewModel : CloseableViewModel() {
    val repository = ServiceLocator.getArtistRepository()
    val playerHost: PlayerHost2 = ServiceLocator.getPlayerHost()
    /**
     * Starts as GhostPlaceholder until a page is loaded; contextState exposes this same flow
     * instance.
     */
    val contextStateRef = MutableStateFlow<PageState>(GhostPlaceholder())
    /**
     * Holds "uri:title" of the shown page, and null once resetContext clears it so the next
     * loadContext fetches again.
     */
    var currentKey: String? = null
    val queueTracker = LoggerHolder()

    val contextState = contextStateRef
    val contentState = mutableStateOf<Any>(InitialContent)
    val savedFlow = mutableStateOf(false)
    val loadingFlag = mutableStateOf(false)
    val queueFlow = mutableStateOf<List<MemberInfo>>(emptyList())
    var contextUri: String = ""
    val selectedFlow = mutableStateOf<Any>(EmptyBody)
    val errorFlow = mutableStateOf(false)
    var contextTitle: String = ""
    val shuffleFlow = mutableStateOf(false)
    val upNextFlow = mutableStateOf<List<SongsModel>?>(null)
    val seenIds = LinkedHashSet<String>()
    var pendingUri: String = ""
    var pageOffset = 0
    var loadJob: Job? = null
    var restarted = false
    /**
     * Keeps the Selection given to the most recent playTrack call.
     */
    var trackFilter = Selection()
    /**
     * contextUri and contextTitle are stored before the duplicate check so resetContext can reload
     * them. For example, uri "spotify:playlist:x" with title "Mix" gives key
     * "spotify:playlist:x:Mix", and a second call with the same pair returns here.
     */
    fun loadContext(n: String, o: String) {
        contextUri = n
        contextTitle = o
        val cacheKey = "$n:$o"
        if (currentKey == cacheKey) return
        currentKey = cacheKey
        // Show cached content instantly
        contextCache[cacheKey]?.let { contextStateRef.value = it }
        // Fetch fresh data in background
        val loader = sessionCache[currentKey]
        // The sessionCache entry for the new key may be null and is passed to the loader as it is.
        viewModelScope.launch(Dispatchers.IO, block = ContextPageLoader(loader, this, n, o))
    }

    fun refreshTrack(item: ContextPageModel, t: SongsModel) {
        viewModelScope.launch(block = ContextTracksLoader3(item, this, t))
    }

    /**
     * Tracks are ordered by am.arrange before any route is chosen, and every route returns once
     * taken.
     */
    fun playTrack(item: ContextPageModel, t: SongsModel, am: Selection) {
        trackFilter = am
        val context = ServiceLocator.getContext()
        val isOfflineOnly = DeviceCheck.isOfflineMode() || !OfflineCache.hasInternet(context)
        val tracks = am.arrange(item.tracks)
        val locale = LocalTrackFilter.isExcluded(t)
        // An excluded track is not played itself; the search starts after it and wraps by
        // appending the whole list. With [A, B, C] and B excluded, C is tried first, then A. An
        // index of -1 drops nothing, so the whole list is searched. If every track is excluded,
        // nothing plays.
        if (locale) {
            var startIndex = tracks.indexOfFirst { it.id == t.id && it.rowUid == t.rowUid }
            val nonLocalTrack = (tracks.drop(startIndex + 1) + tracks).firstOrNull { !LocalTrackFilter.isExcluded(it) }
            nonLocalTrack?.let { playTrack(item, it, am) }
            return
        }
        if (!isOfflineOnly && !AppState.isRemoteMode()) {
            // A queue that mixes local files with streamable tracks is played as one mixed queue
            var hasLocal = false
            var hasStreamable = false
            for (t2 in tracks) {
                // spotify:local: uris are ignored; local: counts as local, and other tracks count
                // as streamable only with a non-blank id and playable set.
                if (!t2.url.startsWith("spotify:local:")) {
                    if (t2.url.startsWith("local:")) {
                        hasLocal = true
                    } else if (!t2.spotifyTrackId.isBlank() && t2.playable) {
                        hasStreamable = true
                    }
                    // The check sits inside the loop, so the mixed queue is built as soon as both
                    // kinds have been seen. The queue is then filtered by the same rules used for
                    // counting.
                    if (hasLocal && hasStreamable) {
                        val shuffle = playerHost.shuffleState.value
                        val name = item.name
                        val uri = item.uri
                        var queue: List<SongsModel> = tracks.filter { t3 ->
                            !t3.url.startsWith("spotify:local:") &&
                                (t3.url.startsWith("local:") || !t3.spotifyTrackId.isBlank() && t3.playable)
                        }
                        if (queue.isEmpty()) return
                        if (shuffle) {
                            val shuffled = queue.filterNot {
                                it.id == t.id && it.rowUid == t.rowUid && it.url == t.url
                            }.toMutableList()
                            Collections.shuffle(shuffled)
                            // When shuffling, the clicked track is taken out and placed first, so
                            // idx becomes the first position. With five tracks, idx is 0.
                            queue = listOf(t) + shuffled
                        }
                        // The clicked track is matched by id, rowUid and url. If the filter
                        // removed it, playback starts at position 0.
                        val idx = queue.indexOfFirst { it.id == t.id && it.rowUid == t.rowUid && it.url == t.url }
                            .coerceAtLeast(0)
                        AppScopes.background.launch(block = PlayMixedQueue(uri, name, queue, idx))
                        return
                    }
                }
            }
        }
        if (t.url.startsWith("local:")) {
            // A local clicked track that did not trigger a mixed queue goes to
            // ContextTracksLoader2 with the arranged list.
            viewModelScope.launch(block = ContextTracksLoader2(tracks, this, item, LocalTrackFilter, t))
            return
        }
        // A non-null result is used as keys into OfflineCache.songs. Keys without an entry are
        // dropped by mapNotNull, and the clicked index then falls back to 0.
        val trackIds = am.arrange(item.tracks).map { it.spotifyTrackId }
        val offlinePaths = RangeUtils.buildQueue(
            trackIds, t.spotifyTrackId, item.complete, !OfflineCache.hasInternet(context),
            DeviceCheck.isOfflineMode(), OfflineLookup(OfflineCache.INSTANCE)
        )

        if (offlinePaths != null) {
            val offlineFiles = offlinePaths.mapNotNull { OfflineCache.songs[it] }
            val clickedOfflineIndex = offlineFiles.indexOfFirst { it.trackId == t.spotifyTrackId }.coerceAtLeast(0)
            // Show message if some tracks are missing in offline mode
            if (isOfflineOnly && offlineFiles.size < item.tracks.size) {
                Toast.makeText(context, context.getString(R.string.offline_only_downloaded, offlineFiles.size, item.tracks.size), Toast.LENGTH_SHORT).show()
            }
            val queueData = ArrayList(offlineFiles.map { OfflineCache.toMediaItem(it) })
            OfflineQueuePlayer.play(queueData, clickedOfflineIndex, playerHost.shuffleState.value, item.name, item.uri)
            return
        }

        // In remote mode the arranged track list, held in startIndex, is passed both directly and
        // to HostActions, with startPlayback as the callback.
        if (!isOfflineOnly && AppState.isRemoteMode()) {
            val shuffled = playerHost.shuffleState.value
            val startIndex = am.arrange(item.tracks)
            PlaybackController.playTrackWithFallback(
                t.spotifyTrackId,
                t,
                item.name,
                { startPlayback(item, t, am) },
                startIndex,
                item.uri,
                false,
                HostActions(startIndex, t, item, shuffled, this, am)
            )
            return
        }
        // This is the default route when no earlier case returned.
        startPlayback(item, t, am)
    }

    fun startPlayback(item: ContextPageModel, t: SongsModel, am: Selection) {
        playerHost.setTracks(item.tracks)
        PlaybackController.setContext(item.uri, item.name)
        // Liked pages also send every track url to the tracks collection.
        if (item.type == "liked" || item.type == "liked-artist") {
            val vid = item.tracks.map { it.url }
            PlaybackController.addToCollection("spotify:collection:tracks", vid)
        }
        // Explicit track uris are built only for a non-default selection or a liked-artist page;
        // blank ids are dropped. Otherwise null is passed and playTrack gets only the context uri.
        val trackUris: ArrayList<String>? = if (!am.isDefault() || item.type == "liked-artist") {
            am.arrange(item.tracks)
                .filter { !it.spotifyTrackId.isBlank() }
                .map { "spotify:track:${it.spotifyTrackId}" }
                .let { ArrayList(it) }
        } else null

        // When shuffle settings are enabled, pendingContext is recorded even if the cached path
        // below is not taken.
        val player = ShuffleSettings.isShuffleEnabled()
        if (player) {
            PlaybackCache.pendingContext = ContextSnapshot(item.uri, item.tracks, trackUris, item.complete)
        }
        var started = false
        if (player && ServiceLocator.getPlayerHost().shuffleState.value && PlaybackCache.canResolve(item.uri)
            && PlaybackCache.isCached(item.uri) && !t.spotifyTrackId.isBlank()
        ) {
            val seedUri = "spotify:track:${t.spotifyTrackId}"
            // A complete context uses the result of fetchContext. An incomplete one bumps
            // requestVersion, launches ContextFetcher with the new version and counts as started
            // at once.
            started = if (item.complete) {
                PlaybackCache.fetchContext(item.uri, item.tracks, seedUri, trackUris, null)
            } else {
                val version = PlaybackCache.requestVersion.incrementAndGet()
                AppScopes.background.launch(block = ContextFetcher(item, t, version, seedUri, trackUris))
                true
            }
        }
        // Once the cached shuffle path has started, the direct playTrack call is skipped.
        if (started) {
            playerHost.showNowPlaying(t.coverUri, t.title, t.singer, true, t.id, 0, t.album)
            return
        }

        // When explicit uris exist, the host's list is replaced with the same arranged, non-blank
        // tracks so it matches their order.
        trackUris?.let { playerHost.setTracks(am.arrange(item.tracks).filter { !it.spotifyTrackId.isBlank() }) }
        PlaybackController.playTrack(t.url, null, item.uri, trackUris, null, null, false)
        playerHost.showNowPlaying(t.coverUri, t.title, t.singer, true, t.id, 0, t.album)
    }

    /**
     * A cached availability entry takes priority over savedFlow; if the cache says true, the new
     * state is false whatever the UI showed.
     */
    fun toggleSaved(item: ContextPageModel) {
        // Use cached availability state or current UI state
        val cached = PlaybackController.availabilityCache[item.uri]
        val wasSaved = cached ?: savedFlow.value
        val newState = !wasSaved

        SaveFeedback.onSaveToggled(newState)
        savedFlow.value = newState

        PlaybackController.setTrackLiked(item.uri, newState)
    }
    /**
     * At most one load runs at a time. Without force, loading is skipped once upNextFlow is
     * non-null, even when the list is empty.
     */
    fun startLoading(item: ContextPageModel, force: Boolean) {
        if (loadJob?.isActive == true) return
        if (!force && upNextFlow.value != null) return
        loadJob = viewModelScope.launch(Dispatchers.IO, block = ContextPageUpdateCoroutine(item, this))
    }

    fun removeFromUpNext(item: ContextPageModel, t: SongsModel) {
        val allTracks = upNextFlow.value ?: emptyList()
        // Every entry with the same spotifyTrackId is removed, not only the first.
        val updatedTracks = allTracks.filterNot { it.spotifyTrackId == t.spotifyTrackId }
        upNextFlow.value = updatedTracks
        // For example, removing one track from three leaves two, which forces a reload.
        if (updatedTracks.size < 3) {
            startLoading(item, true)
        }
    }

    /**
     * A null flag removes the item from queueFlow, and any other value sets it through
     * MemberInfo.withValue. The list from before the change is also handed to ContextTracksLoader.
     */
    fun updateQueueItem(model: ContextPageModel, item: MemberInfo, `if`: Boolean?, v: ValueAction) {
        val currentList = queueFlow.value
        val updatedList = if (`if` == null) {
            currentList.filterNot { it.id == item.id }
        } else {
            currentList.map { if (it.id == item.id) MemberInfo.withValue(it, `if`) else it }
        }
        queueFlow.value = updatedList
        viewModelScope.launch(block = ContextTracksLoader(this, v, `if`, model, item, currentList))
    }

    /**
     * Returns false when no page is keyed or loaded, or when the moved row or the target row is
     * missing. For rows [a, b, c, d], moving a before d removes a to give [b, c, d], finds d at 2
     * and yields [b, c, a, d]. A null beforeRowUid appends to the end.
     */
    fun moveTrack(move: RowMove, v: ValueAction): Boolean {
        val key = currentKey ?: return false
        val currentState = contextStateRef.value as? PageLoaded ?: return false
        val currentContext = currentState.data as? ContextPageModel ?: return false

        val sourceTracks = currentContext.tracks
        val targetInsertBeforeUid = move.beforeRowUid

        val sourceIndex = sourceTracks.indexOfFirst { it.rowUid == move.rowUid }
        val updatedTracks = if (sourceIndex >= 0) {
            val mutableTracks = sourceTracks.toMutableList()
            val movedTrack = mutableTracks.removeAt(sourceIndex)
            // The target is searched after removal, so a move before the row's own uid finds
            // nothing and returns false.
            val targetIndex = if (targetInsertBeforeUid != null) {
                mutableTracks.indexOfFirst { it.rowUid == targetInsertBeforeUid }
            } else {
                mutableTracks.size
            }
            if (targetIndex >= 0) {
                mutableTracks.add(targetIndex, movedTrack)
                mutableTracks
            } else null
        } else null

        if (updatedTracks == null) return false

        val updatedState = PageLoaded(currentContext.copy(tracks = updatedTracks))
        // The reordered page is shown and cached before SortAndShuffleCoroutine runs with both the
        // old and the new state.
        contextStateRef.value = updatedState
        contextCache[key] = updatedState
        viewModelScope.launch(
            block = SortAndShuffleCoroutine(currentContext, this, updatedState, key, v, move)
        )
        return true
    }

    fun removeTrackFromContext(t: SongsModel) {
        val key = currentKey ?: return
        val currentState = contextStateRef.value as? PageLoaded ?: return
        val currentContext = currentState.data as? ContextPageModel ?: return
        // Rows with a blank rowUid are matched by id instead, and only the first match is removed.
        val index = if (t.rowUid.isBlank()) {
            currentContext.tracks.indexOfFirst { it.id == t.id }
        } else {
            currentContext.tracks.indexOfFirst { it.rowUid == t.rowUid }
        }
        if (index < 0) return
        val updatedList = currentContext.tracks.toMutableList()
        updatedList.removeAt(index)
        val updatedContext = currentContext.copy(tracks = updatedList)
        val updatedState = PageLoaded(updatedContext)
        contextStateRef.value = updatedState
        contextCache[key] = updatedState
    }

    fun updateContextDetails(s: String, s1: String) {
        val key = currentKey ?: return
        val currentState = contextStateRef.value as? PageLoaded ?: return
        val currentContext = currentState.data as? ContextPageModel ?: return
        // Only name and description change; tracks and the other fields are copied over.
        val updatedContext = currentContext.copy(name = s, description = s1)
        val updatedState = PageLoaded(updatedContext)
        contextStateRef.value = updatedState
        contextCache[key] = updatedState
    }

    /**
     * Clearing the cache entry and currentKey lets loadContext pass its duplicate check and fetch
     * from scratch, with restarted set and pageOffset back at 0. Nothing happens when no page is
     * keyed.
     */
    fun resetContext() {
        val key = currentKey ?: return
        contextCache.remove(key)
        currentKey = null
        restarted = true
        pageOffset = 0
        loadContext(contextUri, contextTitle)
    }

    /**
     * These caches are shared by every PlaylistViewModel instance.
     */
    companion object {
        // Access-ordered cache keeping the 12 most recently used pages
        val contextCache: MutableMap<String, PageState> = Collections.synchronizedMap(
            object : LinkedHashMap<String, PageState>(16, 0.75f, true) {
                override fun removeEldestEntry(entry: MutableMap.MutableEntry<String, PageState>?) = size > 12
            }
        )
        /**
         * Keyed by the same "uri:title" string as contextCache.
         */
        val sessionCache = ConcurrentHashMap<String, DataLoader>()

        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}
