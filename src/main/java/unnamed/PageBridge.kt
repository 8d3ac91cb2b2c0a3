/*
 * Runs a request and response bridge between Kotlin and a script injected into a web page. The
 * constructor collects messages, page loads and page starts from the evaluator; every page start
 * or load bumps a generation counter and fails calls still waiting. After a load the bridge script
 * runs with that generation stamped in, and a matching "ready" message sets pageReady.
 * callAndAwait then needs pageReady: it registers an id, runs a call script guarded by the
 * generation and waits for a "result" with that id, while other message types go out on eventFlow.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

class PageBridge(
    private val evaluator: WebViewManager,
    private val bridgeScript: String,
    scope: CoroutineScope,
) {
    /**
     * Source of call ids; incrementAndGet makes the first id 1.
     */
    private val callCounter = AtomicInteger(0)
    /**
     * Calls waiting for a "result" message, keyed by id; an entry leaves on its answer, on
     * invalidate, or in callAndAwait's finally.
     */
    private val pendingCalls = ConcurrentHashMap<Int, CompletableDeferred<JsonElement>>()

    private val readyState = MutableStateFlow(false)
    val pageReady: StateFlow<Boolean> = readyState
    private val resultState = MutableStateFlow<JsonElement?>(null)
    val pageResult: StateFlow<JsonElement?> = resultState

    /**
     * Holds up to 64 unread events; on overflow the oldest is dropped, so tryEmit in onMessage
     * never waits for a slow collector.
     */
    private val eventChannel = MutableSharedFlow<KeyValuePair>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow: SharedFlow<KeyValuePair> = eventChannel

    /**
     * Compared with the "page" field of ready messages and stamped into scripts, so that anything
     * tied to an earlier page is ignored.
     */
    @Volatile
    var pageGeneration = 0

    @Volatile
    var logCallback: CharMapper? = null

    init {
        // Undispatched, so each collector starts running inside the constructor instead of waiting
        // for the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { evaluator.messages.collect { onMessage(it) } }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { evaluator.pageLoads.collect { onPageLoaded(it) } }
        scope.launch(start = CoroutineStart.UNDISPATCHED) { evaluator.pageStarts.collect { invalidate() } }
    }

    suspend fun onPageLoaded(url: String) {
        invalidate()
        logCallback?.invoke("page loaded: ${url.substringBefore('?').take(80)}")
        runCatching { announceGeneration() }
            .onFailure { logCallback?.invoke("bridge not injected: ${it.message}") }
    }

    suspend fun announceGeneration() {
        // Tells the script whether the bridge is still waiting for a ready message.
        val script = "window.__mspPageGen = $pageGeneration; " +
            "window.__mspReannounce = ${!readyState.value}; " +
            bridgeScript
        evaluator.runOnMain { evaluator.evaluate(script) }
    }

    fun invalidate() {
        pageGeneration++
        readyState.value = false
        val pending = pendingCalls.values.toList()
        pendingCalls.clear()
        // Waiting callers fail at once with "page reloaded" instead of running to their timeout.
        for (d in pending) d.completeExceptionally(PageException("page reloaded"))
    }

    suspend fun callAndAwait(method: String, payload: JsonObject, timeoutMs: Long): JsonElement {
        if (!readyState.value) throw PageException("not ready")
        val generation = pageGeneration
        val id = callCounter.incrementAndGet()
        val deferred = CompletableDeferred<JsonElement>()
        pendingCalls[id] = deferred
        try {
            // Rechecked after registering: an invalidate between capturing the generation and
            // inserting the entry would not have failed this deferred.
            if (generation != pageGeneration) throw PageException("page reloaded")
            logCallback?.invoke("call #$id $method")
            // Encoding the name as a JSON string literal keeps quotes in it from breaking the
            // script.
            val methodLit = json.encodeToString(JsonElement.serializer(), JsonPrimitive(method))
            // The call only reaches the page if its object exists and its generation still
            // matches; the evaluation result is not read, so the answer arrives only through
            // onMessage.
            val script = "(window.GalnezoPage && window.__mspPageGen === $generation) ? " +
                "(window.GalnezoPage.call($id, $methodLit, $payload), true) : false"
            evaluator.runOnMain { evaluator.evaluate(script) }
            val result = withTimeoutOrNull(timeoutMs) { deferred.await() }
                ?: throw PageException("$method: no answer in ${timeoutMs / 1000} s")
            return result
        } finally {
            pendingCalls.remove(id)
        }
    }

    fun onMessage(raw: String) {
        val msg = runCatching { json.parseToJsonElement(raw) }.getOrNull() as? JsonObject ?: return
        when (val type = msg.getField("type")?.contentOrNull ?: return) {
            "ready" -> {
                val msgGen = msg.getField("page")?.intOrNull
                // A ready message without a page number is accepted; with pageGeneration 3, one
                // carrying page 2 is ignored.
                if (msgGen != null && msgGen != pageGeneration) return
                resultState.value = msg
                readyState.value = true
                logCallback?.invoke("page ready")
            }
            "result" -> {
                val id = msg.getField("id")?.intOrNull ?: return
                // Removing the entry delivers each result once; unknown or repeated ids are
                // dropped.
                val deferred = pendingCalls.remove(id) ?: return
                if (msg.getField("ok")?.booleanOrNull == true) {
                    // A true ok with no value completes with JsonNull.
                    deferred.complete(msg["value"] ?: JsonNull)
                } else {
                    deferred.completeExceptionally(PageException(msg.getField("error")?.contentOrNull ?: "page error"))
                }
            }
            else -> {
                // The payload is the field named by the type, or the whole message when that field
                // is absent: {"type":"progress","progress":5} emits "progress" with 5.
                eventChannel.tryEmit(KeyValuePair(type, msg[type] ?: msg))
            }
        }
    }

    /**
     * Objects and arrays read as null, as does a missing key.
     */
    private fun JsonObject.getField(key: String): JsonPrimitive? = this[key] as? JsonPrimitive

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
