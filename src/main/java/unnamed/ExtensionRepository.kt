package unnamed

import app.galnezo.extensions.Catalog
import app.galnezo.extensions.ExtensionException
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.GitHubAuth
import app.galnezo.extensions.GitHubRepo
import java.net.URI
import java.security.MessageDigest
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * The store's reads: a source's index ("github:topic/<topic>" lists the GitHub repositories with
 * that topic, each describing itself in galnezo-extension.json; any other source is an index URL),
 * and the packages from a repository's releases or beside an index.
 */
object ExtensionRepository {
    /** GETs [url] (GitHub requests carry the sign-in token when there is one). */
    @JvmStatic
    fun get(url: String): ByteArray {
        val request = Request.Builder().url(url).header("Accept", "application/vnd.github+json")
        if (url.startsWith("https://api.github.com/")) GitHubAuth.token()?.let { request.header("Authorization", "Bearer $it") }
        AppServices.httpClient().newCall(request.build()).execute().use { resp ->
            if (!resp.isSuccessful) throw ExtensionException("HTTP ${resp.code} for $url")
            return resp.body!!.bytes()
        }
    }

    /** The index of the store [source]. */
    @JvmStatic
    fun catalogOf(source: String): Catalog {
        if (!source.startsWith("github:topic/")) {
            return ExtensionJson.format.decodeFromString(Catalog.serializer(), get(source).decodeToString())
        }
        val topic = source.removePrefix("github:topic/")
        val items = JSONObject(get("https://api.github.com/search/repositories?q=topic:$topic&per_page=100").decodeToString())
            .getJSONArray("items")
        val entries = (0 until items.length()).mapNotNull { i ->
            val repo = items.getJSONObject(i)
            val file = "https://raw.githubusercontent.com/${repo.getString("full_name")}/${repo.optString("default_branch", "main")}/galnezo-extension.json"
            // A repository without a readable description is not listed.
            runCatching { ExtensionJson.format.decodeFromString(Catalog.Entry.serializer(), get(file).decodeToString()) }
                .getOrNull()?.copy(repo = repo.getString("full_name"))
        }
        return Catalog(entries)
    }

    /** The release of [repo] tagged [tag] ("v" + the version, or the tag itself), else its latest. */
    @JvmStatic
    fun release(repo: GitHubRepo, tag: String?): JSONObject {
        val base = "https://api.github.com/repos/${repo.fullName}/releases"
        if (tag != null && tag.isNotEmpty()) {
            for (t in listOf("v$tag", tag)) runCatching { return JSONObject(get("$base/tags/$t").decodeToString()) }
        }
        return JSONObject(get("$base/latest").decodeToString())
    }

    /** The release's package: its .zip asset (the one whose bytes hash to [sha256] when given). */
    @JvmStatic
    fun packageOf(release: JSONObject, sha256: String?): Pair<ByteArray, ExtensionPackage> {
        val assets = release.optJSONArray("assets") ?: JSONArray()
        for (i in 0 until assets.length()) {
            val asset = assets.getJSONObject(i)
            if (!asset.optString("name").endsWith(".zip")) continue
            val bytes = get(asset.getString("browser_download_url"))
            if (sha256 != null && !sha256.equals(sha256Of(bytes), ignoreCase = true)) continue
            return bytes to ExtensionPackage.read(bytes)
        }
        throw ExtensionException(if (sha256 != null) "no package with the listed sha256 in ${release.optString("tag_name")}"
            else "no package in ${release.optString("tag_name")}")
    }

    /** An entry listed by an index URL: its package beside the index (<id>.zip). */
    @JvmStatic
    fun fetchPackage(indexUrl: String, entry: Catalog.Entry): Pair<ByteArray, ExtensionPackage> {
        val bytes = get(URI(indexUrl).resolve(entry.id + ".zip").toString())
        if (entry.sha256.isNotBlank() && !entry.sha256.equals(sha256Of(bytes), ignoreCase = true)) {
            throw ExtensionException("the package of ${entry.id} does not match the listed sha256")
        }
        val pkg = ExtensionPackage.read(bytes)
        if (pkg.manifest.id != entry.id) throw ExtensionException("the package is ${pkg.manifest.id}, the store lists ${entry.id}")
        return bytes to pkg
    }

    @JvmStatic
    fun sha256Of(bytes: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}
