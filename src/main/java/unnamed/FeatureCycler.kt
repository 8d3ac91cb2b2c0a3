package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

class FeatureCycler(
    private val features: List<String>,
    private val indexDelegate: MutableIntState,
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
