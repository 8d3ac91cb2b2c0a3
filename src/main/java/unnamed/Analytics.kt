package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The item whose share sheet the root shows (ShareSheet), null while none is open. */
object Analytics {
    @JvmField
    val state = MutableStateFlow<ShareTarget?>(null)
}
