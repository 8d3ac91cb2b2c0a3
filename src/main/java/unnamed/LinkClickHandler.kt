package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/**
 * A tap on a link in a page's text (kind 5, as SpotifyLinkText.linkify makes it): a Spotify link or
 * uri opens in the app (a spotify: uri as its open.spotify.com link, which the activity takes), a
 * web link ("www." gets https) in the browser.
 */
class LinkClickHandler(private val context: Context, private val link: String, private val kind: Byte) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        val parts = this.link.split(':')
        val url = when {
            this.link.startsWith("spotify:", ignoreCase = true) && parts.size == 3 -> "https://open.spotify.com/${parts[1].lowercase()}/${parts[2]}"
            this.link.startsWith("www.", ignoreCase = true) -> "https://" + this.link
            else -> this.link
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Uri.parse(url).host?.endsWith("spotify.com") == true) intent.setPackage(context.packageName)
        runCatching { context.startActivity(intent) }
    }
}
