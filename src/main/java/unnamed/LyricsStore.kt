package unnamed

import com.music.spotui.data.entity.Lyrics
import java.io.File
import kotlinx.serialization.json.Json

/** Lyrics picked by hand from another source, kept on disk by track key so they are shown again. */
object LyricsStore {
    /** In files/lyrics_cache2, the lyrics cache directory (SwitchSupplier0 kind 13 makes it). */
    private fun file(key: String): File = File(AppState.context.filesDir, "lyrics_cache2/" + key.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".json")

    fun store(key: String, lyrics: Lyrics) {
        runCatching { file(key).apply { parentFile?.mkdirs() }.writeText(Json.encodeToString(Lyrics.serializer(), lyrics)) }
    }

    fun load(key: String): Lyrics? =
        runCatching { Json.decodeFromString(Lyrics.serializer(), file(key).readText()) }.getOrNull()
}
