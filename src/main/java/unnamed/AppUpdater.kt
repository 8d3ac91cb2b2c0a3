package unnamed

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

object AppUpdater {
    val mutableState = MutableStateFlow<Any>(UpdateIdle)
    val state: StateFlow<Any> = mutableState
    val lazyInstance = lazy(SwitchSupplier(26))

    suspend fun downloadUpdate(context: Context, release: ReleaseInfo) {
        val appContext = context.applicationContext
        // Without permission to install packages, state becomes UpdateNeedsPermission and nothing
        // is downloaded.
        if (!appContext.packageManager.canRequestPackageInstalls()) {
            mutableState.value = UpdateNeedsPermission
            return
        }
        // -1f signals progress of unknown size before the download starts.
        mutableState.value = UpdateProgress(-1f)

        val cacheDir = File(appContext.cacheDir, "updates")
        // The file name carries the release version, so each release gets its own file.
        val cacheFile = File(cacheDir, "galnezo-${release.version}.apk")
        var error: Throwable? = null
        try {
            withContext(Dispatchers.IO) {
                downloadApk(cacheFile, release)
            }
            withContext(Dispatchers.IO) {
                installApk(appContext, cacheFile)
            }
        } catch (e: Throwable) {
            error = e
        } finally {
            // A failure to remove the downloaded package is ignored.
            try {
                cacheFile.delete()
            } catch (_: Throwable) {
            }
        }
        // Failures from download or install are reported only after the file is removed. Success
        // leaves the state unchanged here.
        if (error != null) {
            Log.w("AppUpdater", "update failed", error)
            // Falls back to the exception class name when the message is null.
            val message = error.message ?: error.javaClass.simpleName
            mutableState.value = UpdateFailed(message)
        }
    }
}
