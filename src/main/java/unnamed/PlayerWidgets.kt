package unnamed

import android.content.Context
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.galnezo.extensions.TrackInfo
import app.revera.R
import com.music.spotui.data.entity.SongsModel

/** The text styles the player's Java composables take from the theme (labelSmall, titleLarge, labelMedium). */
class PlayerTypography(@JvmField val labelSmall: TextStyle, @JvmField val titleLarge: TextStyle, @JvmField val labelMedium: TextStyle)

/**
 * The immersive player's widgets that PlayerComposablesKt calls and the tree lacks: the header,
 * the shuffle/repeat/timer row, with the small helpers its rows map to (the transport, the volume
 * row and the icon buttons are PlayerComposables').
 */
object PlayerWidgets {
    private val typography = PlayerTypography(TextStyle(fontSize = 11.sp), TextStyle(fontSize = 22.sp), TextStyle(fontSize = 12.sp))

    @JvmStatic fun typography(): PlayerTypography = typography

    /** A TextUnit as Java holds it (the unit in bits 32..39: 1 sp, 2 em). */
    private fun unit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    /** TextStyle.copy(fontSize, fontWeight, lineHeight) as the Java callers pass them. */
    @JvmStatic fun style(base: TextStyle, fontSize: Long, fontWeight: FontWeight?, lineHeight: Long): TextStyle =
        base.copy(fontSize = unit(fontSize), fontWeight = fontWeight, lineHeight = unit(lineHeight))

    /** The tint the player draws its texts and icons in: the palette's first colour, brightened toward white. */
    @JvmStatic fun paletteKey(palette: PageModel): Long {
        val base = palette.colors.firstOrNull() ?: Color.White
        return lerp(base.value.toLong(), Color.White.value.toLong(), 0.85f)
    }

    /** A string resource read inside the caller's group. */
    @JvmStatic fun groupedString(composer: Composer, key: Int, id: Int): String =
        ServiceLocator.context().getString(id)

    /** A remembered interaction source: the caller found none in its slot, so this one is stored there. */
    @JvmStatic fun interactionSource(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    @JvmStatic fun annotated(text: String): AnnotatedString = AnnotatedString(text)

    /** An IntOffset from its packed value (x in the high 32 bits, y in the low). */
    @JvmStatic fun intOffset(packed: Long): Any = androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())

    @JvmStatic fun marquee(modifier: Modifier, enabled: Boolean): Modifier = if (enabled) modifier.basicMarquee() else modifier

    /** The artist line as links: none are made, so the line is the artists' names, tapped whole. */
    @JvmStatic fun artistLinks(trackUri: String, artists: String, color: Long, onClick: Any?): AnnotatedString? = null

    /** Whether the artist line overflows, per artist (TextLayoutCallback sets it). */
    @JvmStatic fun rememberOverflow(artist: String, composer: Composer): MutableState<Boolean> {
        val changed = composer.changed(artist)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = mutableStateOf(false)
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as MutableState<Boolean>
    }

    @Composable
    @JvmStatic
    fun image(model: Any?, modifier: Modifier) {
        asyncImage(model, null, modifier, contentScale = ContentScale.Crop)
    }

    /** Close, the context's name, and the menu. */
    @Composable
    @JvmStatic
    fun header(state: PlayerScreenState, actions: HeaderActions, onBack: (() -> Unit)?, onMenu: (() -> Unit)? = null) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { (onBack ?: actions.onClose)() }) {
                Icon(Icons.Filled.KeyboardArrowDown, stringResource(R.string.player_close), tint = Color.White)
            }
            Text(
                state.contextName, Modifier.weight(1f).clickable { actions.onOpenContext() }, color = Color.White,
                maxLines = 1, overflow = TextOverflow.Ellipsis, style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium),
            )
            if (onMenu != null) {
                IconButton(onClick = onMenu) {
                    Icon(Icons.Filled.MoreVert, stringResource(R.string.immersive_player_more), tint = Color.White)
                }
            }
        }
    }

    /** Shuffle, repeat and the sleep timer. */
    @Composable
    @JvmStatic
    fun actionRow(
        showShuffle: Boolean, showRepeat: Boolean, shuffleActive: Boolean, smartShuffle: Boolean, repeatMode: Int,
        hasTimer: Boolean, onShuffle: () -> Unit, onRepeat: () -> Unit, shuffle: ShuffleActions, repeat: RepeatActions,
        onTimer: () -> Unit,
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            if (showShuffle) {
                TextButton(onClick = onShuffle) {
                    Text(stringResource(if (shuffleActive) R.string.msp_shuffle_on else R.string.msp_shuffle_off), color = Color.White)
                }
            }
            if (showRepeat) {
                TextButton(onClick = onRepeat) {
                    val mode = stringResource(
                        when (repeatMode) { 1 -> R.string.player_repeat_one; 2 -> R.string.player_repeat_all; else -> R.string.player_repeat_off },
                    )
                    Text(mode, color = Color.White)
                }
            }
            TextButton(onClick = onTimer) {
                Text(stringResource(R.string.context_menu_sleep_timer), color = if (hasTimer) Color.White else Color.White.copy(alpha = 0.6f))
            }
        }
    }


}


/** The transport's icons (the drawables msp_ic_* are plain shapes; the icon set lacks these three). */
object PlayerIcons {
    private fun icon(name: String, path: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .addPath(addPathNodes(path), fill = SolidColor(Color.Black))
            .build()

    @JvmField val pause = icon("Pause", "M6 19h4V5H6v14zm8-14v14h4V5h-4z")
    @JvmField val next = icon("SkipNext", "M6 18l8.5-6L6 6v12zM16 6v12h2V6h-2z")
    @JvmField val previous = icon("SkipPrevious", "M6 6h2v12H6zm3.5 6l8.5 6V6z")
}
