package unnamed

import android.content.SharedPreferences
import android.os.Build
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

object UpdateChecker {
    private val httpClient: OkHttpClient by lazy { OkHttpClient() }
    /** abiName → fragment we look for in asset names. */
    private val abiNames = mapOf(
        "arm64-v8a" to "ARMv8",
        "armeabi-v7a" to "ARMv7",
    )

    fun fetchReleases(forceRefresh: Boolean): UpdateCheckResult =
        try {
            // With forceRefresh, a timestamp query parameter makes each URL unique so cached
            // responses aren't reused.
            val url = "https://api.github.com/repos/example-dev/Revera/releases?per_page=20" +
                if (forceRefresh) "&_=${System.currentTimeMillis()}" else ""
            val builder = Request.Builder()
            builder.url(url)
            builder.addHeader("Accept", "application/vnd.github+json")
            if (forceRefresh) {
                builder.addHeader("Cache-Control", "no-cache, no-store, max-age=0")
                builder.addHeader("Pragma", "no-cache")
            }
            httpClient.newCall(builder.build()).execute().use { resp ->
                when {
                    resp.isSuccessful -> {
                        val arr = JSONArray(resp.body!!.string())
                        UpdateFound(selectLatestRelease(arr.toJsonObjects()))
                    }
                    // Only 429, or 403 with no remaining rate-limit quota, count as rate-limited;
                    // other failures don't.
                    resp.code == 429 || (resp.code == 403 && resp.header("x-ratelimit-remaining") == "0") ->
                        UpdateFailed(true)
                    else -> UpdateFailed(false)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a network or JSON error, is reported as a non-rate-limited
            // failure.
            UpdateFailed(false)
        }

    // True when 'candidate' is newer than 'current': the numeric x.y.z parts first, then the
    // number after '-', then the trailing number (a version without '-' ranks above one with it).
    private fun isNewerVersion(candidate: String, current: String): Boolean {
        // Missing parts count as 0, so "1.2" and "1.2.0" compare equal here.
        val c = parseVersionParts(candidate)
        val r = parseVersionParts(current)
        for (i in 0 until maxOf(c.size, r.size)) {
            val ci = c.getOrElse(i) { 0 }
            val ri = r.getOrElse(i) { 0 }
            if (ci != ri) return ci > ri
        }
        // For "1.2.3-beta4" the text after '-' isn't a number, so it counts as 0.
        val cTime = candidate.substringAfter('-', "").toLongOrNull() ?: 0L
        val rTime = current.substringAfter('-', "").toLongOrNull() ?: 0L
        return if (cTime != rTime) {
            cTime > rTime
        } else {
            betaNumber(candidate) > betaNumber(current)
        }
    }
    /**
     * A version without '-' gets Int.MAX_VALUE, so "1.0" outranks "1.0-beta3", which scores 3.
     */
    private fun betaNumber(v: String) =
        if (v.contains('-')) Regex("""(\d+)$""").find(v)?.value?.toIntOrNull() ?: 0
        else Int.MAX_VALUE

    /**
     * Non-numeric parts become 0, e.g. "1.x.2" gives [1, 0, 2].
     */
    private fun parseVersionParts(v: String): List<Int> =
        v.substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }

    // From a list of release JSON objects, returns the newest non-draft release of the app's
    // channel (pre-releases only for beta builds) that has a version tag and an APK for this
    // device's ABI. Null if there's no such release.
    private fun selectLatestRelease(releases: List<JSONObject>): ReleaseInfo? {
        // The channel follows whether the installed version string contains "-beta".
        val onBeta = "1.0.6".contains("-beta")
        val abis = Build.SUPPORTED_ABIS
        return releases
            .filter { !it.optBoolean("draft") && it.optBoolean("prerelease") == onBeta }
            .filter { it.optString("tag_name").matches(Regex("""v?\d+(\.\d+)+(-[0-9A-Za-z.]+)?""")) }
            .map { obj ->
                val tag = obj.getString("tag_name").removePrefix("v")
                val html = obj.getString("html_url")
                val notes = obj.optString("body")
                    .substringBefore("**Full Changelog**")
                    .substringBefore("## What's Changed")
                    .lines().map { it.trim() }.filter { it.isNotBlank() }
                    .joinToString("\n") { it.removePrefix("* ") }
                    .trim()
                // Pick the APK of the first supported ABI that has one
                val assets = obj.optJSONArray("assets")
                // Empty means no matching APK, and such releases are dropped below.
                var apk = ""
                if (assets != null) {
                    // For tag "1.2.3" on arm64-v8a outside beta, the wanted asset is
                    // "Revera-1.2.3-ARMv8.apk".
                    val suffix = "Revera${if (onBeta) "-Beta" else ""}-$tag"
                    val names = assets.toJsonObjects().associateBy { it.optString("name") }
                    // SUPPORTED_ABIS is in preference order, so the first ABI with a matching
                    // asset wins.
                    for (abi in abis) {
                        val frag = abiNames[abi] ?: continue
                        val asset = names["$suffix-$frag.apk"] ?: continue
                        apk = asset.optString("browser_download_url")
                        break
                    }
                }
                ReleaseInfo(
                    version = tag,
                    url = html,
                    notes = notes,
                    apk = apk,
                )
            }
            .filter { it.apk.isNotEmpty() }
            .maxWithOrNull { a, b ->
                if (isNewerVersion(b.version, a.version)) -1 else 1
            }
    }

    // Returns the cached release unless it was dismissed (and dismissals aren't ignored)
    // or it isn't newer than the installed version.
    fun loadCachedRelease(prefs: SharedPreferences, dismissed: Boolean): ReleaseInfo? {
        val v = prefs.getString("version", null) ?: return null
        val url = prefs.getString("url", null) ?: return null
        // With dismissed true, a stored dismissal is ignored.
        if (!dismissed && prefs.getString("dismissed", null) == v) return null
        val release = ReleaseInfo(
            version = v,
            url = url,
            notes = prefs.getString("notes", null).orEmpty(),
            apk = prefs.getString("apk", null).orEmpty(),
        )
        // A cached release that isn't newer than the installed version is hidden.
        if (!isNewerVersion(v, "1.0.6")) return null
        return release
    }

    // A failed check only records tried_at; success updates the cached release and
    // checked_at and resets tried_at.
    fun saveResult(prefs: SharedPreferences, result: UpdateCheckResult, tried: Long) {
        val edit = prefs.edit()
        when (result) {
            is UpdateFound -> {
                val r = result.release
                // A null release clears the cached fields, so loadCachedRelease returns null
                // afterwards.
                edit.putLong("checked_at", tried).putLong("tried_at", 0)
                    .putString("version", r?.version)
                    .putString("url", r?.url)
                    .putString("notes", r?.notes)
                    .putString("apk", r?.apk)
            }
            is UpdateFailed ->
                edit.putLong("tried_at", tried)
        }
        // apply() writes asynchronously.
        edit.apply()
    }
}

private fun JSONArray.toJsonObjects(): List<JSONObject> =
    (0 until length()).map { getJSONObject(it) }
