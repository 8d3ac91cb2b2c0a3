package unnamed

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/** One installed extension: its id, switch, granted actions and the grants as the user gave them. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Extension(
    val id: String,
    // Written even when off: registry.json's readers (AppStateExporter) take a missing switch as on.
    @EncodeDefault val enabled: Boolean = false,
    val granted: Set<String> = emptySet(),
    val rawGrants: List<ExtensionGrant> = emptyList(),
    val origin: String? = null,
    val version: String = "",
    val versionCode: Int = 0,
    /** Where it was installed from ("file", a catalog source). */
    val source: String? = null,
    /** An update fetched and staged in staging.zip, waiting to be accepted. */
    val pendingUpdate: StagedUpdate? = null,
    /** Why the staged update may not be accepted (the repository changed owner), or null. */
    val updateBlocked: String? = null,
    /** What the user accepted of the installed manifest. */
    val accepted: AcceptedAsks? = null,
) {
    /** The name it shows: its manifest's, else its id. */
    val name: String get() = ExtensionManager.manifestOf(id)?.name ?: id

    /** Its author, as its manifest names them. */
    val author: String get() = ExtensionManager.manifestOf(id)?.author ?: ""

    /** Why it does not run, or null while it may. */
    val disabledReason: String? get() = if (enabled) null else "turned off"
}
