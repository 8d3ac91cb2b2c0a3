package unnamed

import kotlinx.coroutines.flow.first

class LikedCheckJob(private val item: TrackItem) {
    // waits for a queue state whose tracks contain the item
    suspend fun run(): Any? {
        val queueState = ServiceLocator.registry().player().queueState
        // A null state never matches, so first keeps suspending instead of returning null.
        return queueState.first { state ->
            if (state == null) {
                false
            } else {
                (state.items + state.others).any { it.uri == item.uri }
            }
        }
    }
}
