/*
 * Gets lyrics for a track by calling an extension runtime's lyrics hook through AppState, parsing
 * the hook's raw string and mapping any result to the app's lyrics type.
 */
package unnamed

import app.galnezo.extensions.ExtensionRuntime
import app.galnezo.extensions.Hook
import app.galnezo.extensions.LyricsResult

internal suspend fun lyricsFetcher(
    entry: Pair2,
    input: String,
): Any? {
    // The entry must hold the track id first and the runtime second.
    val trackId = entry.first as String
    val stateHolder = entry.second as ExtensionRuntime
    val lyrics = AppState.callHook(
        trackId,
        stateHolder,
        Hook.LYRICS,
        input,
        8000L,
        { s: String -> parseLyrics(stateHolder, s) },
    )
    // A null hook value gives null instead of mapped lyrics.
    val result = lyrics.value as LyricsResult?
    return result?.let { LyricsMapper.toLyrics(it) }
}

/**
 * Parses with the extension's manifest name attached.
 */
private fun parseLyrics(
    stateHolder: ExtensionRuntime,
    input: String,
) = LyricsResult.parse(input, stateHolder.manifest.name)
