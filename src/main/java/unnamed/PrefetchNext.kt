package unnamed

internal suspend fun prefetchNext(state: ViewOwner) {
    val nextPosition = state.scrollPosition.currentIndex.get() + 1
    // Skips scrolling when the current item is already the last one.
    if (nextPosition < state.itemCount()) {
        ViewOwner.scrollTo(state, state.scrollPosition.currentIndex.get() + 1)
    }
}
