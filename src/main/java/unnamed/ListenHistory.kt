package unnamed

import com.music.spotui.data.entity.SongsModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * The app's own listen history, one JSON line per play (files/listen_history.jsonl). The account
 * it belongs to is noted in listen_history.owner beside it. From the moment the app names the file,
 * each song the player starts playing (PlaybackController.currentItemFlow, a song begun again too,
 * once isPlayingFlow says it plays) is written to it; the recap (RecapPage) counts it by period.
 */
object ListenHistory {
    @JvmField
    val LOCK = Any()

    @JvmField
    var historyFile: File? = null

    @JvmField
    var ownerId: String? = null

    private fun ownerMarker(): File? = historyFile?.let { File(it.parentFile, "listen_history.owner") }

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            PlaybackController.currentItemFlow.filter { it.song != null }.distinctUntilChanged { a, b -> a.song!!.url == b.song!!.url && a.start == b.start }
                .collectLatest { item ->
                    PlaybackController.isPlayingFlow.first { it }
                    record(item.song!!, System.currentTimeMillis())
                }
        }
    }

    /** The account id noted beside the history; null when none is. */
    @JvmStatic
    fun readOwnerId(): String? =
        ownerId ?: runCatching { ownerMarker()?.readText()?.trim()?.takeIf { it.isNotEmpty() } }.getOrNull()

    /** Where the history of account [id] is kept once another account signs in. */
    @JvmStatic
    fun ownerFile(id: String): File = File(historyFile!!.parentFile, "listen-history/$id.jsonl")

    /**
     * Account [id] signed in: the history another account owns goes under that account's name
     * ([ownerFile]) and [id]'s kept history comes back; the history is [id]'s from then on.
     */
    @JvmStatic
    fun claim(id: String) {
        synchronized(LOCK) {
            val file = historyFile ?: return
            val owner = readOwnerId()
            if (owner == id) return
            if (owner != null && file.exists()) moveFile(file, ownerFile(owner))
            ownerFile(id).takeIf { it.exists() }?.let { moveFile(it, file) }
            ownerId = id
            ownerMarker()?.writeText(id)
        }
    }

    @JvmStatic
    fun moveFile(from: File, to: File) {
        if (!from.renameTo(to)) {
            from.copyTo(to, overwrite = true)
            from.delete()
        }
    }

    /** One play of the history. */
    class Entry(val at: Long, val uri: String, val title: String, val artist: String, val album: String, val cover: String)

    /** Writes a play of [song] at [at] (epoch ms) as one line; without a history file nothing is kept. */
    @JvmStatic
    fun record(song: SongsModel, at: Long) {
        val line = buildJsonObject {
            put("at", at); put("uri", song.url); put("title", song.title); put("artist", song.singer)
            put("album", song.album); put("cover", song.coverUri)
        }.toString()
        synchronized(LOCK) { historyFile?.appendText(line + "\n") }
    }

    /** The plays at or after [since] (epoch ms), oldest first; a line that does not read is skipped. */
    @JvmStatic
    fun since(since: Long): List<Entry> {
        val lines = synchronized(LOCK) { historyFile?.takeIf { it.exists() }?.readLines() }.orEmpty()
        return lines.mapNotNull { line ->
            runCatching {
                val o = Json.parseToJsonElement(line) as JsonObject
                fun str(key: String) = o[key]?.jsonPrimitive?.content.orEmpty()
                Entry(o["at"]!!.jsonPrimitive.longOrNull!!, str("uri"), str("title"), str("artist"), str("album"), str("cover"))
            }.getOrNull()
        }.filter { it.at >= since }
    }
}
