package unnamed

suspend fun Emitter.resetProgress() {
    // Suspends while the progress animates back to zero with the default spec.
    animateTo(
        targetValue = 0f,
    )
}
