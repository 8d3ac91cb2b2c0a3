package unnamed

import app.galnezo.extensions.BlockList
import app.galnezo.extensions.ExtensionException
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.GitHubRepo
import app.galnezo.extensions.Manifest
import java.util.concurrent.ConcurrentHashMap
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** What the extension host keeps on disk: the registry and the cached block list. */
object AppStorage {
    @JvmField
    val blockedList = MutableStateFlow(BlockList())

    /** Writes the registry of installed extensions to registry.json. */
    @JvmStatic
    fun saveState() {
        val file = File(AppState.dataDir(), "registry.json")
        file.parentFile?.mkdirs()
        file.writeText(ExtensionJson.format.encodeToString(ExtensionsState.serializer(), AppState.extensionsState.value))
    }

    /** Ids of the extensions whose update is being accepted. */
    @JvmField
    val busyIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The staged update of [id] (its staging.zip), or null when missing or not a package of [id]. */
    @JvmStatic
    fun loadStaged(id: String): ExtensionPackage? =
        runCatching { ExtensionPackage.read(File(AppState.extensionsDir(), "$id/staging.zip").readBytes()) }
            .getOrNull()?.takeIf { it.manifest.id == id }

    /**
     * Checks [manifest] as an update of [current]: null when its version is not newer; otherwise
     * the grants of [current] that the update keeps beyond what it asks for ([accepted] was
     * accepted before).
     */
    @JvmStatic
    fun checkUpdate(manifest: Manifest, current: Extension, accepted: Manifest?): UpdateCheck? {
        if (manifest.versionCode <= current.versionCode) return null
        return UpdateCheck(current.granted.filter { accepted != null && it in AppState.permissionsOf(accepted) }.toSet())
    }

    /**
     * The package of [repo]'s releases: the one whose ZIP hashes to [sha256] when given (the
     * releases are searched newest first), else the latest release's.
     */
    @JvmStatic
    suspend fun fetchFromRepo(repo: GitHubRepo, sha256: String?): FetchedPackage = withContext(IoDispatcher.io) {
        val (bytes, pkg) = if (sha256 == null) {
            ExtensionRepository.packageOf(ExtensionRepository.release(repo, null), null)
        } else {
            val releases = JSONArray(ExtensionRepository.get("https://api.github.com/repos/${repo.fullName}/releases?per_page=30").decodeToString())
            (0 until releases.length()).firstNotNullOfOrNull { i ->
                runCatching { ExtensionRepository.packageOf(releases.getJSONObject(i), sha256) }.getOrNull()
            } ?: throw ExtensionException("no release of ${repo.fullName} holds the listed package")
        }
        FetchedPackage(bytes, pkg, repo.fullName)
    }

    /**
     * Looks for an update of [id] in the repository it came from: a newer latest release is
     * staged (staging.zip) for the user to accept; a repository now under another owner blocks
     * it. [force] stages the latest release again even when one is staged.
     */
    @JvmStatic
    suspend fun updateExtension(id: String, force: Boolean) = withContext(IoDispatcher.io) {
        val current = AppState.extensionsState.value.find(id) ?: return@withContext
        val repo = current.origin?.let { GitHubRepo.parse(it) } ?: return@withContext
        val now = JSONObject(ExtensionRepository.get("https://api.github.com/repos/${repo.fullName}").decodeToString())
            .getString("full_name")
        val (bytes, pkg) = ExtensionRepository.packageOf(ExtensionRepository.release(repo, null), null)
        if (pkg.manifest.id != id) throw ExtensionException("the package is ${pkg.manifest.id}, not $id")
        // As installed now: an install made while the release was read may have reached its version.
        val installed = AppState.extensionsState.value.find(id) ?: return@withContext
        val staged = installed.pendingUpdate?.kept?.versionCode ?: 0
        if (pkg.manifest.versionCode <= installed.versionCode || (!force && pkg.manifest.versionCode <= staged)) return@withContext
        File(AppState.extensionsDir(), "$id/staging.zip").writeBytes(bytes)
        val owner = GitHubRepo.parse(now)?.owner
        AppState.updateInstalled { state ->
            state.find(id)?.let {
                state.put(it.copy(pendingUpdate = StagedUpdate(StagedUpdate.Kept(pkg.manifest.version, pkg.manifest.versionCode, now)),
                    updateBlocked = if (owner != null && !owner.equals(repo.owner, true)) now else null))
            } ?: state
        }
        AppState.recordEvent(id, "update ${pkg.manifest.version} staged from $now")
    }
}
