package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A pass invite opened from a link (orpheon:/orpheon-pass:), waiting for the pass screen. */
object PassState {
    @JvmField
    val invite = MutableStateFlow<PassInfo?>(null)
}
