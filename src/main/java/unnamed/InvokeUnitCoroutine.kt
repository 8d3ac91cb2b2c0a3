package unnamed

// Intentionally empty handler.
internal suspend fun volumeArrow(value: db6) {}
