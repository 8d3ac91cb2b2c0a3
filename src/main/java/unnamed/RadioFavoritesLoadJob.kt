/*
 * A suspend block, run in a coroutine scope, that points the favourite stations at the given file
 * and loads them.
 */
package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the favourite radio stations from [file]. */
class RadioFavoritesLoadJob(private val file: File, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RadioFavorites.load(file)
    }
}
