package unnamed

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.revera.R
import java.net.URLEncoder
import java.util.Base64

/**
 * "Receive from another device" (pass receive, opened from the setup intro and Settings > Accounts):
 * while it is open this phone's PassServer listens on its private LAN address and the dialog shows
 * the pass link the other phone opens (what its QR code carries). The payload that arrives is
 * imported (PassImport); PreferenceActionHandler kind 15, the server's close handler, shows the
 * sender's name and relaunches the app. Without a LAN address the dialog says so. Closing it stops
 * the server and calls onDismiss.
 */
object PassReceiveDialog {
    @Composable
    @JvmStatic
    fun show(onDismiss: () -> Unit) {
        val context = LocalContext.current
        val from = remember { mutableStateOf<String?>(null) }
        val failed = remember { mutableStateOf(false) }
        val link = remember { mutableStateOf<String?>(null) }
        DisposableEffect(Unit) {
            val server = start(context, from, failed, link)
            onDispose { server?.stop() }
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.setup_dialog_close)) }
            },
            title = { Text(stringResource(R.string.pass_receive)) },
            text = {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val sender = from.value
                    when {
                        sender != null -> Text(stringResource(R.string.pass_received, sender))
                        failed.value -> Text(stringResource(R.string.pass_receive_no_network))
                        else -> {
                            Text(stringResource(R.string.pass_receive_detail))
                            link.value?.let { Text(it) }
                        }
                    }
                }
            },
        )
    }

    /**
     * Opens the pass server on a thread of its own (it serves one payload, for at most ten minutes)
     * and puts its link in [link]; a server that cannot open (no private LAN address) sets [failed].
     */
    @JvmStatic
    fun start(context: Context, from: MutableState<String?>, failed: MutableState<Boolean>, link: MutableState<String?>): PassServer? {
        val model = Build.MODEL.orEmpty()
        val server = runCatching {
            PassServer(if (model.isBlank()) "Android" else model, PassImport(context), PreferenceActionHandler(15.toByte(), from, context, false))
                .also { Thread(TaskRunnable(it, 3.toByte()), "pass-server").apply { isDaemon = true }.start() }
        }.getOrNull()
        if (server == null) {
            failed.value = true
        } else {
            val session = server.session
            val encoder = Base64.getUrlEncoder().withoutPadding()
            link.value = "orpheon://pass?v=1&a=" + session.host + ":" + session.port + "&k=" + encoder.encodeToString(session.key) +
                "&t=" + encoder.encodeToString(session.token) + "&n=" + URLEncoder.encode(session.name.take(40), "UTF-8")
        }
        return server
    }
}
