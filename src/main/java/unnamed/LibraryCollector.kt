package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Cold flow whose collection is delegated to [emitInto]. */
internal fun BesMetadataCache.libraryFlow(): Flow<Any?> = flow {
    // Nothing runs until collected; each collection calls emitInto again.
    emitInto(this)
}
