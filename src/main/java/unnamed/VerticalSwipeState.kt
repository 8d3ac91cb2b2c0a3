package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Set when the user swipes up on the player artwork (DragSettleCoroutine). */
object VerticalSwipeState {
    @JvmField
    val swipedUp = MutableStateFlow(false)
}
