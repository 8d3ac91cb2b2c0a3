package unnamed

/** Clears the drop target once no item is being dragged any more. */
internal suspend fun resetDrag(drag: LyricsState) {
    // While a drag is still in progress, its drop target is left alone.
    if (drag.draggedItem() == null) {
        drag.dropTarget.value = null
    }
}
