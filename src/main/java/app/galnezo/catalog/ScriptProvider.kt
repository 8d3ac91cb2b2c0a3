package app.galnezo.catalog

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import unnamed.ErrorReportSink
import unnamed.ScriptCall
import unnamed.ScriptRunner
import unnamed.ScriptSource

/**
 * A catalog provider whose reads are done by a JavaScript provider script (deezer, ytmusic, tidal).
 * A downloaded script, when there is one, runs first; once it fails for certain it is set aside and
 * the bundled script answers instead.
 */
class ScriptProvider(
    @JvmField val source: ScriptSource,
    bundled: String,
    @JvmField val downloaded: String?,
    @JvmField val runtime: ErrorReportSink,
    @JvmField val bridge: String,
    @JvmField val settings: Long,
    @JvmField val initConfig: Array<JsonElement>,
) {
    val scriptName: String get() = source.context
    val name: String get() = source.context

    // Why the downloaded script was set aside; null while it is in use.
    @Volatile var lastFailure: String? = null
    val setAsideReason: String? get() = lastFailure

    // Whether the last call's requests failed (network, 429, 5xx), so "no answer" is not "not found".
    @Volatile var hasAnswer: Boolean = false

    // The downloaded script if any, else the bundled one.
    val fallbackRunner: ScriptRunner = ScriptRunner(this, downloaded ?: bundled)

    // The bundled script, kept for when a downloaded one fails.
    val runnerLazy: Lazy<ScriptRunner?> = lazy { if (downloaded != null) ScriptRunner(this, bundled) else null }

    private suspend fun call(function: String, what: String, vararg args: Any?): JsonElement =
        ScriptCall(this, function, args.map { arg ->
            when (arg) {
                null -> JsonNull
                is JsonElement -> arg
                is Number -> JsonPrimitive(arg)
                is Boolean -> JsonPrimitive(arg)
                else -> JsonPrimitive(arg.toString())
            }
        }.toTypedArray<JsonElement?>(), what).run()

    suspend fun search(query: String?): JsonElement = call("search", "search $query", query)

    suspend fun track(id: String?, offset: Int, limit: Int): JsonElement = call("track", "track $id", id, offset, limit)

    suspend fun list(id: String?, offset: Int, limit: Int): JsonElement = call("list", "list $id", id, offset, limit)

    suspend fun album(id: String?, offset: Int, limit: Int): JsonElement = call("album", "album $id", id, offset, limit)

    suspend fun nextPage(cursor: String?): JsonElement = call("nextPage", "next page $cursor", cursor)

    suspend fun load(id: String?): JsonElement = call("load", "load $id", id)

    suspend fun playlist(id: String?, offset: Int, limit: Int): JsonElement = call("playlist", "playlist $id", id, offset, limit)

    suspend fun parse(link: String?): JsonElement = call("parse", "parse $link", link)

    suspend fun session(id: String?): JsonElement = call("session", "session $id", id)

    suspend fun artist(id: String?, kind: String?, limit: Int): JsonElement = call("artist", "artist $id", id, kind, limit)

    suspend fun runScript(input: String?): JsonElement = call("runScript", "runScript $input", input)

    suspend fun fetch(id: String?): JsonElement = call("fetch", "fetch $id", id)

    suspend fun catalog(id: String?): JsonElement = call("catalog", "catalog $id", id)

    suspend fun detail(id: String?, kind: String?, limit: Int): JsonElement = call("detail", "detail $id", id, kind, limit)

    suspend fun save(id: String?): JsonElement = call("save", "save $id", id)

    suspend fun retry(id: String?, offset: Int, limit: Int): JsonElement = call("retry", "retry $id", id, offset, limit)
}
