/*
 * Wires up slider pointer gestures. A press emits a drag-start interaction, records where the
 * press landed along the track, then emits a stop or cancel interaction depending on awaitDismiss.
 * Drag updates push a value through the current change callback and call the finished callback
 * once the state is no longer dragging.
 */
package unnamed

private suspend fun PointerInputScope.sliderPointerHandler(
    interactionSource: MutableInteractionSource,
    state: SliderState,
    currentOnValueChange: MutableState<ValueAction>,
    currentOnValueChangeFinished: MutableState<(() -> Unit)?>,
) {
    val dragPressHandler: suspend (PointerEventScope, NavigationResult) -> Unit = { pressScope, offset ->
        val interaction = DragStart(offset.value)
        try {
            interactionSource.tryEmit(interaction)
            // offset.value packs x in the high 32 bits and y in the low 32 bits
            state.pressOffset.floatValue = (if (state.orientation == Orientation.Vertical) {
                    Float.fromBits((offset.value and 0xFFFFFFFFL).toInt())
                } else if (state.isRtl) {
                    state.gradientShift.floatValue -
                        Float.fromBits((offset.value shr 32).toInt())
                } else {
                    Float.fromBits((offset.value shr 32).toInt())
                }) - state.cornerAngle.floatValue
            val endInteraction = if (pressScope.awaitDismiss()) {
                DragStop(interaction)
            } else {
                DragCancel(interaction)
            }
            interactionSource.tryEmit(endInteraction)
        } catch (throwable: Throwable) {
            // On failure or cancellation a cancel interaction is emitted before rethrowing, so
            // observers never see a press that never ends.
            interactionSource.emit(DragCancel(interaction))
            throw throwable
        }
    }
    Dispatchers3.detectPressGestures(
        this,
        dragPressHandler,
        { offset ->
            dragStateUpdate(
                state,
                currentOnValueChange,
                currentOnValueChangeFinished,
                offset,
            )
        },
        3,
    )
}

private fun dragStateUpdate(
    state: SliderState,
    currentOnValueChange: MutableState<ValueAction>,
    currentOnValueChangeFinished: MutableState<(() -> Unit)?>,
    offset: NavigationResult,
) {
    state.updateValue(
        valueFromPixel = 0f,
        onValueChange = currentOnValueChange.value,
    )
    // The finished callback runs only when the state reports that dragging has ended.
    if (!state.dragging.value) {
        (currentOnValueChangeFinished.value)?.invoke()
    }
}
