/*
 * Searches the browse tree for the query and delivers the results to the sink; a thrown error is
 * logged and an empty list is delivered instead.
 */
package unnamed

import android.util.Log

private class SearchCoroutine3(
    private val sink: ResultSink,
    private val lib: LibraryHandle,
    private val query: String,
) {
    suspend operator fun invoke() {
        val result = runCatching { BrowseTree.instance.searchItems(query).toMutableList() }
        result.getOrNull() ?: result.exceptionOrNull().let { Log.w("Galnezo", "search: ${it?.message}") }
        sink.deliver(result.getOrNull() ?: arrayListOf())
    }
}
