package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.galnezo.host.android.PlaybackService
import app.revera.R

/**
 * The player menu's Audio quality and Stats for nerds (the menus' qualityHandler and nerdHandler),
 * whose sheets the tree lacks but for the quality sheet's rows (StreamingQualityDialog).
 */
object PlayerInfoDialogs {
    /** The streaming qualities, as the setup's picker keeps them in settings_prefs. */
    private val qualities = listOf(
        "auto" to R.string.setup_quality_auto, "low" to R.string.setup_quality_low, "normal" to R.string.setup_quality_normal,
        "high" to R.string.setup_quality_high, "very_high" to R.string.setup_quality_very_high,
    )

    /** The preference of a network's streaming quality: Wi-Fi's is the setup's streaming_quality. */
    private fun keyOf(network: String) = if (network == "wifi") "streaming_quality" else "streaming_quality_cellular"

    /**
     * Audio quality: StreamingQualityDialog's rows (kind 0 Wi-Fi, 1 mobile data), each showing its
     * network's quality; a row opens that network's choices, a choice is kept and the rows return.
     */
    @Composable
    @JvmStatic
    fun qualityDialog(onDismiss: () -> Unit) {
        val prefs = LocalContext.current.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE)
        val network = remember { mutableStateOf<String?>(null) }
        val label: (Any?) -> Any? = { option -> qualities.firstOrNull { it.first == option }?.second ?: R.string.setup_quality_auto }
        val pick: (Any?) -> Any? = { picked -> network.value = picked as String }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(stringResource(R.string.quality_sheet_title)) },
            text = {
                val chosen = network.value
                Column {
                    if (chosen == null) {
                        for (kind in 0..1) {
                            val option = prefs.getString(keyOf(if (kind == 0) "wifi" else "cellular"), "auto")
                            StreamingQualityDialog(label, option, pick, kind.toByte()).invoke(currentComposer, 0)
                        }
                    } else {
                        for ((value, text) in qualities) {
                            val choose = { prefs.edit().putString(keyOf(chosen), value).apply(); network.value = null }
                            Row(Modifier.fillMaxWidth().selectable(selected = false, onClick = choose), verticalAlignment = Alignment.CenterVertically) {
                                RadioButton(selected = prefs.getString(keyOf(chosen), "auto") == value, onClick = choose)
                                Text(stringResource(text))
                            }
                        }
                    }
                }
            },
        )
    }

    /** Stats for nerds: the playing stream's format, rate, channels, bitrate and buffer, from the player (none while the watch page plays). */
    @Composable
    @JvmStatic
    fun statsDialog(onDismiss: () -> Unit) {
        val player = (PlaybackService.player as? androidx.media3.exoplayer.ExoPlayer)?.takeIf { YtMusicManager.positionMs() == null }
        val format = player?.audioFormat
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(stringResource(R.string.nerd_title)) },
            text = {
                Column {
                    if (player == null || format == null) {
                        Text(stringResource(R.string.nerd_nothing))
                    } else {
                        Text(stringResource(R.string.nerd_codec, PlayerScreen.qualityOf(player).substringBefore(" · ")))
                        Text(stringResource(R.string.nerd_sample_rate, format.sampleRate))
                        Text(stringResource(R.string.nerd_channels, format.channelCount))
                        val bitrate = format.bitrate.takeIf { it > 0 } ?: (format.sampleRate * format.channelCount * bitsOf(format.pcmEncoding))
                        Text(stringResource(R.string.nerd_bitrate, if (bitrate > 0) "${bitrate / 1000} kbps" else "-"))
                        Text(stringResource(R.string.nerd_buffered, (player.bufferedPosition - player.currentPosition).coerceAtLeast(0L) / 1000))
                    }
                }
            },
        )
    }

    /** Bits per sample of a decoded stream (0 for an encoded one, whose bitrate the format gives). */
    private fun bitsOf(encoding: Int): Int = when (encoding) {
        androidx.media3.common.C.ENCODING_PCM_8BIT -> 8
        androidx.media3.common.C.ENCODING_PCM_16BIT -> 16
        androidx.media3.common.C.ENCODING_PCM_24BIT -> 24
        androidx.media3.common.C.ENCODING_PCM_32BIT, androidx.media3.common.C.ENCODING_PCM_FLOAT -> 32
        else -> 0
    }
}
