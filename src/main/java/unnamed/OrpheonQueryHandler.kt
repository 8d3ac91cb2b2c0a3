package unnamed

import android.content.Context
import app.revera.R
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Answers the questions the watch asks the phone.
 */
internal object OrpheonQueryHandler {

    /**
     * Every answer goes through this. It throws IllegalStateException while services are not
     * started, so the question fails instead of returning empty data.
     */
    fun activeApp(): Session {
        if (!AppServices.isStarted()) error("the phone's app is not started")
        return AppServices.session()
    }

    /** One question from the watch, answered with the text it expects back. */
    suspend fun handleQuestion(context: Context, path: String, detail: String): String = when (path) {
        "/orpheon/session" -> buildSession(context, freshWebToken = detail == "fresh")
        "/orpheon/tracks" -> buildTracks(detail)
        "/orpheon/library" -> buildLibrary(context)
        "/orpheon/extensions" -> ClientConfig.JSON.encodeToString(
            ListSerializer(PassExtension.serializer()),
            AppStateExporter.readInstalledExtensions(context),
        )
        "/orpheon/listen" -> {
            // Remote playback control. A command that is not a JSON object is ignored;
            // a valid one is handed to the main thread at once, so the watch's call
            // never waits on the phone actually playing.
            runCatching { Json.parseToJsonElement(detail) as JsonObject }.getOrNull()?.let {
                PlaybackEngines.mainHandler.post { remote.onRemoteCommand(it) }
            }
            "ok"
        }
        else -> error("unknown question")
    }

    suspend fun buildSession(context: Context, freshWebToken: Boolean): String {
        // `freshWebToken` asks for a newly issued web token instead of a cached one.
        val web = activeApp().spotifyWeb.getAuthSession(forceClear = freshWebToken)
        val clientConfig = ClientConfigLoader.load(activeApp().spotifyWeb)
        val mc = WatchLink.startWatchLink(context)
        // Only how long the web token has left is logged, never the token itself.
        Log2.e("watch: session given (the web token ends in ${(web.expiresAtMs - System.currentTimeMillis()) / 60_000} min)")
        return buildJsonObject {
            put("accessToken", web.accessToken)
            put("accessExpiresAtMs", web.expiresAtMs)
            put("clientId", web.clientId)
            put("clientToken", web.clientToken)
            put("clientDeviceId", web.deviceId)
            put("appVersion", web.appVersion)
            put("userAgent", clientConfig.userAgent)
            put("browserVersion", clientConfig.browserVersion)
            // A missing sec-ch-ua hint is sent as an empty string, so the key is always present.
            put("secChUa", clientConfig.clientHints["sec-ch-ua"].orEmpty())
            put("acceptLanguage", clientConfig.acceptLanguage)
            // Only while the phone's player is ready and currently on Spotify.
            put(
                "listenSync",
                PlayerChannel2.isReady() && ActiveEngine.current() == "spotify",
            )

            // Without LAN info the lan keys are left out rather than sent as null. lanHost is also
            // left out when no local address is found.
            if (mc != null) {
                put("lanSecret", mc.secret)
                put("lanPort", mc.port)
                put("lanId", mc.id)
                PassUriParser.getLocalIpAddress()?.let { put("lanHost", it) }
            }
        }.toString()
    }

    suspend fun buildTracks(contextUri: String): String {
        val app = activeApp()
        // Liked Songs is not a playlist: it pages through the saved-tracks collection,
        // whose entries each wrap their track.
        val all = buildList {
            var offset: Int? = 0
            // Paging ends when a page reports no next offset or once 500 tracks are kept. A page
            // can push the count past 500, which is why the list is cut to 500 below.
            while (offset != null && size < 500) {
                val (tracks, next) = if (contextUri == "spotify:collection:tracks") {
                    // Liked Songs is fetched 50 per page and playlists 100 per page, so 500 liked
                    // tracks take at least 10 requests.
                    val page = app.likedTracks.page(offset, 50)
                    page.items.map { it.track } to page.nextOffset
                } else {
                    val page = app.playlistApi.items(contextUri, offset, 100)
                    page.items to page.nextOffset
                }

                for (track in tracks) {
                    // Unplayable and non-track items are dropped before counting, so they don't
                    // use up the 500 budget.
                    if (track.isPlayable && track.uri.startsWith("spotify:track:")) add(track)
                }

                offset = next
            }
        }
        // Per track only its uri, title, duration, artists, album name and first cover.
        val arr = all.take(500).map { track ->
            buildJsonObject {
                put("uri", track.uri)
                put("name", track.name)
                put("durationMs", track.durationMs)
                put("artists", JsonArray(track.artists.map { JsonPrimitive(it.uri) }))
                put("album", track.album?.name.orEmpty())
                track.album?.images?.firstOrNull()?.url?.let { put("cover", it) }
            }
        }
        return JsonArray(arr).toString()
    }

    suspend fun buildLibrary(context: Context): String {
        // Entries with a blank name are left out.
        val all = activeApp().playlistApi.fetchLibrary().filterNot { it.name.isBlank() }
        // Liked Songs is a collection, not a playlist, so it is listed on its own, first.
        val likedSongs = buildJsonObject {
            put("uri", "spotify:collection:tracks")
            put("name", context.getString(R.string.collection_liked_songs_title))
            put("subtitle", "")
        }
        // At most 61 entries: Liked Songs plus the first 60 named items. Blank names are filtered
        // before the cut, so they take no slots.
        val arr = listOf(likedSongs) + all.take(60).map { item ->
            buildJsonObject {
                put("uri", item.uri)
                put("name", item.name)
                // A null subtitle becomes an empty string, so every entry carries the same three
                // keys.
                put("subtitle", item.subtitle ?: "")
            }
        }
        return JsonArray(arr).toString()
    }
}
