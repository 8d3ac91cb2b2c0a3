package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The app's settings as one state (c.c); a() is the music-video part, whose e says the video follows the song. */
object AppConfig {
    class Config(@JvmField val video: VideoConfig = VideoConfig()) {
        fun a(): VideoConfig = video
    }

    class VideoConfig(@JvmField val e: Boolean = false)

    class Store {
        @JvmField
        val c = MutableStateFlow(Config())
    }

    @JvmField
    val c = Store()
}
