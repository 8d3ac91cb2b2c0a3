package unnamed

import androidx.compose.runtime.mutableStateOf
import app.galnezo.extensions.UiPart

/**
 * The host UI parts an extension has taken over (UiPart: "home.dj", "player.lyrics-card", ...); the
 * host hides its own version of a part that is in [parts]. The extension host's "ui" start step that
 * fills it is not in the visible code (ExtensionUiJob), so the set stays empty here.
 */
object FeatureRegistry {
    @JvmField
    val parts = mutableStateOf(emptySet<UiPart>())

    @JvmStatic
    fun isDisabled(part: UiPart): Boolean = part in parts.value
}
