package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's shared services, as the activity reaches them. */
object AppServices {
    /** What the app's parts tell the activity; MainActivityCollectCoroutine collects it. */
    class ActivityBus {
        @JvmField
        val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    }

    /** The web player's page reached the signed-in player: the session is made. */
    object SessionEstablished

    private val bus = ActivityBus()

    /** The Spotify player's playback. */
    @JvmField
    val playback = PlaybackController2()

    @JvmStatic
    fun bus(): ActivityBus = bus
}
