package unnamed

import android.os.Handler
import android.os.Looper
import app.galnezo.host.android.PlaybackService
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** The Spotify player on this phone as the app drives it: the volume it plays at. */
class RemotePlayer {
    /** Sets the player's own volume (fraction 0..1) on the main thread, where the player lives. */
    fun setVolume(fraction: Double) {
        Handler(Looper.getMainLooper()).post { PlaybackService.player?.volume = fraction.toFloat().coerceIn(0f, 1f) }
    }
}

/** The Spotify API client's parts (ApiProvider.client()): the player and the users. */
class SpotifyApiClient {
    private val player = RemotePlayer()

    fun player(): RemotePlayer = player

    private val users = Users()

    fun users(): Users = users

    /** The Web API's users: the signed-in account ("me"), kept in the repository's account cache. */
    class Users {
        suspend fun me(): SpotifyAccount {
            val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
            val json = client.fetchJson("https://api.spotify.com/v1/me") as? JsonObject ?: throw TokenException("no account")
            val account = SpotifyAccount(json)
            AccountRepository.cachedAccount = account
            AccountRepository.cachedAccounts[account.id] = account
            return account
        }
    }
}

/** A Spotify account as the Web API's "me" gives it: id, display name, pictures and plan. */
class SpotifyAccount(private val json: JsonObject) {
    val id: String get() = text("id")

    fun displayName(): String = text("display_name").ifEmpty { id }

    /** Its pictures. */
    fun entries(): List<ImageSource> = (json["images"] as? JsonArray).orEmpty().mapNotNull { image ->
        val o = image as? JsonObject ?: return@mapNotNull null
        val url = (o["url"] as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
        ImageSource(url, (o["width"] as? JsonPrimitive)?.intOrNull ?: 0, (o["height"] as? JsonPrimitive)?.intOrNull ?: 0)
    }

    fun isPremium(): Boolean = text("product") == "premium"

    private fun text(key: String) = (json[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
}

/** The Web API's parts (ApiProvider.webApi()): the account's Connect devices. */
class SpotifyWebApi {
    val devices: ConnectDevices
        get() = ServiceLocator.spotify().devices
}
