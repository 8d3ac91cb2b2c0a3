package unnamed

import kotlin.coroutines.cancellation.CancellationException

/** Runs one ask of several (firstAnswerSearch): a failure counts as no answer. */
object SuspendRunner {
    suspend fun execute(block: suspend () -> Any?): Any? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        null
    }
}
