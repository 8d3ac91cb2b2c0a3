/*
 * Drives the given WebView as a playback target, each call switched to the main thread: play loads
 * a watch address, pause pauses the page's video element.
 */
package unnamed

import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** YouTube Music's watch page ([page], YtMusicManager's player WebView) as a listen-sync target. */
class WatchPageTarget(private val page: WebView) : MirrorTarget {
    override suspend fun play(trackUri: String, positionMs: Long) = withContext(Dispatchers.Main) {
        // The id is the text after the last colon (the whole uri when there is none); 61999 ms
        // gives t=61.
        page.loadUrl("https://music.youtube.com/watch?v=" + trackUri.substringAfterLast(':') + "&t=" + positionMs / 1000)
    }

    override suspend fun pause() = withContext(Dispatchers.Main) {
        page.evaluateJavascript("document.querySelector('video')?.pause()", null)
    }
}
