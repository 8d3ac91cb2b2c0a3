package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Spotify API access; for now the scope its requests run in. */
object ApiProvider {
    @JvmField
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
