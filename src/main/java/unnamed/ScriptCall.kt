/*
 * Evaluates a named function with arguments through a script provider and returns the JSON result.
 * The first attempt uses the fallback runner, or the lazily built runner once a failure is
 * recorded. A ScriptFailure leads to one retry on the lazy runner. After each evaluation,
 * hasAnswer copies the engine's failed flag. A null result then becomes CancellationError if that
 * flag is set, or NotFoundException if not.
 */
package unnamed

import app.galnezo.catalog.ScriptProvider
import kotlinx.serialization.json.JsonElement as JsonNode

class ScriptCall(
    private val provider: ScriptProvider,
    private val function: String,
    private val args: Array<JsonNode?>,
    private val what: String,
) {

    suspend fun run(): JsonNode {
        val runner = try {
            val sticky = provider.lastFailure
            // A recorded failure sends the first attempt straight to the lazy runner, which must
            // already exist at that point.
            val r = if (sticky == null) provider.fallbackRunner else provider.runnerLazy.value!!
            val out = r.evaluate(function, args)
            provider.hasAnswer = r.engine.failed
            out
        } catch (err: ScriptFailure) {
            // Retry once on the lazily created runner, unless a failure is already recorded.
            val primary = provider.runnerLazy.value ?: throw err
            val r = (if (provider.lastFailure == null) primary else null) ?: throw err
            // Only a definite failure is recorded, so later calls skip the fallback runner. The
            // message defaults to "failed".
            if (err.definite) provider.lastFailure = err.message ?: "failed"
            val out = r.evaluate(function, args)
            provider.hasAnswer = r.engine.failed
            out
        }
        // A null output is an error. For example, if the engine reports failed, hasAnswer is true
        // and the result is CancellationError with "$what: no answer".
        return runner ?: if (provider.hasAnswer) {
            throw CancellationError(provider.scriptName, "$what: no answer")
        } else {
            throw NotFoundException(provider.scriptName, what)
        }
    }
}
