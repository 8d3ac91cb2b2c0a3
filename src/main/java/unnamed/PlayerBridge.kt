/*
 * Sends method calls to a script in the controller's WebView and matches the replies that arrive
 * through handleMessage by a numeric call id. invokeBridge registers a CompletableDeferred in
 * pendingCalls and evaluates a script that runs only if the page's marker equals the captured
 * pageGeneration. It then awaits the page's result message or a timeout. The init collector bumps
 * pageGeneration on each page load and, on unload, fails every pending call and clears readiness.
 * handleMessage also updates RateLimitStats under its lock, republishes page messages on events,
 * and writes throttled log lines.
 */
package unnamed

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

class PlayerBridge(val controller: SignInController, scope: CoroutineScope) {

    // bridge logger and reload hook, set after construction
    @Volatile var logger: ((String) -> Unit)? = null
    /**
     * invokeBridge calls this directly whenever readyState is false, but the call goes on without
     * waiting for the page to become ready.
     */
    @Volatile var reloadCallback: (() -> Unit)? = null

    /**
     * Only the init collector increments this. A call captures it, so a call made for an older
     * page is refused instead of running on the new one.
     */
    @Volatile var pageGeneration = 0
    /**
     * Monotonic time, so call durations and the 5 s state-log window are unaffected by wall-clock
     * changes.
     */
    val clock: () -> Long = { SystemClock.elapsedRealtime() }

    /**
     * Call ids start at 1 and are unique per bridge instance.
     */
    private val callIdCounter = AtomicInteger()

    // cleared when the page reports ready
    @Volatile var notReady = false
    // enables per-call logging of successful calls
    @Volatile var logEnabled = true
    /**
     * Entries are removed by the result handler, by unload, or by invokeBridge's finally. Each
     * path removes before completing, so only the path that removes an entry completes its
     * deferred.
     */
    private val pendingCalls = ConcurrentHashMap<Int, CompletableDeferred<JsonElement?>>()

