package unnamed

import kotlinx.serialization.Serializable

/** The registry of installed extensions, as stored in registry.json. */
@Serializable
data class ExtensionsState(
    val extensions: List<Extension> = emptyList(),
    /** The store's sources, in order. */
    val repositories: List<String> = listOf("github:topic/galnezo-extension"),
) {
    fun find(id: String): Extension? = extensions.firstOrNull { it.id == id }

    /** The registry in the current form; this form has no older one to convert. */
    fun migrated(): ExtensionsState = this

    /** The registry with [extension] in place of the entry with its id, or added at the end. */
    fun put(extension: Extension): ExtensionsState =
        if (extensions.any { it.id == extension.id }) {
            copy(extensions = extensions.map { if (it.id == extension.id) extension else it })
        } else {
            copy(extensions = extensions + extension)
        }
}
