@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/** Runs the owner's pointer input handler with the owner as its scope. */
internal suspend fun runPointerInput(owner: SuspendingPointerInputModifierNodeImpl) {
    val handler: PointerInputEventHandler = owner.pointerInputEventHandler
    // The handler's invoke runs with the owner as its receiver, so the handler must be in scope.
    with(handler) { owner.invoke() }
}
