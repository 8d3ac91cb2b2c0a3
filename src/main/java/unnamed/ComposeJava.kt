@file:JvmName("ComposeJava")

package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The decompiled Compose Java calls library functions whose JVM names Java source cannot spell
// (Dp and Color parameters give mangled names such as size-3ABfNKs). These forward to them.

@JvmField val BLACK: Long = Color.Black.value.toLong()

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
