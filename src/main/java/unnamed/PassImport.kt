package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import java.io.File
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The receiving phone's import of a pass (the handler PassServer calls with the payload it
 * decrypted; the first commit's is ContextDispatcher kind 2, which stays out of the build): the
 * exportable preference files are written (a key AppStateExporter.defaultPrefs lists for its file
 * keeps this phone's value), the extensions directory is replaced by the sent files, and the
 * cookies go to the web player's session. A failure makes PassServer answer 500.
 */
class PassImport(private val context: Context) : (PassPayload) -> Boolean {
    override fun invoke(payload: PassPayload): Boolean {
        val ctx = context.applicationContext
        for ((file, settings) in payload.prefs) {
            if (!AppStateExporter.isExportablePrefFile(file)) continue
            val kept = AppStateExporter.defaultPrefs[file].orEmpty()
            val editor = ctx.getSharedPreferences(file, 0).edit()
            for ((key, pref) in settings) {
                if (key in kept) continue
                // An unknown type tag or a value that does not parse writes nothing for that key.
                when (pref.t) {
                    "b" -> editor.putBoolean(key, pref.v.toBoolean())
                    "f" -> pref.v.toFloatOrNull()?.let { editor.putFloat(key, it) }
                    "i" -> pref.v.toIntOrNull()?.let { editor.putInt(key, it) }
                    "l" -> pref.v.toLongOrNull()?.let { editor.putLong(key, it) }
                    "s" -> editor.putString(key, pref.v)
                    "ss" -> editor.putStringSet(key, pref.set.toSet())
                }
            }
            editor.commit()
        }
        if (payload.extensionFiles.isNotEmpty()) {
            val target = File(ctx.filesDir, "extensions")
            val staging = File(ctx.filesDir, "extensions.passing")
            staging.deleteRecursively()
            staging.mkdirs()
            val root = staging.canonicalPath + File.separator
            for ((path, encoded) in payload.extensionFiles) {
                val file = File(staging, path)
                // A path that leaves the staging directory ("../x") is skipped.
                if (!file.canonicalPath.startsWith(root)) continue
                file.parentFile?.mkdirs()
                file.writeBytes(Base64.getDecoder().decode(encoded))
            }
            target.deleteRecursively()
            staging.renameTo(target)
        }
        if (payload.cookies.isNotEmpty()) {
            // CookieManager wants the main thread; the import waits for it at most 5 seconds.
            val done = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                try {
                    val cookies = CookieManager.getInstance()
                    for (cookie in payload.cookies) {
                        cookies.setCookie("https://open.spotify.com", cookie.name + "=" + cookie.value + "; Domain=.spotify.com; Path=/")
                    }
                    cookies.flush()
                } finally {
                    done.countDown()
                }
            }
            done.await(5, TimeUnit.SECONDS)
        }
        Log2.info("pass: received from " + payload.from.take(30) + ": " + payload.prefs.size + " settings files, " +
            payload.extensions.size + " extensions, session " + (if (payload.cookies.isEmpty()) "no" else "yes"))
        return true
    }
}
