package unnamed

import androidx.compose.runtime.MutableState
import java.util.Locale

internal object RecentTracksLoader {

    /** Charge les 50 premiers éléments dans [into] (liste vide en cas d'échec). */
    suspend fun load(into: MutableState<List<TrackRow>?>) {
        // Any failure, in the fetch or while mapping a row, replaces the whole list with an empty
        // one, so null is never assigned here.
        into.value = runCatching {
            ApiProvider.client().library().fetch(0, 50).items().map { item ->
                // Dernier segment de l'URI, ou l'URI entière sans « : ».
                val trackUri = item.uri().let { it.substringAfterLast(':', it) }
                // For uri "x:album:42" the id is "42" and the last field "album"; type "ALBUM"
                // becomes "Album", plus the date cut to 10 characters.
                TrackRow(
                    trackUri,
                    item.name(),
                    item.artists().joinToString(", ") { it.name() },
                    ImageUtils.pick(300, item.images())?.url().orEmpty(),
                    item.type()
                        .lowercase(Locale.ROOT)
                        .replaceFirstChar { it.uppercase() } +
                            item.releaseDate()?.let { " • ${it.take(10)}" }.orEmpty(),
                    // Deuxième segment de l'URI, « album » à défaut.
                    item.uri().split(':').getOrElse(1) { "album" },
                )
            }
        }.getOrDefault(emptyList())
    }
}
