/*
 * Serves as a per-extension step that takes an (id, runtime) pair. It returns the parsed
 * audio-source value to its caller, and leaves a record of each extension's answer, keyed by
 * extension id, in a map shared across calls.
 */
package unnamed

import app.galnezo.extensions.AudioStream
import app.galnezo.extensions.ExtensionRuntime
import app.galnezo.extensions.Hook
import app.galnezo.extensions.PlayAttempt
import java.util.concurrent.ConcurrentHashMap
import kotlin.Pair as Pair2

/**
 * Asks one extension's [Hook.AUDIO_SOURCE] hook about the input, records its answer in [answers]
 * and returns the hook's result.
 */
internal class AudioSourceAskCoroutine(
    private val input: String,
    private val timeoutMs: Long,
    private val answers: ConcurrentHashMap<String, PlayAttempt.Ask>,
) {

    suspend operator fun invoke(entry: Pair2<String, ExtensionRuntime>): Any? {
        val (id, runtime) = entry
        // runHook sends the input under timeoutMs and parses the response with AudioStream.parse;
        // outcome.value is that parsed result.
        val outcome =
            AppState.runHook(
                id,
                runtime,
                Hook.AUDIO_SOURCE,
                input,
                timeoutMs,
                AudioStream.Companion::parse,
            )

        // The concurrent map lets several asks write at once; a later ask with the same id
        // replaces the earlier record.
        answers[id] =
            PlayAttempt.Ask(
                id = id,
                fromId = outcome.response.key,
                asker = outcome.asker,
                detail = outcome.response.detail,
            )

        return outcome.value
    }
}
