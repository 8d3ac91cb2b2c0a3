package unnamed

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * While the update dialog is shown: back from the system's permission page (on resume) with the
 * install permission now granted, the waiting update starts again (onSubmit).
 */
class LifecycleResumeEffect(
    private val lifecycle: Lifecycle,
    private val context: Context,
    private val onSubmit: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && AppUpdater.state.value == UpdateNeedsPermission &&
                context.packageManager.canRequestPackageInstalls()
            ) {
                onSubmit()
            }
        }
        lifecycle.addObserver(observer)
        return with(scope) { onDispose { lifecycle.removeObserver(observer) } }
    }
}
