package unnamed

import com.music.spotui.data.entity.LyricLine
import com.music.spotui.data.entity.Lyrics

/**
 * What LyricsViewModel.stateFlow holds for the current track (the player strip gets it through
 * ScrollInteractions.rememberLyricsState). TrackContextMenu reads it as "LyricsState", a name the
 * other files give a reorderable list's drag state: it reads this one.
 */
sealed class LyricsUiState

/** No track asked about yet; the track menu offers no other source then. */
object Unsynced : LyricsUiState()

/** The lyrics of [trackId] are being looked up. */
class LyricsLoading(@JvmField val trackId: String) : LyricsUiState()

/** No source had lyrics for [trackId]. */
class LyricsMissing(@JvmField val trackId: String) : LyricsUiState()

/** Lyrics found for [trackId]; the player strip reads this state as LyricsLoaded. */
open class LyricsLoaded(@JvmField val trackId: String, @JvmField val lyrics: Lyrics) : LyricsUiState()

/**
 * The loaded state as the track menu reads it: the [language] of the lyrics when the source
 * said it, and whether the lines already carry their translation.
 */
class LyricsData(trackId: String, lyrics: Lyrics, @JvmField val language: String?, @JvmField val translationShown: Boolean) :
    LyricsLoaded(trackId, lyrics)

/** A source the "other source" picker lists: its [id] as LyricsFetcher3 takes it and its [name]. */
data class LyricsSource(val id: String, val name: String)

/** The line the player strip shows: its [index], its trimmed [text] and its word timings, if any. */
data class LyricLineUi(@JvmField val index: Int, @JvmField val text: String, @JvmField val timeline: WordTimeline?)

/** Word timings of a line: each segment lights the characters [start, end) of the line's text from [startMs] to [endMs]. */
data class WordTimeline(@JvmField val segments: List<Segment>) {
    data class Segment(val startMs: Long, val endMs: Long, val start: Int, val end: Int)
}

object LyricStateUtils {
    /**
     * The word timings of [line] over its trimmed text. A word without an end lasts until the
     * next word starts; the last one until [nextTime], the next line's start, when there is one.
     * Words not found in the text are skipped.
     */
    @JvmStatic
    fun wordTimeline(line: LyricLine, nextTime: Long?): WordTimeline {
        val text = line.text.trim()
        val words = line.words.orEmpty()
        val segments = ArrayList<WordTimeline.Segment>(words.size)
        var cursor = 0
        words.forEachIndexed { i, word ->
            val token = word.text.trim()
            if (token.isEmpty()) return@forEachIndexed
            val at = text.indexOf(token, cursor)
            if (at < 0) return@forEachIndexed
            cursor = at + token.length
            val end = if (word.endMs > word.startMs) word.endMs
                else words.getOrNull(i + 1)?.startMs ?: nextTime ?: word.startMs
            segments += WordTimeline.Segment(word.startMs, end, at, cursor)
        }
        return WordTimeline(segments)
    }
}