    /**
     * Set true by a "ready" message; set false by "error" or a page unload.
     */
    private val _readyState = MutableStateFlow(false)
    val readyState: StateFlow<Boolean> = _readyState
    /**
     * Replays the last 64 events to new collectors, with one extra buffer slot. DROP_OLDEST means
     * tryEmit never fails, and lagging collectors lose the oldest events.
     */
    private val _events = MutableSharedFlow<Pair<String, JsonElement>>(64, 1, BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<Pair<String, JsonElement>> = _events

    // tracks page loads and drops pending calls when the page goes away
    init {
        // UNDISPATCHED starts collecting on the constructing thread right away, up to the first
        // suspension, instead of waiting for the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ApiProvider.observeBridge().collect { info ->
                if (info.loaded) {
                    // Calls that captured the old value now fail their generation check or get
                    // false back from the page script.
                    pageGeneration++
                } else {
                    // Dropped deferreds are failed here, so callers still waiting end at once
                    // rather than at their own timeout.
                    pendingCalls.keys.forEach { id ->
                        pendingCalls.remove(id)?.completeExceptionally(TokenException("page unloaded"))
                    }
                    // With readiness cleared, the next invokeBridge fires reloadCallback.
                    _readyState.value = false
                }
            }
        }
    }

    /**
     * These three fields are used only to throttle the state log lines in handleMessage.
     */
    var lastPageState: String? = null
    var lastStateKey: String? = null
    var lastStateTime = 0L
    /**
     * Holds the JSON text of the last track name, so a string name keeps its quotes. A differing
     * name counts as one track change.
     */
    var trackName: String? = null

    // sends a command/query to the bridge page, awaits the postMessage reply
    // quiet skips the render-deadline extension and the per-call log lines; failures are always logged
    suspend fun invokeBridge(
        method: String,
        args: JsonObject = JsonObject(emptyMap()),
        timeoutMs: Long = 20_000,
        quiet: Boolean = false,
        label: String? = null
    ): JsonElement {
        if (!_readyState.value) reloadCallback?.let { it() }
        if (!quiet) controller.extendRenderDeadline(10_000)

        // The generation is captured before registering. The recheck after registering catches a
        // load that happened in between, and a later unload fails the deferred through init.
        val gen = pageGeneration
        if (notReady) throw TokenException("not ready")
        val id = callIdCounter.incrementAndGet()
        val deferred = CompletableDeferred<JsonElement?>()
        pendingCalls[id] = deferred
        try {
            if (notReady || pageGeneration != gen) throw TokenException("page reloaded")
            val start = clock()
            val op = if (label != null) " ($label)" else ""
            if (!quiet && logEnabled) logger?.invoke("call #$id $method$op ${LogFormat.truncate(200, args.toString())}")
            // The method is encoded as a JSON string literal so that quotes are escaped, and args
            // is inserted as JSON object text. For gen 3, id 7 and method queue.get, the script
            // runs window.Galnezo.call(7, "queue.get", {}) only if window.__mspPage === 3 and
            // returns true; otherwise it returns false.
            val script = "(window.Galnezo && window.__mspPage === $gen) ? " +
                "(window.Galnezo.call($id, ${json.encodeToString(JsonElement.serializer(), JsonPrimitive(method))}, $args).catch(() => {}), true) : false"
            try {
                // The timeout covers both the script evaluation and the reply. evaluateBlock never
                // returns null, so null here only means the time ran out.
                val result = withTimeoutOrNull(timeoutMs) {
                    evaluateBlock(deferred, script)
                } ?: throw TokenException("timeout after $timeoutMs ms: $method")
                if (!quiet && logEnabled) {
                    // token.get carries a short-lived bearer token - never log its value
                    val resultLog = if (method == "token.get") "(token hidden)" else LogFormat.truncate(200, result.toString())
                    logger?.invoke("call #$id $method ok in ${clock() - start} ms: $resultLog")
                }
                return result
            } catch (e: Exception) {
                // Quiet calls add the first 100 characters of args here because they skipped the
                // start line. CancellationException is an Exception, so cancellation is logged too
                // before being rethrown.
                logger?.invoke("call #$id $method${if (quiet) " ${LogFormat.truncate(100, args.toString())}" else ""} FAILED after ${clock() - start} ms: ${LogFormat.truncate(200, e.message ?: "")}")
                throw e
            }
        } finally {
            // Runs on every exit path, including cancellation, so abandoned ids never stay in the
            // map.
            pendingCalls.remove(id)
        }
    }

    // runs the call script in the page (on the main thread), then waits for the page's reply
    private suspend fun evaluateBlock(reply: CompletableDeferred<JsonElement?>, script: String): JsonElement {
        val started = CompletableDeferred<Boolean>()
        withContext(Dispatchers.Main) {
            // The WebView must be used on the main thread. The callback receives the script's
            // value as JSON text, so a dispatched call yields "true".
            controller.webView.evaluateJavascript(script) { started.complete(it == "true") }
        }
        // false means the page is newer than the generation the call was made for
        if (!started.await()) throw TokenException("page reloaded")
        // The reply type is nullable, so null is mapped to JsonNull to keep the return type
        // non-null.
        return reply.await() ?: JsonNull
    }

    // receives postMessage payloads from the bridge page
    fun handleMessage(json: String) {
        // The parameter named json shadows the companion parser, hence Companion.json. Malformed
        // text or a non-object is silently ignored.
        val msg = runCatching { Companion.json.parseToJsonElement(json) }.getOrNull() as? JsonObject ?: return
        val type = (msg["type"] as? JsonPrimitive)?.contentOrNull
        // count current track changes
        if (type == "state") {
            val state = msg["state"] as? JsonObject
            val trackName = (state?.get("track") as? JsonObject)?.get("name")?.toString()
            if (trackName != null && trackName != this.trackName) {
                this.trackName = trackName
                synchronized(RateLimitStats.lock) {
                    RateLimitStats.trackChanges++
                }
            }
        }
        if (type == "ready") {
            synchronized(RateLimitStats.lock) {
                RateLimitStats.lastReadyTime = RateLimitStats.clock()
                RateLimitStats.isReady = true
            }
        }
        if (type == "net") {
            val url = (msg["url"] as? JsonPrimitive)?.contentOrNull
            // Only widevine-license requests are counted; a missing or non-integer status is
            // counted as 0.
            if (url?.contains("widevine-license") == true) {
                val status = ((msg["status"] as? JsonPrimitive)?.intOrNull ?: 0)
                synchronized(RateLimitStats.lock) {
                    RateLimitStats.statusCounts.merge(status, 1, Int::plus)

                    // Timestamps of 403/429 responses are kept, trimmed to the 200 newest.
                    if (status == 403 || status == 429) {
                        RateLimitStats.recentFailures.addLast(RateLimitStats.clock())
                        while (RateLimitStats.recentFailures.size > 200) RateLimitStats.recentFailures.removeFirst()
                    }
                }
                _events.tryEmit("licence" to msg)
            }
        }
        // log page messages except results and queue updates; net messages only for failed requests
        logger?.let { log ->
            if (type == "state") {
                val state = msg["state"] as? JsonObject
                val track = (state?.get("track") as? JsonObject)?.get("name")
                val status = "page state: $track paused=${state?.get("isPaused")} buffering=${state?.get("isBuffering")} repeat=${state?.get("repeat")}"
                // a changed status line is logged only when track/paused/repeat changed or 5 s have passed
                val key = ((state?.get("track") as? JsonObject)?.get("uri") as? JsonPrimitive)?.contentOrNull +
                    state?.get("isPaused") + ":" + state?.get("repeat")
                val now = clock()
                val changed = status != lastPageState
                // A status change whose key is unchanged is logged only after 5 s. For example, if
                // buffering flips at 1000 ms after a line logged at 0, it is skipped; the same
                // change at 5200 ms is logged.
                if (changed && (key != lastStateKey || now - lastStateTime >= 5000)) {
                    lastPageState = status
                    lastStateKey = key
                    lastStateTime = now
                    log(status)
                }
            } else if (type != "result") {
                if (type == "net") {
                    val url = (msg["url"] as? JsonPrimitive)?.contentOrNull
                    val status = ((msg["status"] as? JsonPrimitive)?.intOrNull ?: 0)
                    // Licence URLs and successful responses are skipped. A status of 0 is logged
                    // only for player/command URLs, and any status of 400 or more is logged.
                    if (url != null && (url.contains("widevine-license") || status < 400 && (status != 0 || !url.contains("player/command"))))
                        return@let
                }
                if (type != "queue") {
                    // Logs the first 300 characters of the raw message; queue messages are never
                    // logged.
                    log("page $type: ${json.take(300)}")
                }
            }
        }
        // "ready" clears notReady as well as setting readyState, while "error" only clears
        // readiness. Unknown types have no effect here.
        when (type) {
            "ready" -> { notReady = false; _readyState.value = true }
            "error" -> _readyState.value = false
            "state" -> _events.tryEmit("state" to (msg["state"] ?: JsonNull))
            "drm" -> _events.tryEmit("drm" to msg)
            "queue" -> _events.tryEmit("queue" to (msg["queue"] ?: JsonNull))
            "refused" -> _events.tryEmit("refused" to msg)
            "result" -> {
                // A result with no integer id, or whose call already timed out, was cancelled or
                // was unloaded, is dropped.
                val id = (msg["id"] as? JsonPrimitive)?.intOrNull ?: return
                val deferred = pendingCalls.remove(id) ?: return
                // Only an ok of true or "true" succeeds. A missing ok or any other value fails
                // with the page's error text, or "bridge error" if there is none.
                if ((msg["ok"] as? JsonPrimitive)?.content?.toBooleanStrictOrNull() == true) {
                    deferred.complete(msg["value"] ?: JsonNull)
                } else {
                    val errMsg = (msg["error"] as? JsonPrimitive)?.contentOrNull ?: "bridge error"
                    deferred.completeExceptionally(TokenException(errMsg))
                }
            }
        }
    }
    /**
     * Any failure, including a timeout, gives false; cancellation of the caller is rethrown.
     */
    suspend fun checkBridgeVersion(timeoutMs: Long): Boolean = runCatching { invokeBridge("bridge.version", timeoutMs = timeoutMs) }.onFailure { if (it is CancellationException) throw it }.isSuccess

    companion object {
        /**
         * Shared by message parsing and by the encoding of method names; unknown keys in page
         * messages are ignored.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
