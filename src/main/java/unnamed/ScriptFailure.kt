package unnamed

/**
 * A catalog script call that failed. A definite failure (the script itself broke) sets the
 * downloaded script aside; a timeout is not definite.
 */
class ScriptFailure @JvmOverloads constructor(
    val script: String,
    message: String,
    cause: Throwable?,
    val definite: Boolean = true,
) : RuntimeException(message, cause)
