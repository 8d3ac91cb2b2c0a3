package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

// What PageBridge and PlayerController name beside them: YouTube Music's watch page in
// WebViewManager's WebView, driven through the bridge script the app injects into it
// (PlayerController.defaultConfig, src/main/resources/ytmusic/page-bridge.js).

/** One event the page sent: its type and its payload. */
class KeyValuePair(val key: String, val value: JsonElement)

/** PageBridge's log line sink. */
typealias CharMapper = (String) -> Unit

/** A call to the page failed: it is not ready, it reloaded, it did not answer, or it answered an error. */
class PageException(message: String) : Exception(message)

/** The page did not show the asked video in time. */
class PageLoadException(message: String) : Exception(message)

/** The clock PlayerController reads (milliseconds). */
typealias ActionCallback = () -> Any?

/** PlayerController's clock: elapsed real time (ElapsedRealtimeClock). */
object SystemClock : ActionCallback {
    override fun invoke(): Any? = ElapsedRealtimeClock.INSTANCE.invoke()
}

/** Where loadVideo reads the position to start at (milliseconds), once the video shows. */
typealias PositionCallback = () -> Any?

/** YouTube's video ids: eleven letters, digits, '-' or '_'. */
object VideoIds {
    val pattern = Regex("[A-Za-z0-9_-]{11}")
}

/** One time report of the page's player: the video, its position, whether it plays, and when it arrived ([at], SystemClock). */
class TimeSample(val videoId: String, val positionMs: Long, val playing: Boolean, val at: Long) {
    /** The position at [now]: it moves on from [positionMs] while the video plays. */
    fun positionAt(now: Long): Long = if (playing) positionMs + (now - at).coerceAtLeast(0L) else positionMs

    companion object {
        /** The page's "time" event: {videoId, positionMs, playing}. */
        fun of(payload: JsonElement, at: Long): TimeSample? {
            val o = payload as? JsonObject ?: return null
            val id = (o["videoId"] as? JsonPrimitive)?.contentOrNull ?: return null
            val position = (o["positionMs"] as? JsonPrimitive)?.longOrNull ?: return null
            return TimeSample(id, position, (o["playing"] as? JsonPrimitive)?.booleanOrNull ?: false, at)
        }
    }
}

/** Keeps PlayerController.timeSample on the page's latest "time" event. */
class SampleWatcher(private val controller: PlayerController, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.connection.eventFlow.collect { event ->
            if (event.key == "time") {
                TimeSample.of(event.value, (controller.clock.invoke() as Number).toLong())?.let { controller.timeSample.value = it }
            }
        }
    }
}

/** Keeps PlayerController.readyFlag on the page's readiness. */
class ReadyWatcher(private val controller: PlayerController, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.connection.pageReady.collect { controller.readyFlag.value = it }
    }
}

/** Keeps PlayerController.pausedFlag on the page's "paused" events. */
class PauseWatcher(private val controller: PlayerController, unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.connection.eventFlow.collect { event ->
            if (event.key == "paused") (event.value as? JsonPrimitive)?.booleanOrNull?.let { controller.pausedFlag.value = it }
        }
    }
}

/**
 * Waits until the page shows [videoId] and returns its first time report. Unless the page opened
 * the video in place ([inApp]), the page loads anew: first its next generation after [generation]
 * must be ready, and when the page was not asked to open it ([opened] false, the watch page was
 * loaded instead), it is told which video is wanted.
 */
class VideoShownWaiter(
    private val inApp: Boolean,
    private val controller: PlayerController,
    private val opened: Boolean,
    private val videoId: String,
    private val generation: Int,
    unused: Any?,
) : suspend (CoroutineScope) -> TimeSample {
    override suspend fun invoke(scope: CoroutineScope): TimeSample {
        if (!inApp) controller.connection.pageReady.first { ready -> ready && controller.connection.pageGeneration != generation }
        if (!opened) controller.fetchWant(videoId)
        return controller.timeSample.first { it?.videoId == videoId }!!
    }
}

/** A failure that is told, not thrown. */
fun Throwable.report() = Log2.e("ytmusic page: $this")

/** Builds a Json format with a setup. */
object FormatFactory {
    fun create(setup: FormatSetup): Json = Json { setup(this) }
}

/** The setup of PlayerController's Json format (kind 1): unknown keys of the page's answers are ignored. */
class FormatSetup(private val kind: Byte) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}

/** The bridge script PageBridge injects into each page (page-bridge.js). */
val PlayerController.Companion.defaultConfig: StateFlow<String>
    get() = bridgeScript

private val bridgeScript = MutableStateFlow(
    PlayerController::class.java.getResourceAsStream("/ytmusic/page-bridge.js")!!.use { it.readBytes().toString(Charsets.UTF_8) },
)

// WebViewManager as PageBridge and PlayerController name its streams and calls.

/** The page's messages (what the bridge script posts through GalnezoHost). */
@Suppress("UNCHECKED_CAST")
val WebViewManager.messages: SharedFlow<String> get() = jsMessagesFlow as SharedFlow<String>

/** The addresses of music.youtube.com pages that finished loading. */
@Suppress("UNCHECKED_CAST")
val WebViewManager.pageLoads: SharedFlow<String> get() = navigationEventsFlow as SharedFlow<String>

/** When the page went away before the next load: its renderer was lost (the view is made again). */
@Suppress("UNCHECKED_CAST")
val WebViewManager.pageStarts: SharedFlow<Any?> get() = errorEventsFlow as SharedFlow<Any?>

/** Runs [block] on the main thread and waits for it. */
suspend fun WebViewManager.runOnMain(block: () -> Unit) {
    runOnMainThread(block)
}

/** Runs [script] in the page (on the main thread). */
fun WebViewManager.evaluate(script: String) {
    getWebView().evaluateJavascript(script, null)
}

// PageBridge as PlayerController names it.

/** Whether the page is ready for calls. */
val PageBridge.isAttached: StateFlow<Boolean> get() = pageReady

/** The page's ready message (its state when it announced itself). */
val PageBridge.getField: StateFlow<JsonElement?> get() = pageResult
