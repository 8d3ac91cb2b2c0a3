package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Requests for the root (AppUpdateScreens.AppUpdateContent): a pending request, a dialog to show
 * and a route to open. Each is null while nothing is pending; the root clears what it handled.
 */
object AppEvents {
    @JvmField
    val pendingRequest = MutableStateFlow<PendingRequest?>(null)

    @JvmField
    val pendingDialog = MutableStateFlow<PendingDialog?>(null)

    @JvmField
    val pendingRoute = MutableStateFlow<String?>(null)
}

/** A request for the root; nothing in the app creates one yet, so it carries nothing. */
class PendingRequest

/** A dialog for the root's DialogHost; nothing in the app creates one yet, so it carries nothing. */
class PendingDialog
