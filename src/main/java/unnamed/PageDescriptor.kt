package unnamed

import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer

/** One page kept in the cache directory as JSON, in the file [key].json. */
class PageDescriptor<T>(val serializer: KSerializer<T>, val key: String) {
    val file: File get() = File(PageCacheStore.getCacheDir(), "$key.json")

    /** The stored page; null when there is none or it no longer reads as one. */
    fun get(): T? = runCatching { PageCacheStore.json.decodeFromString(serializer, file.readText()) }.getOrNull()

    fun put(value: T) {
        file.writeText(PageCacheStore.json.encodeToString(serializer, value))
    }

    /** [put] on the cache's single IO thread, as part of the caller's coroutine. */
    suspend fun save(value: T) = withContext(PageCacheStore.ioScope.coroutineContext.minusKey(Job)) { put(value) }
}
