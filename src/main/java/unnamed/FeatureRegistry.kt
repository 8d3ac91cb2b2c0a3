package unnamed

import androidx.compose.runtime.mutableStateOf
import app.galnezo.extensions.UiPart

/**
 * The host UI parts an extension has taken over (UiPart: "home.dj", "player.lyrics-card", ...); the
 * host hides its own version of a part that is in [parts]. The extension host's "ui" start step
 * (ExtensionUiJob) fills it with [takenOver] whenever the running extensions change.
 */
object FeatureRegistry {
    @JvmField
    val parts = mutableStateOf(emptySet<UiPart>())

    @JvmStatic
    fun isDisabled(part: UiPart): Boolean = part in parts.value

    /**
     * The parts the running extensions allowed to ("ui" granted) take over, as their manifests
     * name them; a key no part has is passed over.
     */
    @JvmStatic
    fun takenOver(): Set<UiPart> = AppState.running.values.filter { "ui" in it.granted }
        .flatMap { AppState.getManifest(it.id)?.parts.orEmpty() }
        .mapNotNull { key -> UiPart.values().firstOrNull { it.key == key } }.toSet()
}
