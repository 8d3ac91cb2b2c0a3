package unnamed

import android.content.Context

/**
 * The metadata sources in the order the user chose (Settings > Sources), and the ones switched
 * off. [revision] changes with every change, so the catalog knows to rebuild its chain.
 */
object ProviderOrder {
    private val defaultOrder = listOf("spotify", "deezer", "itunes", "ytmusic", "tidal", "musicbrainz")

    @Volatile
    var revision = 0

    private fun prefs() = ServiceLocator.context().getSharedPreferences("catalog_sources", Context.MODE_PRIVATE)

    /** Every known source once, the saved order first; sources the saved order lacks follow in default order. */
    fun order(): List<String> {
        val saved = prefs().getString("order", null)?.split(',')?.filter { it in defaultOrder }.orEmpty()
        return (saved + defaultOrder).distinct()
    }

    fun disabled(): Set<String> = prefs().getStringSet("disabled", emptySet()).orEmpty()
}
