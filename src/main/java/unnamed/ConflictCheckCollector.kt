package unnamed

import app.galnezo.extensions.Conflicts
import app.galnezo.extensions.Hook
import app.galnezo.extensions.Surface
import kotlin.coroutines.cancellation.CancellationException

// Publishes the player conflicts for the input, or an empty result when the lookup fails
suspend fun StateProducerScope<Any?>.checkConflicts(input: String) {
    // A null result or any throwable other than cancellation yields an empty Shown.
    value = runCatching { AppState.conflicts(Hook.PLAYER, Surface.PLAYER, input) }
        .onFailure { if (it is CancellationException) throw it }.getOrNull()
        ?: Conflicts.Shown(emptyList(), emptyList())
}
