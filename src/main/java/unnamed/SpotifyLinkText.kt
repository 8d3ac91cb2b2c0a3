package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration

/**
 * Detects URLs and Spotify URIs in text and turns them into clickable link annotations.
 * Recognizes:
 * - http(s):// and www. web URLs
 * - spotify:{type}:{id} URIs
 */
object SpotifyLinkText {

    /**
     * Web URLs run until whitespace, an angle bracket or a quote; Spotify URIs need a 22-character
     * alphanumeric id.
     */
    private val URL_PATTERN = Regex(
        "(?:https?://|www\\.)[^\\s<>\"']+" +
            "|spotify:(?:playlist|album|artist|show|track|episode):[A-Za-z0-9]{22}",
        RegexOption.IGNORE_CASE
    )

    private val SPOTIFY_WEB_PATTERN = Regex(
        "(?:open|www|play)\\.spotify\\.com/(?:intl-[a-z-]+/)?(playlist|album|artist|show)/([A-Za-z0-9]{22})",
        RegexOption.IGNORE_CASE
    )

    private val SPOTIFY_URI_PATTERN = Regex(
        "spotify:(playlist|album|artist|show|track|episode):([A-Za-z0-9]{22})",
        RegexOption.IGNORE_CASE
    )

    /**
     * Converts [text] to an AnnotatedString where every URL or Spotify URI is a clickable link,
     * underlined in [linkColor].
     */
    @Composable
    fun linkify(text: String, linkColor: Color): AnnotatedString {
        val context = LocalContext.current
        // Rebuilt only when text or linkColor change.
        return remember(text, linkColor) {
            // Text with no match is returned plain, skipping the builder.
            if (!URL_PATTERN.containsMatchIn(text)) return@remember AnnotatedString(text)

            val linkStyle = TextLinkStyles(
                SpanStyle(
                    color = linkColor,
                    textDecoration = TextDecoration.Underline,
                )
            )

            val builder = AnnotatedString.Builder()
            var last = 0

            URL_PATTERN.findAll(text).forEach { match ->
                // Strip trailing punctuation so a link at the end of a sentence leaves it out
                val raw = match.value.trimEnd('.', ',', ';', ':', '!', '?', ')', ']')

                // Copies the plain text between the previous link's end and this match.
                builder.append(text.substring(last, match.range.start))
                val index = builder.pushLink(
                    LinkAnnotation.Clickable(
                        "link",
                        linkStyle,
                        LinkClickHandler(context, raw, 5.toByte())
                    )
                )
                try {
                    builder.append(raw)
                } finally {
                    // pop in finally keeps the link stack balanced even if append throws.
                    builder.pop(index)
                }
                last = match.range.start + raw.length
            }

            // Appends the text after the last link, including its trimmed punctuation.
            builder.append(text.substring(last))
            builder.toAnnotatedString()
        }
    }
}
