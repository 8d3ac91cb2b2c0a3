package unnamed

object PressDismissAction {
    /**
     * Only forwards the dismissal request; no state is kept here.
     */
    fun run(pressScope: PressScopeImpl) {
        pressScope.requestDismiss()
    }
}
