/*
 * When find mode is off, clears the find text. When it is on, scrolls the list and then requests
 * focus for the find field.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FindFocusAction(
	val listState: LazyListState,
	val findStop: Int,
	val findingDelegate: MutableState<Boolean>,
	val findFocus: FocusRequester,
	val findDelegate: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		if (!findingDelegate.value) {
			findDelegate.value = ""
			return
		}
		// scroll the list before moving focus back to the find field
		listState.scrollToItem(1, -findStop)
		// Any exception from the focus request is caught, so the effect does not throw.
		runCatching { findFocus.requestFocus() }
	}
}
