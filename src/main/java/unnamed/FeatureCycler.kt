package unnamed

import kotlinx.coroutines.delay

class FeatureCycler(
    private val features: List<String>,
    private val indexDelegate: IndexState,
) {
    suspend operator fun invoke() {
        delay(1200)
        // Wait before the first rotation, then advance the index cyclically every 2400 ms
        delay(2400)

        while (true) {
            var index by indexDelegate
            // Wraps to 0 after the last feature; an empty list throws ArithmeticException here.
            index = (index + 1) % features.size
            delay(2400)
        }
    }
}
