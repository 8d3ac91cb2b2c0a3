package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The classic look's colours: a dark background, light text and one accent colour, as packed Color
 * values (long) for the Java callers. The int fields are the palette's version counters; the
 * palette never changes, so they stay 0.
 */
object AppColors {
    @JvmField val white: Long = Color.White.value.toLong()

    @JvmField val textPrimary: Long = Color(0xFFF2F2F2).value.toLong()

    @JvmField val textSecondary: Long = Color(0xFFB0B0B0).value.toLong()

    @JvmField val primary: Long = textPrimary

    @JvmField val primaryText: Long = textPrimary

    @JvmField val secondary: Long = textSecondary

    @JvmField val secondaryText: Long = textSecondary

    /** Confirm-dialog text: neutral (leave), muted (leave, dimmer) and destructive (delete). */
    @JvmField val neutral: Long = Color(0xFFD0D0D0).value.toLong()

    @JvmField val muted: Long = Color(0xFF8A8A8A).value.toLong()

    @JvmField val destructive: Long = Color(0xFFE53935).value.toLong()

    @JvmField var paletteVersion: Int = 0

    @JvmField var variant: Int = 0

    @JvmField var colorIndex: Int = 0

    @JvmStatic
    fun background(): Long = Color(0xFF121212).value.toLong()

    @JvmStatic
    fun accent(): Long = Color(0xFF4CAF50).value.toLong()
}
