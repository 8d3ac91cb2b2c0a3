/*
 * Runs one update cycle: it fetches the manifest and its signature, parses them through the
 * verifier, and compares the manifest version with the stored one. Only then does it fetch each
 * listed script, and it stores the set only after buildVerifiedFiles returns. Each failure becomes
 * an UpdateOutcome instead of an exception, except cancellation.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Fetches manifest, signature and scripts over HTTPS and hands the bytes to
 * [ManifestVerifier.buildVerifiedFiles]. Only a set that passes verification
 * is written to the store.
 */
class ScriptUpdater(
    private val fetcher: HttpFetcher,
    private val store: SnapshotStore,
    private val manifestParser: ManifestVerifier,
) {

    /** Fetch + verify + store one update set. */
    suspend fun update(): UpdateOutcome {
        var scriptsBaseUrl = "https://scripts.example/metadata/main/"
        // The trailing slash lets the relative paths below join directly, giving
        // ".../main/manifest.json".
        if (!scriptsBaseUrl.endsWith("/", ignoreCase = false)) {
            scriptsBaseUrl += "/"
        }
        if (!UrlValidator.isValid(scriptsBaseUrl, false)) {
            return UpdateOutcome.Rejected(
                "not " + if (scriptsBaseUrl.startsWith("http://", ignoreCase = false)) "HTTPS" else "a scripts address",
            )
        }

        return try {
            val current = store.currentVersion()
            val manifestResponse = fetcher.fetch("${scriptsBaseUrl}manifest.json")
            val signatureResponse = fetcher.fetch("${scriptsBaseUrl}manifest.json.sig")
            // Both responses must be 200, and the message shows both codes, for example "HTTP
            // 200/404".
            if (manifestResponse.status != 200 || signatureResponse.status != 200) {
                return UpdateOutcome.Error("HTTP ${manifestResponse.status}/${signatureResponse.status}")
            }

            // Anti-replay: never step backward. Re-running the same version
            // is a no-op. Checked before any script is fetched.
            val manifestBytes = manifestResponse.body.toByteArray(Charsets.UTF_8)
            val manifest =
                manifestParser.parseManifest(signatureResponse.body, manifestBytes)
            if (manifest.version == current) return UpdateOutcome.Current(current)
            // With a stored version of 5, a manifest at 4 gives "older than version 5".
            if (manifest.version < current) {
                return UpdateOutcome.Rejected("older than version $current")
            }

            // Files are keyed by entry name, so a repeated name keeps only the last body fetched.
            val files = HashMap<String, ByteArray>()
            for (entry in manifest.entries) {
                val response =
                    fetcher.fetch("${scriptsBaseUrl}scripts/${entry.name}")
                if (response.status != 200) {
                    // One failed script fetch ends the run before anything is written.
                    return UpdateOutcome.Error("${entry.name}: HTTP ${response.status}")
                }
                files[entry.name] = response.body.toByteArray(Charsets.UTF_8)
            }

            // A failed verification throws and nothing below runs.
            ManifestVerifier.buildVerifiedFiles(manifest, files)
            store.writeSet(manifestBytes, signatureResponse.body, manifest, files)
            UpdateOutcome.Success(manifest.version)
        } catch (e: ProcessingException) {
            UpdateOutcome.Rejected(e.message ?: "rejected")
        } catch (e: CancellationException) {
            // Cancellation propagates so the calling coroutine stops instead of receiving an
            // outcome.
            throw e
        } catch (e: ServiceDownException) {
            UpdateOutcome.Error(e.message ?: "down")
        } catch (e: IOException) {
            UpdateOutcome.Error(e.message ?: "network error")
        } catch (e: IllegalArgumentException) {
            UpdateOutcome.Rejected(e.message ?: "bad address")
        }
    }
}
