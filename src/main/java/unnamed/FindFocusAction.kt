package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FindFocusAction(
	val listState: oq4,
	val findStop: Int,
	val findingDelegate: MutableState<Boolean>,
	val findFocus: lv2,
	val findDelegate: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		// When finding is off, the find text is cleared and neither the scroll nor the focus move
		// runs.
		if (!findingDelegate.value) {
			findDelegate.value = ""
			return
		}
		// scroll the list before moving focus back to the find field
		listState.f(1, -findStop)
		runCatching { lv2.a(findFocus) }
	}
}
