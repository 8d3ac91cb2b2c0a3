@file:JvmName("ComposeLibJava")

package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

// Library calls whose JVM names Java source cannot spell (a Dp parameter mangles the name), for
// the first commit's copies of library classes. These only forward to the library.

fun dpCornerSize(size: Float): CornerSize = CornerSize(size.dp)
