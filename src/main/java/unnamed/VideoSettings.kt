package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The video settings: the quality caps the height of the videos shown ("settings_prefs".video_max_height, 720 by default). */
class VideoSettings {
    class Quality(@JvmField val maxHeight: Int)

    class Values(@JvmField val maxHeight: Int = 720) {
        fun quality(): Quality = Quality(maxHeight)
    }

    @JvmField
    val state = MutableStateFlow(
        Values(ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getInt("video_max_height", 720)),
    )

    companion object {
        @JvmField
        val instance = VideoSettings()
    }
}
