/*
 * Lists on-device audio tracks and hides those whose path the user excluded, keeping the excluded
 * and already-seen paths in the local_folders preferences. scanLocalFolders queries on the IO
 * dispatcher, migrates old exclusion rules once, auto-excludes rule-matching paths when they first
 * appear, then filters. listAudioTracks applies no exclusions and returns distinct tracks in
 * natural title order.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LocalFolderRepository {

    @JvmField @Volatile var cachedTracks: ArrayList<AudioTrack2>? = null

    /**
     * API 33 and up uses READ_MEDIA_AUDIO, and older versions use READ_EXTERNAL_STORAGE.
     */
    val audioPermission: String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    fun hasAudioPermission(context: Context): Boolean =
        context.checkSelfPermission(audioPermission) == PackageManager.PERMISSION_GRANTED

    /** Audio tracks whose folder is not excluded by the user. */
    suspend fun listLocalFolders(context: Context): List<AudioTrack2> = scanLocalFolders(context, false)

    suspend fun listAudioTracks(context: Context): List<AudioTrack2> =
        withContext(Dispatchers.IO) { LocalAudioQuery(context, false) }.distinct()
            .sortedWith(nat { it.title })

    suspend fun scanLocalFolders(context: Context, force: Boolean): List<AudioTrack2> {
        val refreshed = withContext(Dispatchers.IO) { LocalAudioQuery(context, force) }
        val raw = refreshed.mapTo(mutableSetOf()) { it.path }
        val prefs = context.getSharedPreferences("local_folders", Context.MODE_PRIVATE)
        val excluded = (prefs.getStringSet("excluded", emptySet()) ?: emptySet()).toMutableSet()
        // One-time migration to the second rule set
        if (prefs.getInt("rules", 1) < 2) {
            // Removes exclusions that matched the old pattern but not the current rules, so those
            // paths show again.
            excluded.removeAll { FolderRules.excludedPattern.containsMatchIn(it) && !FolderRules.matches(it) }
            prefs.edit().putStringSet("excluded", excluded).putInt("rules", 2).apply()
        }
        val seen = prefs.getStringSet("seen", emptySet()) ?: emptySet()
        // If seen is {A} and the scan finds {A, B}, fresh is {B}. B is excluded only if it matches
        // the rules, but it is recorded as seen either way, so later scans don't exclude it again.
        val fresh = raw - seen
        // Newly seen folders matching the rules are excluded by default
        if (fresh.isNotEmpty()) {
            excluded += fresh.filter(FolderRules::matches)
            prefs.edit().putStringSet("excluded", excluded).putStringSet("seen", seen + fresh).apply()
        }
        if (excluded.isEmpty()) return refreshed
        return refreshed.filter { it.path !in excluded }
    }

}
