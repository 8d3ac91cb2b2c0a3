/*
 * Loads a cover bitmap for the playback service and retries with backoff until it loads. Every
 * loaded cover goes into the art cache, but it is applied to metadata and the notification only
 * while it is still the current art URL. CoverFetcher rewrites prefixed image ids to http
 * addresses and tries a redirect target before the raw address. It then decodes the bytes with
 * downsampling, so the longer side ends up at most 640 px.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

class SessionArtUpdater(private val service: PlaybackService, val url: String) {

    /** Runs the update in the service's scope; the job is the service's art job. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { update() }

    suspend fun update() {
        var bmp = withContext(Dispatchers.IO) { CoverFetcher(service, url).fetch() }
        // Retry with the configured delays until the cover loads or the delays run out
        var i = 0
        while (bmp == null) {
            // One retry per BACKOFF_MS entry, so two delays allow at most three fetches; getOrNull
            // ends the loop once they run out.
            val delayMs = PlaybackService.BACKOFF_MS.getOrNull(i++) ?: break
            delay(delayMs)
            bmp = withContext(Dispatchers.IO) { CoverFetcher(service, url).fetch() }
        }
        val b = bmp
        if (b == null) {
            Log.w("Galnezo", "cover not loaded: $url")
        } else {
            service.artCache.put(url, b)
            // artUrl may have moved on while this fetch ran; a stale cover is still cached but not
            // shown.
            if (url == service.artUrl) {
                service.art = b
                PlaybackService.currentState?.let {
                    service.updateMetadata(it)
                    service.updateNotification(it)
                }
                // Read back from the session only to log the size it actually holds.
                val sessionBmp = service.session.controller.metadata
                    ?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
                Log.d("Galnezo", "cover $url -> ${b.width}x${b.height}, session art ${sessionBmp?.width}x${sessionBmp?.height}")
            }
        }
    }

    internal class CoverFetcher(private val service: PlaybackService, val url: String) {
        fun fetch(): Bitmap? {
            val raw = when {
                url.startsWith("spotify:image:") -> "https://i.scdn.co/image/" + url.substringAfter("spotify:image:")
                url.startsWith("spotify:mosaic:") -> "https://mosaic.scdn.co/640/" + url.substringAfter("spotify:mosaic:").split(':').joinToString("")
                else -> url
            }
            val resolved = resolveImageRedirect(raw)
            // The redirect target is tried first when it differs, then the raw address; the first
            // candidate that loads and decodes wins. Load failures are logged and fall through to
            // the next candidate.
            return listOfNotNull(resolved.takeIf { it != raw }, raw).distinct().firstNotNullOfOrNull { u ->
                runCatching {
                    loadBytes(u)
                }.onFailure {
                    Log.w("Galnezo", "cover $u: $it") }.getOrNull()?.let { bytes ->
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
                    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@let null
                    var sample = 1
                    // Doubles the sample while halving still leaves at least 640 px: 3000x2000
                    // gives sample 4, about 750x500, which the scaling below brings to 640x426.
                    while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 640) sample *= 2
                    val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
                        ?: return@let null
                    // Scale down so that the longer side is at most 640 px
                    val max = maxOf(decoded.width, decoded.height)
                    if (max > 640) {
                        val f = 640.0f / max
                        val w = (decoded.width * f).toInt().coerceAtLeast(1)
                        val h = (decoded.height * f).toInt().coerceAtLeast(1)
                        val scaled = Bitmap.createScaledBitmap(decoded, w, h, true)
                        // createScaledBitmap can return the same instance when the size is
                        // unchanged, so only a new bitmap frees the original.
                        if (scaled !== decoded) decoded.recycle()
                        scaled
                    } else decoded
                }
            }
        }

        /**
         * Where an http(s) cover address redirects to (its Location), or the address itself when
         * it does not redirect or cannot be asked.
         */
        private fun resolveImageRedirect(u: String): String {
            // Content and file URIs are not looked up.
            if (!u.startsWith("http")) return u
            return runCatching {
                // A client with redirects off makes the HEAD response expose Location; a relative
                // value is resolved against the request URL, and any failure falls back to the
                // address itself.
                PlaybackService.PREFERENCES.newBuilder().followRedirects(false).followSslRedirects(false).build()
                    .newCall(Request.Builder().url(u).head().build()).execute().use { resp ->
                        resp.header("Location")?.takeIf { resp.isRedirect }?.let { resp.request.url.resolve(it)?.toString() }
                    }
            }.getOrNull() ?: u
        }

        /**
         * Non-2xx responses are logged and give null, which moves on to the next candidate. Other
         * addresses are read through the content resolver.
         */
        private fun loadBytes(u: String): ByteArray? = if (u.startsWith("http")) {
            PlaybackService.PREFERENCES.newCall(Request.Builder().url(u).build()).execute().use { resp ->
                if (!resp.isSuccessful) { Log.w("Galnezo", "cover http ${resp.code} $u"); null } else resp.body?.bytes()
            }
        } else service.contentResolver.openInputStream(Uri.parse(u))?.use { it.readBytes() }
    }
}
