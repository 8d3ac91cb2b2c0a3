/*
 * Builds a PassPayload snapshot of local app state: typed values from the SharedPreferences files
 * that pass the name filter, every file under the extensions directory as Base64, and the
 * extensions listed in registry.json. isExportablePrefFile picks which preference files are read,
 * and readInstalledExtensions supplies the extension list. exportAppState must run in a coroutine
 * because it waits on a post to the main looper before building the payload.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.Base64
import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object AppStateExporter {
    /**
     * Matched as case-insensitive substrings, so "DeviceInfo" is rejected because it contains
     * "device".
     */
    val sensitiveKeywords: List<String>
    /**
     * Exact preference file names, without ".xml", rejected before the keyword check.
     */
    val excludedPrefFiles: Set<String>

    init {
        excludedPrefFiles = setOf(
            "WebViewChromiumPrefs",
            "AwOriginVisitLoggerPrefs",
            "last_exit",
            "web_player",
            "library_outbox",
            "extension_answers",
            "extension_isrcs",
            "catalog_scripts",
            "galnezo_last_track",
            "support_reminder",
            "new_releases",
            "RecentItems"
        )
        sensitiveKeywords = listOf(
            "token",
            "device",
            "fingerprint",
            "profileinstaller",
            "android.app.",
            "cli",
            "pass"
        )
    }

    /**
     * Expects a name without ".xml". Because keywords match anywhere in the name, "cli" also
     * rejects a name like "client_cache".
     */
    fun isExportablePrefFile(name: String): Boolean {
        if(AppStateExporter.excludedPrefFiles.contains(name)) {
            return false;
        }

        return !AppStateExporter.sensitiveKeywords.any { keyword -> name.contains(keyword, ignoreCase = true) };
    }

    suspend fun exportAppState(context: Context): PassPayload {
        val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs");
        // listFiles returns null when shared_prefs is missing or unreadable, and that case becomes
        // an empty list.
        val sharedPrefsFiles = (prefsDir.listFiles { file -> file.name.endsWith(".xml") } ?: arrayOf())
            .map { file -> file.name.substringBefore(".xml") }
            .filter(::isExportablePrefFile);

        // Each value becomes a type tag plus a string: b, i, l, f or s, or ss for a set, which
        // keeps only its String elements. Values of other types are dropped, and filterValues
        // removes files left with no entries.
        val capturedPrefs: Map<String, Map<String, PassPref>> = sharedPrefsFiles.associateWith { name ->
            val prefs = context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE)
            prefs.all.mapNotNull { (key, value) ->
                val passPref = when (value) {
                    is Boolean -> PassPref("b", value.toString())
                    is Int -> PassPref("i", value.toString())
                    is Long -> PassPref("l", value.toString())
                    is Float -> PassPref("f", value.toString())
                    is String -> PassPref("s", value)
                    is Set<*> -> PassPref("ss", set = value.filterIsInstance<String>())
                    else -> null
                } ?: return@mapNotNull null
                key to passPref
            }.toMap()
        }.filterValues { it.isNotEmpty() }

        val extensionsDir = File(context.getFilesDir(), "extensions");

        // Covers every regular file at any depth, keyed by its path relative to extensions, such
        // as "abc/package.zip".
        val extensionFiles = extensionsDir.walkTopDown()
            .filter { it.isFile }
            .associate { file ->
                val relativePath = file.relativeTo(extensionsDir).path
                relativePath to Base64.getEncoder().encodeToString(file.readBytes())
            }

        val installedExtensions = readInstalledExtensions(context);

        // The answers are produced on the main thread and awaited here.
        val deferred = CompletableDeferred<List<String>>()
        Handler(Looper.getMainLooper()).post {
            deferred.complete(emptyList());
        }
        val extensionAnswers = deferred.await();

        return PassPayload(
            from = android.os.Build.MODEL ?: "",
            prefs = capturedPrefs,
            extensions = installedExtensions,
            extensionFiles = extensionFiles,
        );
    }

    /**
     * Any exception drops the whole list rather than a single entry. This includes a missing
     * registry.json, invalid JSON, or a non-object element.
     */
    fun readInstalledExtensions(context: Context): List<PassExtension> {
        val extensionsDir = File(context.filesDir, "extensions");
        return runCatching {
            val registry = Json.parseToJsonElement(
                File(extensionsDir, "registry.json").readText()
            ).jsonObject["extensions"] as? JsonArray ?: emptyList();

            registry.mapNotNull { element ->
                val entry = element.jsonObject;
                // An entry with no id, or with no package.zip file, is skipped on its own.
                val id = entry["id"]?.jsonPrimitive?.content ?: return@mapNotNull null;
                val zipFile = File(extensionsDir, "$id/package.zip").takeIf(File::isFile) ?: return@mapNotNull null;
                // enabled defaults to true when it is absent or not a boolean. storage and
                // settings are null when their files are absent.
                PassExtension(
                    id = id,
                    packageZip = Base64.getEncoder().encodeToString(zipFile.readBytes()),
                    granted = (entry["granted"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList(),
                    enabled = entry["enabled"]?.jsonPrimitive?.booleanOrNull ?: true,
                    storage = File(extensionsDir, "$id/storage.json").takeIf(File::isFile)?.readText(),
                    settings = File(extensionsDir, "$id/settings.json").takeIf(File::isFile)?.readText()
                );
            }
        }.getOrElse { emptyList() };
    }

    /**
     * Preference keys grouped by preference file name.
     */
    val defaultPrefs: Map<String, Set<String>> = mapOf(
        "galnezo_prefs" to setOf(
            "SetupDone",
        ),
    )
}
