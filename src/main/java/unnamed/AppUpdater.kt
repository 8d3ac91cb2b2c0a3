/*
 * Downloads a release APK into the app cache and installs it through a package installer session,
 * publishing each step on a state flow. downloadUpdate checks the install permission, then runs
 * downloadApk and installApk on the IO dispatcher and deletes the cached file afterwards whatever
 * the outcome. The state moves from UpdateIdle through UpdateProgress and
 * AppUpdateStatusInstalling, and ends as UpdateIdle or UpdateFailure, or stops early at
 * UpdateNeedsPermission. The install result arrives later through a broadcast receiver that is
 * registered before the session commits and unregistered once it gets a final status.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

object AppUpdater {
    @JvmField
    val mutableState = MutableStateFlow<Any>(UpdateIdle)
    @JvmField
    val state: StateFlow<Any> = mutableState
    // SwitchSupplier kind 26 (out): the download client, 20 s to connect, 60 s per read.
    val lazyInstance = lazy { OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).build() }

    suspend fun downloadUpdate(context: Context, release: ReleaseInfo) {
        val appContext = context.applicationContext
        // Without the install permission nothing is downloaded, and UpdateNeedsPermission is left
        // for the caller to act on.
        if (!appContext.packageManager.canRequestPackageInstalls()) {
            mutableState.value = UpdateNeedsPermission
            return
        }
        // -1 remains for the whole download when the server sends no length, because downloadApk
        // only updates progress when the total is positive.
        mutableState.value = UpdateProgress(-1f)

        val cacheDir = File(appContext.cacheDir, "updates")
        // The name carries the version, so version 2.1 is written to updates/galnezo-2.1.apk under
        // the cache directory.
        val cacheFile = File(cacheDir, "galnezo-${release.version}.apk")
        // The error is kept until the cached file has been removed, and only then published.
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
                // Once installApk returns, the bytes have already been written into the installer
                // session, so removing the file here does not take them away from the install.
                cacheFile.delete()
            } catch (_: Throwable) {
            }
        }
        // On success nothing is set here, and the state stays AppUpdateStatusInstalling until the
        // receiver reports the result.
        if (error != null) {
            Log.w("AppUpdater", "update failed", error)
            // An exception without a message falls back to its class name, so a bare IOException
            // is reported as IOException.
            val message = error.message ?: error.javaClass.simpleName
            mutableState.value = UpdateFailure(false, message)
        }
    }

    /** Downloads the release's APK to file, publishing the share read (while the size is known). */
    private fun downloadApk(file: File, release: ReleaseInfo) {
        file.parentFile?.mkdirs()
        // execute blocks, which is why the caller runs this on Dispatchers.IO, and use closes the
        // response on every path.
        lazyInstance.value.newCall(Request.Builder().url(release.apk).build()).execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
            val body = response.body!!
            // contentLength is -1 when the server does not send a length.
            val total = body.contentLength()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var read = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        // With a total of 32 MiB, progress after 8 MiB is 8/32 = 0.25.
                        if (total > 0) mutableState.value = UpdateProgress(read.toFloat() / total)
                    }
                }
            }
        }
    }

    /**
     * Hands file to the package installer in one session; its result comes back to a receiver that
     * opens the system's confirmation when asked and reports a failure.
     */
    private fun installApk(context: Context, file: File) {
        mutableState.value = AppUpdateStatusInstalling
        // The PendingIntent below sends this same action to this same package, so only this
        // receiver matches it.
        val action = context.packageName + ".UPDATE_INSTALL"
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // A missing status counts as a failure.
                when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
                    PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                        @Suppress("DEPRECATION")
                        val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                        // NEW_TASK is needed because c need not be an activity; the return skips
                        // unregistering, so the final status still arrives after the user decides.
                        if (confirm != null) c.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        return
                    }
                    PackageInstaller.STATUS_SUCCESS -> mutableState.value = UpdateIdle
                    else -> mutableState.value = UpdateFailure(false, intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) ?: "install failed")
                }
                // Unregisters only after a final success or failure status.
                c.unregisterReceiver(this)
            }
        }
        // Registered before the commit so the result cannot be missed; not exported, so other apps
        // cannot deliver to it.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        try {
        val installer = context.packageManager.packageInstaller
        // sessionId is also used as the PendingIntent request code, which gives each session its
        // own PendingIntent.
        val sessionId = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        installer.openSession(sessionId).use { session ->
            file.inputStream().use { input ->
                session.openWrite("update.apk", 0, file.length()).use { output ->
                    input.copyTo(output)
                    // Flushes the written bytes to the session before it is committed.
                    session.fsync(output)
                }
            }
            val result = PendingIntent.getBroadcast(
                context, sessionId, Intent(action).setPackage(context.packageName),
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            session.commit(result.intentSender)
        }
        } catch (e: Throwable) {
            // A failure before or during the commit sends no broadcast, so the receiver is removed
            // here and the error is rethrown to downloadUpdate.
            context.unregisterReceiver(receiver)
            throw e
        }
    }
}
