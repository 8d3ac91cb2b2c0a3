package unnamed

/** Shortening of long values for log lines. */
object LogFormat {
    /** [text] cut to [max] characters, with "…" when it was longer. */
    @JvmStatic
    fun truncate(max: Int, text: String): String = if (text.length <= max) text else text.take(max) + "…"
}
