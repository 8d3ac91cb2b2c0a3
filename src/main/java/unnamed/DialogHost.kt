package unnamed

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** Shows the root's pending dialog. PendingDialog carries nothing yet, so there is nothing to draw. */
object DialogHost {
    @JvmStatic
    @Composable
    fun show(dialog: PendingDialog, navController: NavHostController, onDismiss: () -> Unit) {
    }
}
