package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Forwarders for EffectDrawer's drawing calls, whose sizes and offsets Java holds as packed longs. */
object EffectDrawing {
    private fun unpackSize(packed: Long) = Size(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
    private fun unpackOffset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    /** The drawing area's size, packed (width in the high 32 bits, height in the low). */
    @JvmStatic fun size(scope: DrawScope): Long = (scope.size.width.toRawBits().toLong() shl 32) or (scope.size.height.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic fun minDimension(size: Long): Float = unpackSize(size).minDimension

    /** A linear gradient of the colours from the top left to end. */
    @JvmStatic fun gradient(colors: List<Color>, end: Long): Brush = Brush.linearGradient(colors, Offset.Zero, unpackOffset(end))

    @JvmStatic fun fill(scope: DrawScope, brush: Brush) = scope.drawRect(brush)

    @JvmStatic fun drawRect(scope: DrawScope, color: Long, topLeft: Long, size: Long) =
        scope.drawRect(Color(color.toULong()), unpackOffset(topLeft), unpackSize(size))

    /** The top of band index: (index * step + start) of the height. */
    @JvmStatic fun band(index: Int, step: Float, start: Float, height: Float): Float = (index * step + start) * height
}
