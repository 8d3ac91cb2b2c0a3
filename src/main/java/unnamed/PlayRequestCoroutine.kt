package unnamed

import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Sends a player.play request.
 * If the request fails with [squareDead], failure handling is launched on the sender's scope
 * and the exception is rethrown.
 *
 * @param origin Origin of the request
 * @param contextUri Context for the play
 * @param order Optional ordered list of track URIs
 * @param trackUri Optional specific track to start
 * @param index Optional index within order to start at
 * @param positionMs Optional position to seek to
 */
suspend fun ControlSender.sendPlayRequest(
    origin: String,
    contextUri: String?,
    order: List<String>?,
    trackUri: String?,
    index: Int?,
    positionMs: Long?,
) {
    try {
        val params = buildJsonObject {
            // contextUri is always sent, and null becomes a JSON null. The other fields are left
            // out when null.
            put("contextUri", contextUri)
            order?.let { uris -> putJsonArray("order") { uris.forEach { add(JsonPrimitive(it)) } } }
            trackUri?.let { put("trackUri", it) }
            index?.let { put("index", it) }
            positionMs?.let { put("positionMs", it) }
        }
        // Waits up to 10000 ms for the post-acknowledgement step.
        sendWithRetry("player.play", params, postAckTimeoutMs = 10000L, origin = origin)
    } catch (e: squareDead) {
        // Failure handling runs on its own coroutine without being awaited, so the original
        // exception is rethrown at once.
        appScope.launch {
            onPlayRequestFailed()
        }
        throw e
    }
}
