/*
 * Deletes the inbox folder, loads the cached block list, then applies enabled extensions in id
 * order, completing audioReady after audio sources and extensionsReady after the rest, before
 * refreshing and saving.
 */
package unnamed

import app.galnezo.extensions.Action
import app.galnezo.extensions.BlockList
import java.io.File

suspend fun startupExtensionsJob() {
    File(AppState.dataDir(), "inbox").takeIf { it.exists() }?.deleteRecursively()
    // A missing or unparsable cache file leaves the block list unchanged.
    runCatching {
        AppStorage.blockedList.value =
            BlockList.parse(File(AppState.dataDir(), "cache/blocked.json").readText())
    }

    val pending = AppState.extensionsState.value.extensions.filter { it.enabled }
        .sortedBy { it.id }
    val (sources, rest) = pending.partition { Action.AUDIO_SOURCE.key in it.granted }
    // Extensions granted the audio source action are applied, and signalled, before the others.
    for (ext in sources) AppState.applyExtension(ext, false)
    AppState.audioReady.complete(Unit)
    for (ext in rest) AppState.applyExtension(ext, false)
    AppState.extensionsReady.complete(Unit)
    AppState.refreshAudioSources()
    AppState.refreshExtensions()
    AppStorage.saveState()
}
