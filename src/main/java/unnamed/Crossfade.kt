package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The crossfade length in seconds (0..12) the player uses. */
object Crossfade {
    @JvmField
    val seconds = MutableStateFlow(0)

    @JvmStatic
    fun set(value: Int) {
        seconds.value = value
    }
}
