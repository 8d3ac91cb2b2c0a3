package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The radio search state's launched effects (NowPlayingUtils.rememberSongsState).

/** Once per state: loads the top stations. */
class SearchEffect(private val state: SearchStateHolder, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.fetchResults()
    }
}

/** Keyed on the query and the language: refreshes the suggestions. */
class SearchEffect2(private val state: SearchStateHolder, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.refreshSuggestions()
    }
}
