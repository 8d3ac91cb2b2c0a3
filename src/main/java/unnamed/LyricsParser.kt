package unnamed

import android.text.Html
import com.music.spotui.data.entity.LyricLine
import com.music.spotui.data.entity.LyricWord

/** The patterns of the lyrics sources' texts: word-synced lines ("[start,length](start,length,0)word...") and lyrics pages. */
object LyricsParser {
    /** A word-synced line's start and length in ms. */
    val lineRegex = Regex("^\\[(\\d+),(\\d+)]")

    /** One word: its start and length in ms, then its text up to the next word. */
    val wordRegex = Regex("\\((\\d+),(\\d+),\\d+\\)([^(]*)")

    val whitespaceRegex = Regex("\\s+")

    /** A page element the lyrics' own text leaves out (headers inside a lyrics container). */
    val tagRegex = Regex("<div[^>]*data-exclude-from-selection[^>]*>")

    val lineBreakRegex = Regex("<br\\s*/?>")

    /** Where the element opened just before [start] ends in [html] (its closing tag's start), or -1. */
    fun findTagEnd(start: Int, html: String): Int = LyricsFetcher2.findDivEnd(start, html)

    /**
     * The word-synced lines of [text]; lines without words, with an empty text or with " : "
     * (credits such as "Lyrics : name") are left out.
     */
    fun parseWordLines(text: String): List<LyricLine> = text.lines().mapNotNull { s ->
        val match = lineRegex.find(s) ?: return@mapNotNull null
        val words = wordRegex.findAll(s, match.range.last + 1).map { m ->
            val start = m.groupValues[1].toLong()
            LyricWord(start, m.groupValues[2].toLong() + start, m.groupValues[3])
        }.filter { it.text.isNotEmpty() }.toList()
        val joined = whitespaceRegex.replace(words.joinToString("") { it.text }, " ").trim()
        if (joined.isEmpty() || joined.contains(" : ")) null else LyricLine(match.groupValues[1].toLong(), joined, words)
    }

    /** A lyrics container's text: left-out elements removed, line breaks kept, entities decoded. */
    fun stripHtml(html: String): String {
        var s = html
        while (true) {
            val match = tagRegex.find(s) ?: break
            val bodyEnd = findTagEnd(match.range.last + 1, s).takeIf { it >= 0 } ?: break
            val closing = s.indexOf('>', bodyEnd).takeIf { it >= 0 } ?: break
            s = s.removeRange(match.range.first, closing + 1)
        }
        // Html folds newlines into spaces: each line is decoded on its own.
        return s.split(lineBreakRegex).joinToString("\n") { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }
    }
}
