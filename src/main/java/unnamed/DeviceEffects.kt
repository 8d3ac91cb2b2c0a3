package unnamed

import androidx.compose.runtime.Composer

/** Whether the root draws its effects (popups, blur, rounded root): only in the immersive look. */
object DeviceEffects {
    @JvmStatic
    fun isEffectsEnabled(composer: Composer): Boolean = ThemeLookStore.getLook() == ThemeLook.IMMERSIVE
}
