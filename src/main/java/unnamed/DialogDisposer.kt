/*
 * For each entry in transitionInProgress, pops it from the dialog navigator's state if it is
 * neither on the navigator's back stack nor in dialogsToDispose.
 */
package unnamed

class DialogDisposer(
    private val transitionInProgress: MutableState<Set<Item>>,
    private val dialogNavigator: DialogNavigator,
    private val dialogsToDispose: DeviceRegistry2
) {
    fun dispose() {
        transitionInProgress.value.forEach { transitioning ->
            if (
                !dialogNavigator.state().backStack.value.contains(transitioning) &&
                !dialogsToDispose.contains(transitioning)
            ) {
                dialogNavigator.state().pop(transitioning)
            }
        }
    }
}
