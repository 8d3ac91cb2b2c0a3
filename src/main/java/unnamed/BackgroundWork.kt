package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope of the app's background work. */
object BackgroundWork {
    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
}
