package unnamed

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf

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

    /** The default order, which Settings > Sources' reset goes back to (EngineRegistry.EMPTY in the settings row). */
    @JvmField
    val DEFAULT = ArrayList(defaultOrder)

    /** Bumped on each change, so the settings row that reads the order through it recomposes. */
    @JvmField
    val state = mutableIntStateOf(0)

    /** The order, for the settings row (EngineStore.getEngines). */
    @JvmStatic
    fun getEngines(): List<String> = state.intValue.let { order() }

    /** The switched-off sources, for the settings row (EngineStore.getDisabled). */
    @JvmStatic
    fun getDisabled(): Set<String> = state.intValue.let { disabled() }

    /** Whether the row's switch may be used: a source that is off may come on; one that is on may go off
     * while another stays on, so the catalog always keeps a source. */
    @JvmStatic
    fun isEnabledEngine(engines: List<String>, disabled: Set<String>, engine: String): Boolean =
        engine in disabled || engines.any { it != engine && it !in disabled }

    /** Moves a source one place up (by = -1) or down (by = 1). */
    @JvmStatic
    fun move(engine: String, by: Int) {
        val list = order().toMutableList()
        val from = list.indexOf(engine)
        val to = from + by
        if (from < 0 || to < 0 || to >= list.size) return
        list.removeAt(from)
        list.add(to, engine)
        save { putString("order", list.joinToString(",")) }
    }

    /** Switches a source on or off. */
    @JvmStatic
    fun setOn(engine: String, on: Boolean) {
        val off = if (on) disabled() - engine else disabled() + engine
        save { putStringSet("disabled", off) }
    }

    /** Back to the default order with every source on. */
    @JvmStatic
    fun reset() = save { remove("order").remove("disabled") }

    private fun save(edit: android.content.SharedPreferences.Editor.() -> Unit) {
        prefs().edit().apply(edit).apply()
        revision++
        state.intValue++
    }
}
