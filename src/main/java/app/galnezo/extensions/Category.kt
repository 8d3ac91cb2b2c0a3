package app.galnezo.extensions

/** What an extension is for, by the first hook it answers; the store filters by it. */
enum class Category(val key: String) {
    AUDIO_SOURCE("audio-source"),
    LYRICS("lyrics"),
    PLAYER("player"),
    OTHER("other");

    companion object {
        /** The category of an extension answering [hooks]. */
        @JvmStatic
        fun of(hooks: List<String>): Category = entries.firstOrNull { it.key == hooks.firstOrNull() } ?: OTHER
    }
}
