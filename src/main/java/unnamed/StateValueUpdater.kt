/*
 * Sets the produced state to whatever the artist repository's load returns.
 */
package unnamed

import androidx.compose.runtime.ProduceStateScope

private suspend fun StateValueUpdater(scope: ProduceStateScope<List<ArtistProfile>>) {
    scope.value = ServiceLocator.artistRepository().load()
}
