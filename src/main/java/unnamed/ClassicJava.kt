@file:JvmName("ClassicJava")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

// Forwarders for the classic look's Java (SpotifyUiUtils, AccountContent): library calls whose JVM
// names Java cannot spell (Color, Dp and Offset value classes) or whose defaults live in synthetic
// bridges. Like ComposeJava, they only forward to the library.

private fun isDefault(defaults: Int, index: Int) = defaults and (1 shl index) != 0

fun luminance(color: Long): Float = Color(color.toULong()).luminance()

fun boxOffset(packed: Long): Offset = Offset(packed)

fun packedOffset(offset: Any?): Long = (offset as Offset).packedValue

fun plus(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

fun adaptiveCells(minSize: Float): GridCells = GridCells.Adaptive(minSize.dp)

/** The remember { MutableInteractionSource() } block: creates the source and stores it in the slot. */
fun rememberInteractionSource(composer: Composer): MutableInteractionSource {
    val source = MutableInteractionSource()
    composer.updateRememberedValue(source)
    return source
}

@Composable
fun navigationBarHeight(): Float = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value

/** material3 Icon(Painter, contentDescription, modifier, tint) with its defaults mask. */
@Composable
fun painterIcon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, defaults: Int) {
    Icon(
        painter, contentDescription,
        if (isDefault(defaults, 2) || modifier == null) Modifier else modifier,
        if (isDefault(defaults, 3)) LocalContentColor.current else Color(tint.toULong()),
    )
}

/**
 * material3 ModalBottomSheet(onDismissRequest, sheetState, containerColor, content); a null state is
 * the default one. content is the Java callers' ComposableLambda (a ColumnScope content lambda).
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun modalSheet(onDismiss: () -> Unit, sheetState: SheetState?, containerColor: Long, content: Any) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState ?: rememberModalBottomSheetState(),
        containerColor = Color(containerColor.toULong()),
        // A Java caller's ComposableLambda is called as one: a cast to the function type checks the
        // arity Kotlin reads off it (2, its first FunctionN) and fails.
        content = if (content is androidx.compose.runtime.internal.ComposableLambda) {
            { content.invoke(this, currentComposer, 0); Unit }
        } else {
            content as @Composable ColumnScope.() -> Unit
        },
    )
}

fun itemOffset(item: androidx.compose.foundation.lazy.grid.LazyGridItemInfo): Long = item.offset.packedValue

/** EmojiSupportMatch's int value (Default 0, None 1, All 2); the property itself is private. */
fun emojiSupportMatch(style: androidx.compose.ui.text.PlatformParagraphStyle): Int = when (style.emojiSupportMatch) {
    androidx.compose.ui.text.EmojiSupportMatch.None -> 1
    androidx.compose.ui.text.EmojiSupportMatch.All -> 2
    else -> 0
}

fun shadowColor(shadow: androidx.compose.ui.graphics.Shadow): Long = shadow.color.value.toLong()

fun shadowOffset(shadow: androidx.compose.ui.graphics.Shadow): Long = shadow.offset.packedValue
