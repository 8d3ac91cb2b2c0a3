package unnamed

import androidx.compose.runtime.Composer

/** The root's shared BlurState, remembered for the life of its slot. */
object BlurStates {
    @JvmStatic
    fun remember(composer: Composer): BlurState {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = BlurState()
            composer.updateRememberedValue(state)
        }
        return state as BlurState
    }
}
