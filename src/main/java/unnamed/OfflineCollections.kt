package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/** The collections (playlists, albums) kept offline, from files/offline/collections.json. */
object OfflineCollections {
    @JvmStatic
    var file: File? = null

    @JvmField
    val collections = MutableStateFlow<List<JsonObject>>(emptyList())

    @JvmStatic
    fun load(text: String) {
        collections.value = Json.parseToJsonElement(text).jsonArray.map { it.jsonObject }
    }

    /** Brings the offline copies in line with the collections; here it reports how many there are. */
    @JvmStatic
    fun sync(context: Context, force: Boolean) {
        Log2.log("offline: " + collections.value.size + " collections" + if (force) " (forced)" else "")
    }
}
