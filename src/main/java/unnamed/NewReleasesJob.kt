package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.galnezo.MainActivity
import app.revera.R
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * New-release notices, while the switch is on: once the account is signed in, the releases of the
 * artists it follows (their own and those they appear on) dated on or after the last check, not yet noticed, each get a
 * notice that opens the album. The first check only marks the day ("new_releases".last_check).
 */
class NewReleasesJob(private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!NewReleasesNotifier.enabled.value || !SpotifyIntegration.isInitialized()) return
        SpotifyIntegration.session.account.state.first { it.id.isNotEmpty() }
        val prefs = context.getSharedPreferences("new_releases", Context.MODE_PRIVATE)
        val today = LocalDate.now().toString()
        val lastCheck = prefs.getString("last_check", null)
        if (lastCheck == null) {
            prefs.edit().putString("last_check", today).apply()
            return
        }
        val client = AppServices.spotifyClient ?: return
        val fresh = LinkedHashMap<String, JsonObject>()
        val seen = prefs.getStringSet("last_check_ids", null).orEmpty()
        val known = HashSet<String>()
        // A failed read (no network, a refused request) ends the check, the last check kept: the next one reads the same days.
        runCatching {
            for (artist in ServiceLocator.artistRepository().artists()) {
                val page = client.fetchJson(
                    "https://api.spotify.com/v1/artists/${artist.id}/albums?include_groups=album,single,appears_on&limit=50",
                ) as? JsonObject ?: continue
                for (album in (page["items"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>()) {
                    val date = text(album, "release_date")
                    val id = text(album, "id")
                    if (date >= today) known.add(id)
                    if (date >= lastCheck && id !in seen) fresh.putIfAbsent(id, album)
                }
            }
        }.onFailure { Log2.log("new releases: not checked (${it.javaClass.simpleName})"); return }
        if (NewReleasesNotifier.enabled.value) fresh.values.forEach(::notify)
        prefs.edit().putString("last_check", today).putStringSet("last_check_ids", known).apply()
        Log2.log("new releases: ${fresh.size} since $lastCheck")
    }

    private fun text(obj: JsonObject, key: String): String = (obj[key] as? JsonPrimitive)?.content ?: ""

    /** One notice: the album and its artists; a tap opens the album's page (its Spotify link). */
    private fun notify(album: JsonObject) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel("new_releases", context.getString(R.string.settings_release_notify), NotificationManager.IMPORTANCE_DEFAULT),
        )
        val id = text(album, "id")
        val artists = (album["artists"] as? JsonArray).orEmpty().filterIsInstance<JsonObject>().joinToString(", ") { text(it, "name") }
        val open = Intent(Intent.ACTION_VIEW, Uri.parse("https://open.spotify.com/album/$id")).setClass(context, MainActivity::class.java)
        val notice = NotificationCompat.Builder(context, "new_releases")
            .setSmallIcon(R.drawable.msp_ic_notification)
            .setContentTitle(text(album, "name"))
            .setContentText(artists)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id.hashCode(), open, PendingIntent.FLAG_IMMUTABLE))
            .build()
        runCatching { manager.notify("new_releases", id.hashCode(), notice) }
            .onFailure { Log2.log("new releases: no notice (${it.message})") }
    }
}
