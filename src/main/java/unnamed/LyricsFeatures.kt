package unnamed

import com.music.spotui.data.entity.Lyrics

/** What a lyrics text offers beyond its lines. */
object LyricsFeatures {
    /** True when some line carries a translation, a romanization or background vocals. */
    @JvmStatic
    fun hasExtras(lyrics: Lyrics): Boolean = lyrics.lines.any {
        it.translation != null || it.romanization != null || it.background != null
    }
}
