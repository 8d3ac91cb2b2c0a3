/*
 * Drives a player page through `connection`, which sends named commands with JSON payloads and a
 * millisecond timeout, and through `network`, which loads pages. The init block launches three
 * watcher coroutines bound to this controller. loadVideo validates the id and takes a short path
 * when the attached page's latest time sample already has that video. Otherwise it asks the page
 * to open the video, falls back to loading the watch page, waits for a VideoShownWaiter, aligns
 * the position and resumes.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

class PlayerController(
    val network: WebViewManager,
    val connection: PageBridge,
    scope: CoroutineScope,
) {
    /**
     * Its value is read as a Long and passed to TimeSample.positionAt in syncPosition.
     */
    val clock: ActionCallback = SystemClock

    /**
     * Milliseconds: loadVideo waits up to 25000 for the video to show, and its error message
     * divides by 1000 to report 25 s.
     */
    val playerReadyTimeout: Short = 25000

    /**
     * loadVideo compares this value's videoId to choose the short path, and syncPosition predicts
     * the current position from it.
     */
    val timeSample = MutableStateFlow<TimeSample?>(null)
    val timeSampleFlow: StateFlow<TimeSample?> = timeSample

    val readyFlag = MutableStateFlow(false)
    val readyFlagFlow: StateFlow<Boolean> = readyFlag

    val pausedFlag = MutableStateFlow(false)
    val pausedFlagFlow: StateFlow<Boolean> = pausedFlag

    init {
        scope.launch(block = SampleWatcher(this, null))
        scope.launch(block = ReadyWatcher(this, null))
        scope.launch(block = PauseWatcher(this, null))
    }

    /**
     * pk is the command name, sent with an empty JSON object and a 15 s timeout.
     */
    suspend fun sendCommand(pk: String): Any? {
        val payload = JsonObject(emptyMap())
        return connection.callAndAwait(pk, payload, 15_000L)
    }

    /**
     * A null id goes out as a JSON null videoId; stopPlayback and navigateHome send this.
     */
    suspend fun fetchWant(pk: String?): Any? {
        val p = videoIdPayload(pk)
        return connection.callAndAwait("want", p, 15_000L)
    }

    /**
     * Returns null when the field value is null, the key is missing, or the entry is not a
     * primitive or is JSON null.
     */
    fun getParamContent(pk: String): String? =
        (connection.getField.value as JsonObject?)?.get(pk)
            ?.let { (it as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content }

    suspend fun loadVideo(videoId: String?, position: PositionCallback) {
        // A null id or one that does not match the pattern throws IllegalArgumentException before
        // any command is sent.
        require(videoId != null && VideoIds.pattern.matches(videoId)) { "not a video id: $videoId" }
        if (connection.isAttached.value) {
            // The page already shows this video: only align the position and resume.
            if (timeSample.value?.videoId == videoId) {
                fetchWant(videoId)
                val target = (position.invoke() as Number).toLong()
                syncPosition(target, timeSample.value)
                sendCommand("resume")
                return
            }
        }
        // Captured before the open attempt or a page load and handed to the waiter.
        val generation = connection.pageGeneration
        var opened: Any? = null
        if (connection.isAttached.value) {
            // Any exception from the 3 s open call becomes null, which counts as not opened.
            opened = runCatching {
                connection.callAndAwait("open", videoIdPayload(videoId), 3000L)
            }.getOrNull()
        }
        val isOpened = opened != null
        // inApp is true only when the page answers with the string "inapp".
        val inApp = (opened as? JsonPrimitive)?.contentOrNull == "inapp"
        // Fall back to loading the watch page when the page could not open the video itself.
        if (!isOpened) {
            network.evaluateScript("https://music.youtube.com/watch?v=$videoId")
        }
        // withTimeoutOrNull yields null after playerReadyTimeout, and the elvis turns that into a
        // PageLoadException.
        val sample = withTimeoutOrNull(
            playerReadyTimeout.toLong(),
            VideoShownWaiter(inApp, this, isOpened, videoId, generation, null),
        ) ?: throw PageLoadException("the page did not show $videoId in ${playerReadyTimeout / 1000L} s")
        // The position callback is read only after the video is shown.
        val target = (position.invoke() as Number).toLong()
        syncPosition(target, sample)
        sendCommand("resume")
    }

    suspend fun resumePlayback() {
        sendCommand("resume")
    }

    suspend fun stopPlayback() {
        if (!connection.isAttached.value) return
        fetchWant(null)
        // A failed pause is reported and swallowed, while a failure in fetchWant propagates.
        runCatching { sendCommand("pause") }.onFailure { it.report() }
    }

    suspend fun seekTo(ms: Long) {
        val p = buildJsonObject {
            put("ms", ms)
        }
        connection.callAndAwait("seek", p, 15_000L)
    }

    suspend fun syncPosition(targetMs: Long, sample: TimeSample?) {
        // With no sample the prediction is 0. Example: target 10000 and predicted 9000 give a
        // drift of 1000 and no seek; a predicted 8000 gives 2000, so it seeks to 10000.
        val predicted = sample?.positionAt((clock.invoke() as Number).toLong()) ?: 0L
        val drift = targetMs - predicted
        // Seek only when the player is more than 1.5 s away from the target.
        if (abs(drift) > 1500L) {
            val p = buildJsonObject {
                put("ms", targetMs)
            }
            connection.callAndAwait("seek", p, 15_000L)
        }
    }

    suspend fun pauseAfterDelay() {
        sendCommand("pause")
    }

    suspend fun navigateHome() {
        if (connection.isAttached.value) {
            runCatching { fetchWant(null) }.onFailure { it.report() }
        }
        // The home page is loaded whether or not the page is attached.
        network.evaluateScript("https://music.youtube.com/")
    }

    companion object {
        @JvmField
        val format = FormatFactory.create(FormatSetup(1.toByte()))

        @JvmStatic
        fun videoIdPayload(videoId: String?): JsonObject = buildJsonObject {
            put("videoId", videoId)
        }
    }

}
