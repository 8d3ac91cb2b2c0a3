package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

// What the radio search state (SearchStateHolder) asks of the station directory, by the names it
// calls: RadioBrowserClient's searches and StationLookup's /json/url answer under them.

/** A directory answer: what it gives (a) and a count (b): a search's stations and their number, a top station and its votes. */
class RadioAnswer<T>(val a: T, val b: Int)

/** The station's stream address, the key the curated and top-voted suggestions are told apart by. */
val Station.b: String get() = streamUrl

/** The same pattern RadioBrowserClient checks station ids with. */
val RadioBrowserClient.uuidPattern: Regex
    get() = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")

/** The most voted stations, each with its votes. */
suspend fun RadioBrowserClient.topStations(limit: Int): List<RadioAnswer<Station>> =
    fetchTopVoted(limit).map { RadioAnswer(it, it.votes) }

/** The most voted stations, of one language when it is given. */
suspend fun topVotedRequest(language: String?): List<Station> =
    RadioBrowserClient.fetchTopVoted(40).filter { language.isNullOrBlank() || it.language.contains(language, ignoreCase = true) }

/** The station with that id (the directory's /json/url answer), or none. */
suspend fun uuidRequest(uuid: String): RadioAnswer<List<Station>> {
    val answer = StationLookup(uuid)().getOrThrow() as? JsonObject
    val url = (answer?.get("url") as? JsonPrimitive)?.contentOrNull
    if ((answer?.get("ok") as? JsonPrimitive)?.booleanOrNull != true || url == null) return RadioAnswer(emptyList(), 0)
    val name = (answer["name"] as? JsonPrimitive)?.contentOrNull ?: "?"
    return RadioAnswer(listOf(Station(uuid, name, url)), 1)
}

/** Stations whose name holds the query, of one language when it is given, and how many there are. */
suspend fun searchRequest(query: String, language: String): RadioAnswer<List<Station>> {
    val stations = RadioBrowserClient.searchStations(query.trim()).stations
        .filter { language.isBlank() || it.language.contains(language, ignoreCase = true) }
    return RadioAnswer(stations, stations.size)
}
