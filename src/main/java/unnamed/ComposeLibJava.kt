@file:JvmName("ComposeLibJava")

package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

// Library calls whose JVM names Java source cannot spell (a Dp parameter or receiver mangles the
// name), for the first commit's copies of library classes. These only forward to the library.

fun dpCornerSize(size: Float): CornerSize = CornerSize(size.dp)

fun dpEquals(a: Float, b: Float): Boolean = a.dp == b.dp

fun dpCompare(a: Float, b: Float): Int = a.dp.compareTo(b.dp)

fun dpToString(value: Float): String = value.dp.toString()

fun offsetEquals(a: Long, b: Long): Boolean = Offset(a) == Offset(b)

fun offsetToString(packed: Long): String = Offset(packed).toString()

fun pointerIdToString(id: Long): String = PointerId(id).toString()

fun boxIntOffset(packed: Long): Any = IntOffset(packed)
