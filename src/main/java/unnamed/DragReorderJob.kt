/*
 * Suspending reorder that hands both items straight to move.
 */
package unnamed

internal suspend fun DragReorderList.reorder(draggingItem: DragItem, targetItem: DragItem) {
    move(draggingItem, targetItem)
}
