package unnamed

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

/** Shares the item: the system share sheet with its web link, then onDismiss. */
object ShareSheet {
    @JvmStatic
    @Composable
    fun show(share: ShareTarget, onDismiss: () -> Unit) {
        val context = LocalContext.current
        LaunchedEffect(share) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share.title)
                .putExtra(Intent.EXTRA_TEXT, share.getWebUrl())
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            onDismiss()
        }
    }
}
