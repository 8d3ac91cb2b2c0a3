package unnamed

import java.io.IOException

/**
 * A catalog source call that gave no usable answer (timed out, stopped, unreadable). Unlike
 * kotlinx's CancellationException it does not cancel the caller.
 */
class CancellationError @JvmOverloads constructor(
    val source: String,
    message: String,
    cause: Throwable? = null,
) : IOException("$source: $message", cause)
