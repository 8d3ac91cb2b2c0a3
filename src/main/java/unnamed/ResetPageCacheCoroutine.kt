/*
 * Each cache file is matched by its name without .json, so home.json or page_12.json is deleted,
 * while home.tmp or settings.json stays.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** On sign-out: deletes the pages PageCacheStore keeps as JSON (home, library_root, liked, album_page_*, page_*). */
class ResetPageCacheCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = listOf(PageCacheStore.home.key, PageCacheStore.libraryRoot.key, PageCacheStore.liked.key)
        // listFiles gives null when the directory is missing or unreadable, and then nothing is
        // deleted.
        PageCacheStore.getCacheDir().listFiles()?.forEach { file ->
            val name = file.name
            if (!name.endsWith(".json")) return@forEach
            val key = name.removeSuffix(".json")
            if (key in pages || key.startsWith("album_page_") || key.startsWith("page_")) file.delete()
        }
    }
}
