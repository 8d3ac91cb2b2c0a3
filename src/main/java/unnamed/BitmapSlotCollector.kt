package unnamed

/**
 * Hands every value in [PlaybackState2.source] to [slots], then `offset + bit` for each set bit of `ptr` and
 * `offset + 64 + bit` for each set bit of `height`.
 */
internal suspend fun PlaybackState2.collectSlots(slots: ValueProvider) {
    source?.forEach { slots.resolve(it) }
    if (ptr != 0L) {
        for (b in 0 until 64) if ((ptr and (1L shl b)) != 0L) slots.resolve(offset + b)
    }
    if (height == 0L) return
    for (b in 0 until 64) if ((height and (1L shl b)) != 0L) slots.resolve(offset + 64 + b)
}
