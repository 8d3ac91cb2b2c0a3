/*
 * Returns whatever isLatest reports, calling it exactly once without suspending.
 */
package unnamed

suspend fun latestValueCoroutine(isLatest: Function0<Boolean>): Boolean {
    return isLatest.invoke()
}
