package unnamed

import kotlinx.serialization.json.Json

/** The JSON form of the extension files: unknown keys are skipped. */
object ExtensionJson {
    @JvmField
    val format = Json { ignoreUnknownKeys = true }
}
