package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

import kotlin.sequences.Sequence
import kotlin.sequences.sequence

/**
 * Возвращает последовательность из этого View и View, вложенных в него.
 */
private fun View.allViews(): Sequence<View> = sequence {
    // The view itself comes first, before any of its descendants.
    yield(this@allViews)
    if (this@allViews is ViewGroup) {
        yieldAll(this@allViews.descendants)
    }
}
