package app.galnezo.extensions

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Lyrics returned by an extension's LYRICS hook: JSON with "lines" (each "startMs", "text" and
 * optional "words", "translation", "romanization", "voice", "background"), "synced" and an optional
 * "translationLanguage". The provider is the extension's name, not read from the answer.
 */
@Serializable
data class LyricsResult(
    val lines: List<Line> = emptyList(),
    val synced: Boolean = false,
    val provider: String = "",
    val translationLanguage: String? = null,
) {
    @Serializable
    data class Line(
        val startMs: Long = 0L,
        val text: String = "",
        val words: List<Word>? = null,
        val translation: String? = null,
        val romanization: String? = null,
        val voice: String? = null,
        val background: String? = null,
    )

    /** One word of a word-synced line; [endMs] may be missing. */
    @Serializable
    data class Word(val startMs: Long, val endMs: Long? = null, val text: String)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Parses a hook answer; throws when it is not lyrics JSON. */
        @JvmStatic
        fun parse(input: String, provider: String): LyricsResult =
            json.decodeFromString(serializer(), input).copy(provider = provider)
    }
}
