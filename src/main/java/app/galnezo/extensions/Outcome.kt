package app.galnezo.extensions

/** How one extension's hook call ended; [key] names it in the play attempt's asks. */
sealed class Outcome(val key: String, val detail: String) {
    /** It answered. */
    class Answered : Outcome("answered", "")

    /** It answered nothing. */
    class Empty : Outcome("empty", "")

    /** The call failed or timed out. */
    class Failed(message: String) : Outcome("failed", message)

    /** It was not asked. */
    class Skipped : Outcome("skipped", "")
}
