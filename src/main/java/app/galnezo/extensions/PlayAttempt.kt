package app.galnezo.extensions

/** What happened when a song was to be played: which extensions were asked and how they answered. */
data class PlayAttempt(val asks: List<Ask> = emptyList(), val why: String? = null, val error: String? = null) {
    /** One extension asked: its id, the [Outcome] key, how long it took (ms) and a detail. */
    data class Ask(val id: String, val fromId: String, val asker: Long, val detail: String)
}
