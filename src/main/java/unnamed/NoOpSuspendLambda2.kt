/*
 * Defines a suspend function with an empty body; calling it does nothing.
 */
package unnamed

internal suspend fun mediaDuckTick(shared: aq4, originalFocus: aq4) {}
