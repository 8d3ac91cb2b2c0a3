package app.galnezo.extensions

/** How much an ask matters; a CRITICAL one is highlighted for review. */
enum class Level {
    NORMAL,
    CRITICAL,
}
