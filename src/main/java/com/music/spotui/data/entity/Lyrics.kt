/*
 * Models a track's lyrics as timed lines, optionally split into timed words; the derived flags
 * scan every line on each read.
 */
package com.music.spotui.data.entity

import kotlinx.serialization.Serializable

/** Lyrics of one track; [uncapped] is false when the source cut them short. */
@Serializable
data class Lyrics(
    val lines: List<LyricLine>,
    val synced: Boolean,
    val provider: String,
    val colors: Colors? = null,
    val uncapped: Boolean = true,
    val translationLanguage: String? = null,
) {
    val wordSynced: Boolean get() = lines.any { !it.words.isNullOrEmpty() }

    /**
     * Counts distinct non-null voices, so lines voiced "a", "a", "b" give two, a duet.
     */
    val hasDuet: Boolean get() = lines.mapNotNullTo(HashSet()) { it.voice }.size > 1

    val hasRomanization: Boolean get() = lines.any { it.romanization != null }

    /**
     * Also true when there are no lines, since all holds on an empty list.
     */
    fun isEmpty(): Boolean = lines.all { it.text.isBlank() }

    @Serializable
    data class Colors(val background: Int, val text: Int, val highlightText: Int)
}

@Serializable
data class LyricLine(
    val timeMs: Long,
    val text: String,
    val words: List<LyricWord>? = null,
    val translation: String? = null,
    val romanization: String? = null,
    val voice: String? = null,
    val background: String? = null,
)

@Serializable
data class LyricWord(val startMs: Long, val endMs: Long, val text: String)
