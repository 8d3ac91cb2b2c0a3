package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/** Runs the owner's pointer input handler with the owner as its scope. */
internal suspend fun runPointerInput(owner: PointerInputOwner) {
    val handler: PointerInputEventHandler = owner.pointerInputHandler
    // The handler's invoke runs with the owner as its receiver, so the handler must be in scope.
    with(handler) { owner.invoke() }
}
