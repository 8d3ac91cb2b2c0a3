/*
 * Collects account versions and calls onSessionUpdated only when a version exceeds the highest
 * seen so far, starting from seen.
 */
package unnamed

import app.galnezo.MainActivity

suspend fun observeSeenCoroutine(seen: Long, activity: MainActivity) {
    var seen1 = seen
    SessionManager.accountVersionMirror.collect { version ->
        if (version > seen1) {
            seen1 = version
            activity.onSessionUpdated()
        }
    }
}
