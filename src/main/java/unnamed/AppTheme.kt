package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The immersive ("glass") look's theme: a dark background, light text and one accent colour. Java
 * callers read it as statics; colours are packed Color values (long), padding is in dp.
 */
object AppTheme {
    private val typographyValue = AppTypography()

    /** The theme's typography, read through composition. */
    @JvmField
    val local: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { typographyValue }

    @JvmField
    val cardShape: Shape = RoundedCornerShape(16.dp)

    @JvmField
    val buttonShape: Shape = RoundedCornerShape(50)

    @JvmField
    val primaryTextColor: Long = Color.White.value.toLong()

    @JvmField
    val secondaryTextColor: Long = Color(0xB3FFFFFF).value.toLong()

    @JvmField
    val horizontalPadding: Float = 16f

    /** Thin separators between the account sheet's rows. */
    @JvmField
    val dividerColor: Long = Color(0x1FFFFFFF).value.toLong()

    @JvmStatic
    fun background(): Long = Color(0xFF101014).value.toLong()

    @JvmStatic
    fun surface(): Long = Color(0xFF1E1E24).value.toLong()

    @JvmStatic
    fun surfaceColor(): Long = surface()

    @JvmStatic
    fun accent(): Long = AppColors.accent()

    @JvmStatic
    fun accentColor(): Long = accent()

    @JvmStatic
    fun typography(): AppTypography = typographyValue
}

/** Text styles of the immersive look (light text); the letters are the names the callers use. */
class AppTypography {
    /** Titles. */
    @JvmField val c = TextStyle(color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)

    /** Row headers. */
    @JvmField val f = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)

    /** Body text. */
    @JvmField val g = TextStyle(color = Color.White, fontSize = 14.sp)

    /** Row details. */
    @JvmField val h = TextStyle(color = Color(0xB3FFFFFF), fontSize = 13.sp)

    @JvmField val titleLarge = TextStyle(color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)

    @JvmField val labelSmall = TextStyle(color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Medium)

    /** The account sheet's name, e-mail and plan lines (AccountContent). */
    @JvmField val title = TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)

    @JvmField val body = TextStyle(color = Color(0xB3FFFFFF), fontSize = 14.sp)

    @JvmField val label = TextStyle(color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
}
