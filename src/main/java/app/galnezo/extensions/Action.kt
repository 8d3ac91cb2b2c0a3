package app.galnezo.extensions

/** Something an extension may be granted to do; [key] is how asks and grants name it. */
enum class Action(val key: String) {
    AUDIO_SOURCE("audio-source");

    companion object {
        /** The action an ask's key names, or null for a key that names none. */
        @JvmStatic
        fun of(key: String): Action? = entries.firstOrNull { it.key == key }
    }
}
