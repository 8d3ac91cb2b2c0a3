/*
 * Warms Glide's cache by preloading a song cover as a drawable, and skips blank URIs so no request
 * is made.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.Glide

object CoverImagePreloader {

    fun preload(songCoverUri: String, context: Context) {
        if (songCoverUri.isBlank()) {
            return
        }
        Glide.with(context).asDrawable().load(songCoverUri).preload()
    }
}
