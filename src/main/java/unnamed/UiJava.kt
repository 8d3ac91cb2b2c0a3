@file:JvmName("UiJava")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// Library calls whose JVM names Java source cannot spell (a Color value class mangles the name),
// for the ui area's decompiled Java. These only forward to the library.

fun colorEquals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

fun colorToString(color: Long): String = Color(color.toULong()).toString()

fun layerSize(scope: GraphicsLayerScope): Long = scope.size.packedValue

fun setTransformOrigin(scope: GraphicsLayerScope, pivotFractionX: Float, pivotFractionY: Float) {
    scope.transformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}

fun textStyle(color: Long): TextStyle = TextStyle(color = Color(color.toULong()))

// The Java's TextStyle.copy with its defaults mask: bit 0 color, 1 fontSize, 2 fontWeight,
// 17 lineHeight (a set bit keeps the style's own value).
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun copyStyle(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, lineHeight: Long, defaults: Int): TextStyle =
    style.copy(
        color = if (defaults and 1 != 0) style.color else Color(color.toULong()),
        fontSize = if (defaults and 2 != 0) style.fontSize else TextUnit(fontSize),
        fontWeight = if (defaults and 4 != 0) style.fontWeight else fontWeight,
        lineHeight = if (defaults and (1 shl 17) != 0) style.lineHeight else TextUnit(lineHeight),
    )

fun shadow(color: Long, offset: Long, blurRadius: Float): Shadow =
    Shadow(Color(color.toULong()), Offset(offset), blurRadius)

fun requestFocus(focusRequester: FocusRequester): Boolean = focusRequester.requestFocus()
