/*
 * Runs a search for the current query text and writes the outcome into Compose state. It clears
 * the error flag, waits for the first response that is not pending, then stores either the results
 * or an error flag.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableState2
import com.music.spotui.data.entity.SearchResults
import kotlinx.coroutines.flow.first

class SearchTask(
    private val query: MutableState2<String>,
    private val searchError: MutableState2<Boolean>,
    private val results: MutableState2<SearchResults?>,
) {

    suspend fun execute() {
        // A blank query leaves all three states unchanged.
        if (query.value.isBlank()) return

        searchError.value = false

        // Wait for the first response that is no longer pending
        ServiceLocator.artistRepository()
            .search(query.value)
            .first { it !is EmptyDelegate }
            .let { response ->
                if (response is PageLoaded) {
                    // On failure, results keeps its previous value and only the error flag
                    // changes.
                    results.value = response.value as SearchResults?
                } else {
                    searchError.value = true
                }
            }
    }
}
