@file:JvmName("UiJava")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Library calls whose JVM names Java source cannot spell (a Color value class mangles the name),
// for the ui area's decompiled Java. These only forward to the library.

fun colorEquals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

fun colorToString(color: Long): String = Color(color.toULong()).toString()

fun dpToPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

fun layerSize(scope: GraphicsLayerScope): Long = scope.size.packedValue

fun setTransformOrigin(scope: GraphicsLayerScope, pivotFractionX: Float, pivotFractionY: Float) {
    scope.transformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}
