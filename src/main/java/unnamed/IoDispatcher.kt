package unnamed

import kotlinx.coroutines.Dispatchers

/** The dispatcher the extension jobs read and write on. */
object IoDispatcher {
    @JvmField
    val io = Dispatchers.IO
}
