package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The update dialog's confirm button. Nothing while busy; a manual failure opens the release page
 * and closes the dialog; a missing install permission opens the system's "install unknown apps"
 * page for the app; anything else starts the update (onSubmit).
 */
class ConfirmAction(
    private val busy: Boolean,
    private val release: ReleaseInfo,
    private val opensPage: Boolean,
    private val context: Context,
    private val onSubmit: () -> Unit,
    private val pendingUpdate: MutableState<Any?>,
    private val status: State<Any?>,
) : () -> Unit {
    override fun invoke() {
        when {
            busy -> {}
            opensPage -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(release.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                pendingUpdate.value = null
            }
            status.value == UpdateNeedsPermission -> context.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> onSubmit()
        }
    }
}
