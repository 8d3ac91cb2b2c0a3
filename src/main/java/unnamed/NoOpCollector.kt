/*
 * collect accepts any value, drops it and returns Unit at once.
 */
package unnamed

class NoOpCollector {
    suspend fun collect(value: Any?) = Unit
}
