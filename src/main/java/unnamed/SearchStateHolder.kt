/*
 * Holds a station search's query, language and observable results, and refreshes them through
 * RadioBrowserClient requests. refreshSuggestions chooses between curated plus top-voted stations,
 * a UUID lookup and a text search, toggling loading around each request. runRequest wraps the
 * requests in refreshSuggestions so an IOException sets failed and yields null instead of
 * propagating.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SearchStateHolder(initialQuery: String, initialLanguage: String) {
	private val query = fi4.I(initialQuery)
	private val language = fi4.I(initialLanguage)
	val suggestions = fi4.I<List<TrackInfo3>?>(null)
	val loading = fi4.I(false)
	private val total = fi4.I(0)
	val failed = fi4.I(false)

	fun getQuery() = query.value

	fun getLanguage() = language.value

	fun getTotal() = total.value

	suspend fun fetchResults() = try {
		results.value = withContext(Dispatchers.IO) {
			RadioBrowserClient.topStations(16)
		}.map { it.a }
	} catch (e: IOException) {
		results.value = emptyList()
	}

	val results = fi4.I(emptyList<Track?>())

	suspend fun refreshSuggestions() {
		val searched = query.value
		val lang = language.value
		failed.value = false
		total.value = 0
		// With both fields blank, curated stations show at once, then top-voted ones not sharing a
		// lowercased b value are put before them.
		if ((searched.isBlank() && lang.isBlank())) {
			suggestions.value = RadioBrowserClient.curatedStations
			loading.value = true
			runRequest {
				topVotedRequest(null)
			}?.let { top ->
				val curated = RadioBrowserClient.curatedStations
				val curatedUrls = curated.map { it.b.lowercase() }.toSet()
				suggestions.value = top.filter { it.b.lowercase() !in curatedUrls } + curated
			}
			loading.value = false
			return
		}
		// Debounces typed queries; a language-only change skips the wait.
		if (searched.isNotBlank()) delay(400)
		loading.value = true
		val trimmed = searched.trim()
		if (RadioBrowserClient.uuidPattern.matches(trimmed)) {
			val uuid = runRequest {
				uuidRequest(trimmed)
			}?.takeUnless { it.a.isEmpty() && it.b <= 0 }
			if (uuid != null) {
				suggestions.value = uuid.a
				total.value = uuid.b
				loading.value = false
				return
			}
		}
		val result = runRequest {
			searchRequest(searched, lang)
		}
		suggestions.value = result?.a
		total.value = result?.b ?: 0
		loading.value = false
	}

	suspend fun <T> runRequest(it: suspend () -> T): T? = try {
		it()
	} catch (e: IOException) {
		failed.value = true
		null
	}

	companion object {
		val DEFAULT_FILTERS = joinFunctions(
			FilterFunction((1 + 2 + 2).toByte()),
			MappingFunction((1 + 2 + 4).toByte())
		)
	}
}
