package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.revera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Settings > About's manual update check, the row StartupActionsLambda's "updates" section adds
 * (kind 17): it reads the last check (UpdateChecker2.describeLastChecked), or the status of the one
 * just made, and a tap runs the check (CheckRunner) on scope. A newer release also opens the update
 * dialog (UpdateChecker2 sets AppUpdateScreens.accentState).
 */
class UpdateContent(
    private val checker: UpdateChecker2, private val context: Context, private val scope: CoroutineScope, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    private val row: @Composable () -> Unit = {
        h(
            stringResource(R.string.settings_update_check_title),
            subtitle = checker.statusText.value ?: checker.describeLastChecked(),
            onClick = { scope.launch { CheckRunner(checker).run() } },
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Composer, changed: Int) = (row as Any as Function2<Composer, Int, Any?>).invoke(c, changed).let { }
}
