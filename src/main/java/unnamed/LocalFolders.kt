package unnamed

import android.content.Context

/**
 * The folders the local files scan has seen (LocalFolderRepository), each included or excluded:
 * "local_folders" prefs, "seen" and "excluded". The local files page lists them to include or
 * exclude one (ActionTask4 kind 21 writes the same set).
 */
object LocalFolders {
    /**
     * Every seen folder that holds files in the last scan (LocalFolderRepository.cachedTracks: a
     * folder deleted or renamed since is gone), sorted, with whether its files show.
     */
    fun folders(context: Context): List<Pair<String, Boolean>> {
        val prefs = context.getSharedPreferences("local_folders", Context.MODE_PRIVATE)
        val excluded = prefs.getStringSet("excluded", emptySet()) ?: emptySet()
        val present = LocalFolderRepository.cachedTracks.orEmpty().mapTo(HashSet()) { it.path }
        return (prefs.getStringSet("seen", emptySet()) ?: emptySet()).filter { it in present }.sorted().map { it to (it !in excluded) }
    }

    /** Includes or excludes [folder]; the copy of the stored set is edited, as the prefs need. */
    fun setIncluded(context: Context, folder: String, included: Boolean) {
        val prefs = context.getSharedPreferences("local_folders", Context.MODE_PRIVATE)
        val excluded = (prefs.getStringSet("excluded", emptySet()) ?: emptySet()).toMutableSet()
        if (included) excluded.remove(folder) else excluded.add(folder)
        prefs.edit().putStringSet("excluded", excluded).apply()
    }
}
