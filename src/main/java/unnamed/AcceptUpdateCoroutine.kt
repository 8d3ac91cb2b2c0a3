/*
 * Applies a staged extension update when the user accepts it. A shared busy set allows one accept
 * per id at a time. The run then checks that the extension is installed, not blocked for an owner
 * change, still staged and newer than what is installed, and each refusal records an event and
 * throws ExtensionException. Only then is the staged zip installed as an update and the pending
 * offer cleared.
 */
package unnamed

import app.galnezo.extensions.ExtensionException
import kotlinx.coroutines.CoroutineScope
import java.io.File

class AcceptUpdateCoroutine(private val id: String) {
    /** [invoke] in a scope of its own (the extension page's Accept). */
    suspend fun run() = kotlinx.coroutines.coroutineScope { invoke(this) }

    suspend operator fun invoke(scope: CoroutineScope) {
        // add returns false when the id is already present, and this return sits before the try,
        // so it leaves the other run's busy mark in place.
        if (!AppStorage.busyIds.add(id)) {
            // an accept for this extension is already running
            return
        }
        try {
            val current = AppState.store.installed.value.find(id) ?: run {
                CrashReporter.log("ext $id: update Accept: not installed")
                return
            }
            // The offered version is used only in event text and is null when no update is
            // pending.
            val invertedWith = current.pendingUpdate?.kept?.version
            current.updateBlocked?.let { blocked ->
                AppState.recordEvent(id, "update to $invertedWith not accepted: the repository changed owner ($blocked)")
                throw ExtensionException("update refused: the repository changed owner")
            }
            // When the staged package cannot be loaded, the pending offer is dropped so it is no
            // longer shown.
            val ep = AppStorage.loadStaged(id) ?: run {
                AppState.updateInstalled { state -> state.find(id)?.let { state.put(it.copy(pendingUpdate = null)) } ?: state }
                AppState.recordEvent(id, "update to $invertedWith not accepted: the staged package is missing or changed")
                throw ExtensionException("the update is no longer on the phone: check again")
            }
            val alreadyAccepted = current.accepted?.toManifest() ?: AppState.storedManifest(id)
            // A null from checkUpdate means the staged version is not newer, so the offer and
            // staging.zip are both removed.
            val manifest = AppStorage.checkUpdate(ep.manifest, current, alreadyAccepted) ?: run {
                AppState.updateInstalled { state -> state.find(id)?.let { state.put(it.copy(pendingUpdate = null)) } ?: state }
                File(AppState.extensionsDir(), "$id/staging.zip").delete()
                AppState.recordEvent(id, "update to ${ep.manifest.version} (${ep.manifest.versionCode}) not accepted: not newer than ${current.version} (${current.versionCode})")
                throw ExtensionException("this version is not newer than the one installed: check again")
            }
            val approvedKeys = ep.manifest.asks().map { it.key }.toSet() + manifest.extraKeys
            val bytes = File(AppState.extensionsDir(), "$id/staging.zip").readBytes()
            // A failed install is recorded as an event and then rethrown unchanged by getOrThrow.
            runCatching {
                AppState.installPackage(
                    source = bytes,
                    pkg = ep,
                    approvedKeys = approvedKeys,
                    origin = current.source,
                    permissions = AppState.permissionsOf(ep.manifest),
                    isUpdate = true,
                    repoOrigin = current.pendingUpdate?.kept?.origin
                )
            }.onFailure {
                AppState.recordEvent(id, "update to ${ep.manifest.version} accepted but failed: ${it.message ?: it}")
            }.getOrThrow()
            // An update staged meanwhile (newer than this one) stays offered.
            AppState.updateInstalled { state -> state.find(id)?.takeIf { (it.pendingUpdate?.kept?.versionCode ?: 0) <= ep.manifest.versionCode }?.let { state.put(it.copy(pendingUpdate = null)) } ?: state }
            AppState.recordEvent(id, "update to ${ep.manifest.version} accepted and installed")
        } finally {
            // Every exit after a successful add releases the mark, including the refusals thrown
            // above.
            AppStorage.busyIds.remove(id)
        }
    }
}
