/*
 * Shows the share chooser for the target with the background color read at call time, then calls
 * onDismiss after showChooser returns.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class ShareChooserLauncher(
    private val context: Context,
    private val target: ShareTarget,
    private val chooser: String,
    private val onDismiss: () -> Unit,
    private val background: State<Color>,
) {
    suspend operator fun invoke() {
        Analytics.showChooser(context, target, background.value, chooser)
        onDismiss()
    }
}
