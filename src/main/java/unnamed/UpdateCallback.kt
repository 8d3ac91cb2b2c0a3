package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The update dialog's two actions on a release: start it (download and install on scope, without
 * waiting), or skip it (the updater goes back to idle, the version is stored under "dismissed" in
 * the "updates" preferences, then the dialog closes).
 */
class UpdateCallback private constructor(
    private val scope: CoroutineScope?,
    private val context: Context,
    private val release: ReleaseInfo,
    private val pendingUpdate: MutableState<Any?>?,
) : () -> Unit {
    constructor(scope: CoroutineScope, context: Context, release: ReleaseInfo) : this(scope, context, release, null)

    constructor(context: Context, release: ReleaseInfo, pendingUpdate: MutableState<Any?>) : this(null, context, release, pendingUpdate)

    override fun invoke() {
        if (scope != null) {
            scope.launch { runUpdate(AppUpdater, context, release) }
            return
        }
        AppUpdater.mutableState.value = UpdateIdle
        context.getSharedPreferences("updates", 0).edit().putString("dismissed", release.version).apply()
        pendingUpdate!!.value = null
    }
}
