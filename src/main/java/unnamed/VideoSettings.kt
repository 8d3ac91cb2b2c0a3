package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The video settings: the quality caps the height of the videos shown (720 until a quality is chosen). */
class VideoSettings {
    class Quality(@JvmField val maxHeight: Int)

    class Values(@JvmField val maxHeight: Int = 720) {
        fun quality(): Quality = Quality(maxHeight)
    }

    @JvmField
    val state = MutableStateFlow(Values())

    companion object {
        @JvmField
        val instance = VideoSettings()
    }
}
