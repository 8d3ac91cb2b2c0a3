@file:JvmName("UiJava")

package unnamed

import androidx.compose.ui.graphics.Color

// Library calls whose JVM names Java source cannot spell (a Color value class mangles the name),
// for the ui area's decompiled Java. These only forward to the library.

fun colorEquals(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

fun colorToString(color: Long): String = Color(color.toULong()).toString()
