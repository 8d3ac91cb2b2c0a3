package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/** Where the Cast session stands (the channel's state, as the session's readers name it). */
enum class ConnectionState { IDLE, CONNECTING, READY, FAILED }

/** The session on the Cast device the channel is connected to: its state and receiver-level messages (volume). */
object CastSession {
    @JvmField @Volatile var state = ConnectionState.IDLE
    @JvmField val stateHolder = MutableStateFlow(ConnectionState.IDLE)
    @JvmField @Volatile var requestCounter = 0

    @JvmStatic
    fun sendMessage(namespace: String, destination: String, payload: JSONObject) =
        CastChannel.sendMessage(namespace, destination, payload)
}
