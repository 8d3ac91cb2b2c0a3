/*
 * Suspends in the receiver's monitorPlayback call; it does nothing else.
 */
package unnamed

internal suspend fun PlaybackController2.ScreenDataLoader() {
    monitorPlayback()
}
