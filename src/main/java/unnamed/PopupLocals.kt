package unnamed

import androidx.compose.runtime.compositionLocalOf

/** The popup host and the fallback blur (newer devices without live blur), null when not provided. */
object PopupLocals {
    @JvmField
    val popupHost = compositionLocalOf<PopupHostState?> { null }

    @JvmField
    val fallbackBlur = compositionLocalOf<BlurState?> { null }
}
