package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.revera.R
import kotlinx.coroutines.launch

/**
 * "Move to a new device" for a pass invite opened from a link (PassState.invite): names the
 * receiving phone, sends this app's state to it on Send (PassSend) and says how it went; closing
 * it drops the invite.
 */
object PassSendDialog {
    @Composable
    @JvmStatic
    fun show() {
        val invite by PassState.invite.collectAsState()
        val current = invite ?: return
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // null: not sent yet; "": sending; else the outcome's text.
        var outcome by remember(current) { mutableStateOf<String?>(null) }
        val close = { PassState.invite.value = null }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.pass_send)) },
            text = {
                Text(
                    when (outcome) {
                        null -> stringResource(R.string.pass_send_to, current.name.ifBlank { current.host })
                        "" -> stringResource(R.string.pass_sending)
                        else -> outcome!!
                    }
                )
            },
            confirmButton = {
                if (outcome == null) {
                    TextButton(onClick = {
                        outcome = ""
                        scope.launch {
                            val code = runCatching { PassSend.send(context, current) }.getOrDefault(0)
                            outcome = if (code == 200) context.getString(R.string.pass_sent)
                            else context.getString(R.string.pass_send_failed)
                        }
                    }) { Text(stringResource(R.string.pass_send_go)) }
                }
            },
            dismissButton = {
                TextButton(onClick = close) { Text(stringResource(R.string.setup_dialog_close)) }
            },
        )
    }
}
