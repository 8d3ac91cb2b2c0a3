package unnamed

import app.galnezo.spotify.gql.GqlOps
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient

/** The client of Spotify's GQL persisted operations, with its settings and event hooks. */
class GqlClient(
    val session: SpotifySession,
    val scope: CoroutineScope,
    val http: OkHttpClient,
    val language: String,
    val ops: GqlOps,
    val account: String,
    val cookies: Map<String, String>,
    val contextHook: GqlContextHook,
) {
    class Config {
        var errorMapper: GqlErrorHook? = null
        var debug = false
        var requestHook: ((String, Throwable?) -> Unit)? = null
    }

    class Events {
        var watcher: (suspend (CoroutineScope) -> Unit)? = null
        var mapper: ((String, Throwable?) -> Unit)? = null
        var listener: ((String, Throwable?) -> Unit)? = null
    }

    val config = Config()
    val events = Events()

    /** A GQL answer that is an error: no data, or the operation is not known. */
    class GqlException(message: String) : Exception(message)

    /**
     * The persisted operations: a request names one (operationName) with its variables and the
     * sha256 hash ops holds for it, posted to the pathfinder endpoint with the web player's tokens.
     */
    inner class Operations {
        suspend fun request(operationName: String, variables: JsonObject): JsonElement {
            val hash = ops.hash(operationName) ?: throw GqlException("unknown operation $operationName")
            val body = buildJsonObject {
                put("variables", variables)
                put("operationName", operationName)
                put("extensions", buildJsonObject {
                    put("persistedQuery", buildJsonObject { put("version", 1); put("sha256Hash", hash) })
                })
            }
            val client = AppServices.spotifyClient ?: throw GqlException("not signed in")
            val (status, text) = client.sendAuthorizedRequest("POST", PATHFINDER, body.toString(), "application/json", "application/json")
            val answer = runCatching { Json.parseToJsonElement(text) }.getOrNull()
            val data = (answer as? JsonObject)?.get("data")
            if (status !in 200..299 || data == null || data is kotlinx.serialization.json.JsonNull) {
                config.requestHook?.invoke(operationName, GqlException("$status"))
                throw GqlException("$operationName: $status " + text.take(200))
            }
            return answer!!
        }

        /** The same request, as the repositories (PlaybackApi) name it. */
        suspend fun query(operationName: String, variables: JsonObject): JsonElement = request(operationName, variables)
    }

    val operations = Operations()

    companion object {
        const val PATHFINDER = "https://api-partner.spotify.com/pathfinder/v2/query"
    }
}
