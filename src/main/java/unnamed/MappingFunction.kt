/*
 * Picks one of many unrelated conversions by a one-byte kind, so one class can stand in for many
 * lambdas. Each branch casts its argument to the type it expects and throws ClassCastException on
 * any other type. The lyric branches work together: the fallback branch finds a line timestamp,
 * maps word matches through kind 24, filters them through kind 25, joins their text through kind
 * 26 and builds a LyricLine. Kind 28 strips tags and HTML from text.
 */
package unnamed

import android.media.AudioDeviceInfo
import android.text.Html
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.music.spotui.data.entity.LyricLine
import com.music.spotui.data.entity.LyricWord

/**
 * A single function object whose behaviour is selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class MappingFunction(private val kind: Byte) : (Any?) -> Any? {
    override operator fun invoke(args: Any?): Any? {
        return when (kind.toInt()) {
            0 -> DurationFormat.format(args as Long)
            1 -> (args as KeyValueEntry).parent as? KeyValueEntry
            2 -> (args as KeyValueEntry).let { r -> "${r.key}=${r.value}" }
            3 -> (args as TrackKey).let { key -> "${key.namespace}\u0000${key.id}" }
            4 -> (args as TrackKey).id
            5 -> (args as TrackKey).name
            6 -> (args as TrackKey).id
            // Expects a list of at least two strings; fewer elements throw
            // IndexOutOfBoundsException.
            7 -> (args as List<*>).let { xs -> StringPair(xs[0] as String, xs[1] as String) }
            8 -> TextNormalizer.normalize(args as String)
            9 -> TextConverter.convert(args as String)
            10 -> ConfigFlow.members.contains(args as AudioTrack2)
            // Kinds 11 to 14 rebuild the match from its captured groups and append a placeholder,
            // differing only in quoting and spacing.
            11 -> (args as MatchResult).let { match -> match.groupValues[1] + "\"(hidden)\"" }
            12 -> (args as MatchResult).let { match -> "${match.groupValues[1]}${match.groupValues[2]}(hidden)" }
            13 -> (args as MatchResult).let { match -> match.groupValues[1] + "(hidden)" }
            14 -> (args as MatchResult).let { match -> match.groupValues[1] + " (hidden)" }
            15 -> (args as AudioDeviceInfo).type.toString()
            16 -> {
                args as Float
                Unit
            }
            17 -> {
                args as Float
                Unit
            }
            18 -> {
                (args as OptionReceiver).setOption(1)
                Unit
            }
            19 -> {
                val drawScope = args as ContentDrawScope
                drawScope.drawContent()
                // Fades the drawn content out towards both edges.
                drawScope.drawRect(
                    Brush.verticalGradient(
                        0.0f to Color.Transparent,
                        0.12f to Color.Black,
                        0.82f to Color.Black,
                        1.0f to Color.Transparent,
                    ),
                    blendMode = BlendMode.DstIn,
                )
                Unit
            }
            20 -> {
                val node = args as ObserverNode
                // Nothing happens for a detached node or a disposed owner. A non-null replacement
                // only invalidates; otherwise the cached values are cleared and the callback is
                // either dropped with an invalidate or installed after the node is dispatched.
                if (node.isAttached) {
                    val owner = node.owner
                    if (!owner.isDisposed) {
                        val callback = node.config.callback
                        if (node.config.replacement != null) {
                            owner.invalidate()
                        } else if (callback == null) {
                            owner.cachedPrimary = null
                            owner.cachedSecondary = null
                            owner.callback = null
                            owner.invalidate()
                        } else {
                            owner.cachedPrimary = null
                            owner.cachedSecondary = null
                            owner.dispatch(node, 9223372034707292159L, 0L)
                            owner.callback = callback
                        }
                    }
                }
                Unit
            }
            21 -> {
                val node = args as ObserverNode
                if (node.isAttached) {
                    val key = node.pendingKey
                    if (key != null) {
                        val owner = node.owner
                        // The entry is released and disposed only if it was still in the owner's
                        // entries map, so a repeated call with the same key does nothing.
                        val entry = owner.entries?.remove(key) as EntryHandle?
                        if (entry != null) {
                            owner.keys?.remove(key)
                            owner.release(entry)
                            entry.dispose()
                        }
                    }
                }
                Unit
            }
            22 -> (args as String).trim()
            // True for any non-empty string except the lone character U+266A.
            23 -> (args as String).let { s -> s.length > 0 && s != "\u266a" }
            24 -> (args as MatchResult).let { match ->
                val start = match.groupValues[1].toLong()
                LyricWord(start, match.groupValues[2].toLong() + start, match.groupValues[3])
            }
            25 -> (args as LyricWord).text.length > 0
            26 -> (args as LyricWord).text
            27 -> (args as LyricWord).text
            28 -> {
                var s = args as String
                // Strips every matched element up to and including its closing '>'.
                while (true) {
                    val match = LyricsParser.tagRegex.find(s) ?: break
                    // The tag end is searched from just past the opening match; a negative tag end
                    // or a missing closing bracket stops the loop and leaves the rest as is.
                    val bodyEnd = LyricsParser.findTagEnd(match.range.last + 1, s).takeIf { it >= 0 } ?: break
                    val closing = s.indexOf('>', bodyEnd).takeIf { it >= 0 } ?: break
                    s = s.removeRange(match.range.first, closing + 1)
                }
                // Line-break matches become newlines before legacy HTML parsing turns the
                // remaining markup into plain text.
                Html.fromHtml(LyricsParser.lineBreakRegex.replace(s, "\n"), Html.FROM_HTML_MODE_LEGACY).toString()
            }
            else -> {
                // Yields null when the line pattern does not match, when the joined text is empty,
                // or when it contains " : ".
                val s = args as String
                var line: LyricLine? = null
                val match = LyricsParser.lineRegex.find(s)
                if (match != null) {
                    // Word matching starts right after the line match, and words with empty text
                    // are dropped.
                    val words = LyricsParser.wordRegex.findAll(s, match.range.last + 1)
                        .map(MappingFunction(24))
                        .filter(MappingFunction(25) as (Any?) -> Boolean)
                        .toList() as List<LyricWord>
                    val joined = words.joinToString("", transform = MappingFunction(26) as (LyricWord) -> CharSequence)
                    val text = LyricsParser.whitespaceRegex.replace(joined, " ").trim()
                    if (text.length != 0 && !text.contains(" : ")) {
                        line = LyricLine(match.groupValues[1].toLong(), text, words)
                    }
                }
                line
            }
        }
    }
}
