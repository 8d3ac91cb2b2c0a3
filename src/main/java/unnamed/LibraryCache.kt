package unnamed

import android.content.Context
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The library's entries kept between runs in the per-user "LibraryCache" preferences (the
 * account switch clears them), so the library screen shows them before the first load.
 */
object LibraryCache {
    private val json = Json { ignoreUnknownKeys = true }

    /** The cached entries; empty when none were kept or they no longer read. */
    @JvmStatic
    fun readCache(context: Context): List<LibraryEntry> {
        val prefs = context.getSharedPreferences("LibraryCache", 0)
        // A run that has not read the library yet leaves out the folders' playlists as the read kept did.
        if (inFolders.isEmpty()) inFolders = prefs.getStringSet("inFolders", null).orEmpty().toSet()
        val text = prefs.getString("entries", null) ?: return emptyList()
        return runCatching { json.decodeFromString(ListSerializer(LibraryEntry.serializer()), text) }.getOrDefault(emptyList())
    }

    @JvmStatic
    fun writeCache(context: Context, entries: List<LibraryEntry>) {
        context.getSharedPreferences("LibraryCache", 0).edit()
            .putString("entries", json.encodeToString(ListSerializer(LibraryEntry.serializer()), entries))
            .putStringSet("inFolders", inFolders).apply()
    }

    /** The uris of the library's entries that a folder holds, as the last library read found them (kept with the entries). */
    @JvmField
    @Volatile
    var inFolders: Set<String> = emptySet()

    /**
     * The entries shown at [folder]'s level (null: the top level, the entries no folder holds); a
     * folder's page reads its own level (libraryFolderFlow), so for a folder all of them.
     */
    @JvmStatic
    fun group(folder: String?, entries: List<*>): List<*> =
        if (folder == null) entries.filter { (it as? LibraryEntry)?.uri !in inFolders } else entries
}
