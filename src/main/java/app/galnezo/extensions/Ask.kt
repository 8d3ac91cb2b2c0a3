package app.galnezo.extensions

/** A permission an extension asks for. */
data class Ask(
    val key: String,
    val level: Level,
    val why: String = "",
    /** Hosts the permission is asked for. */
    val hosts: List<String> = emptyList(),
    /** Defaults to the action derived from [key]; may be null. */
    val action: Action? = Action.of(key),
) {
    /**
     * Only Level.CRITICAL counts; every other level reads as not critical.
     */
    val critical: Boolean get() = level == Level.CRITICAL
}
