package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.music.spotui.data.entity.Lyrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The lyrics of the current track, shared by the lyrics screen, the player strip and the track menu. */
class LyricsViewModel : ViewModel() {
    private val state = MutableStateFlow<LyricsUiState>(Unsynced)

    /** The current track's lyrics state. */
    @JvmField
    val stateFlow: StateFlow<LyricsUiState> = state.asStateFlow()

    private val tryingState = mutableStateOf<String?>(null)

    /** The source asked by hand, while it is asked. */
    val trying: State<String?> get() = tryingState

    /**
     * The source picked by hand until what it found is shown: still set once the pick ended means
     * it found nothing (LyricsSourceCoroutine then names it in a toast).
     */
    val activeSource: MutableState<String?> = mutableStateOf(null)

    private var track: LyricsTrack? = null
    private var job: Job? = null

    init {
        // Lyrics the lookups publish early (Spotify's, before the slower providers) or later
        // (romanized) are shown while they are the current track's best: a source picked by hand, as in load, else the cache's.
        viewModelScope.launch {
            LyricsFetcher2.lyricsFlow.collect { pair ->
                val current = track ?: return@collect
                val lyrics = pair?.second as Lyrics? ?: return@collect
                if (pair?.first == current.cacheKey() && lyrics == (LyricsStore.load(current.cacheKey()) ?: LyricsFetcher2.cache[current.cacheKey()])) publish(current, lyrics)
            }
        }
    }

    /** The sources the "other source" picker offers: Spotify, the other sites, then the lyrics extensions. */
    val sources: List<LyricsSource>
        get() = listOf(LyricsSource("spotify", "Spotify")) +
            LyricsFetcher2.sourceNames.map { LyricsSource(it.key, it.value) } +
            AppState.lyricsExtensions().map { LyricsSource("ext:$it", AppState.getManifest(it)?.name ?: it) }

    /**
     * Shows the lyrics of [track]: found before, picked by hand before, or looked up through
     * TrackLyricsLoader. [refresh] looks up again past what was found before.
     */
    fun load(track: LyricsTrack, refresh: Boolean = false) {
        if (!refresh && track == this.track && state.value !is Unsynced) return
        this.track = track
        job?.cancel()
        // A pick by hand still asked for the song before ends with it: the picker offers the sources again.
        tryingState.value = null
        activeSource.value = null
        val key = track.cacheKey()
        val known = LyricsStore.load(key) ?: if (refresh) null else LyricsFetcher2.cache[key]
        if (known != null) {
            publish(track, known)
            return
        }
        state.value = LyricsLoading(track.id)
        job = lookUp(track, key)
    }

    private fun lookUp(track: LyricsTrack, key: String) = viewModelScope.launch {
            // Extension hooks block while they run: the lookups go off the main thread. Without a network (or refused)
            // Spotify's own lookup fails (the others give up by themselves): then none are found.
            val lyrics = try {
                withContext(Dispatchers.IO) { TrackLyricsLoader.load(track) }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                null
            }?.takeUnless { it.isEmpty() }
            // A source picked by hand while it ran (on the lyrics route, another view model) stands, as in load.
            val picked = LyricsStore.load(key)
            if (picked != null) {
                publish(track, picked)
            } else if (lyrics == null) {
                state.value = LyricsMissing(track.id)
            } else {
                LyricsFetcher2.cache[key] = lyrics
                publish(track, lyrics)
            }
    }

    /** The lyrics sources changed ([changed]) or the player reports [track] again: its lyrics are (re)loaded. */
    fun onSourceChanged(track: LyricsTrack, changed: Boolean) = load(track, changed)

    /** Asks [sourceId] by hand (LyricsFetcher3) for the current track's lyrics; what it finds replaces those shown. */
    fun selectSource(sourceId: String) {
        val track = track ?: return
        activeSource.value = sourceId
        tryingState.value = sourceId
        job?.cancel()
        job = viewModelScope.launch {
            val found = withContext(Dispatchers.IO) { LyricsFetcher3(track, sourceId).fetch() }
            if (found != null && track == this@LyricsViewModel.track) {
                val picked = LyricsFetcher2.cache[track.cacheKey()] ?: found
                publish(track, picked)
                activeSource.value = null
                // The player's own view model (its route's) shows the pick too.
                LyricsFetcher2.lyricsFlow.value = Pair2(track.cacheKey(), picked)
            }
            // A pick that found nothing while the song's own lookup ran (the pick cut it short): that lookup goes on.
            if (found == null && state.value is LyricsLoading) job = lookUp(track, track.cacheKey())
            tryingState.value = null
        }
    }

    /** Set while the lines' translations are hidden (the lyrics menu's Hide translation). */
    private var translationHidden = false

    /**
     * The lyrics menu's translate (TranslateAction): hides the translations the lines carry while
     * they show, else shows them again.
     */
    fun toggleTranslation() {
        val track = track ?: return
        val lyrics = LyricsStore.load(track.cacheKey()) ?: LyricsFetcher2.cache[track.cacheKey()] ?: return
        translationHidden = !translationHidden
        publish(track, lyrics)
    }

    private fun publish(track: LyricsTrack, lyrics: Lyrics) {
        // With word sync off the lines show whole.
        val whole = if (LyricsFetcher2.initialized) lyrics else lyrics.copy(lines = lyrics.lines.map { it.copy(words = null) })
        val shown = if (translationHidden) whole.copy(lines = whole.lines.map { it.copy(translation = null) }) else whole
        state.value = LyricsData(track.id, shown, LyricsFetcher2.languages[track.cacheKey()], shown.lines.any { it.translation != null })
    }
}
