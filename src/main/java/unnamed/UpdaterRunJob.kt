/*
 * Passes the release info and context to the updater's download step.
 */
package unnamed

import android.content.Context

internal suspend fun runUpdate(updater: AppUpdater, context: Context, r: ReleaseInfo) {
    updater.downloadUpdate(context, r)
}
