package unnamed

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.revera.R

/** Forwarders and slot contents for the metadata sources row (NowPlayingUtils.drawMetadata, Settings > Sources). */
object MetadataSourceRows {
    /** The switch colours with the track in the row's accent colour when on. */
    @JvmStatic
    @Composable
    fun switchColors(checkedTrack: Long): SwitchColors = SwitchDefaults.colors(checkedTrackColor = Color(checkedTrack.toULong()))

    /** A string resource read inside its own replace group, as the compiler emits for a branch. */
    @JvmStatic
    @Composable
    fun groupString(key: Int, id: Int): String {
        currentComposer.startReplaceGroup(key)
        val text = stringResource(id)
        currentComposer.endReplaceGroup()
        return text
    }

    /** The semantics block that names a control for accessibility (the switch's label). */
    @JvmStatic
    fun describe(label: String): (SemanticsPropertyReceiver) -> Unit = { it.contentDescription = label }

    /** A modifier whose then() the file calls by its short name c(). */
    class Chain(private val modifier: Modifier) : Modifier by modifier {
        fun c(other: Modifier): Modifier = modifier.then(other)
    }

    @JvmStatic
    fun chain(modifier: Modifier): Chain = Chain(modifier)

    @JvmStatic
    fun widthIn(modifier: Modifier, min: Float): Modifier = modifier.widthIn(min = min.dp)

    /** The move up / move down buttons' arrow, in the accent colour while the move is possible. */
    @JvmStatic
    @Composable
    fun arrow(up: Boolean, enabled: Boolean, metadata: MetadataItem) {
        Icon(
            if (up) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            stringResource(if (up) R.string.metadata_move_up else R.string.metadata_move_down),
            tint = Color((if (enabled) metadata.accentColor else metadata.mutedColor).toULong()),
        )
    }

    /** The reset button's label. */
    @JvmStatic
    @Composable
    fun resetLabel(metadata: MetadataItem) {
        Text(stringResource(R.string.metadata_reset), color = Color(metadata.accentColor.toULong()))
    }
}
