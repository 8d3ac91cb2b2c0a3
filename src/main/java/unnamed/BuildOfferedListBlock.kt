/*
 * Maps each matched runtime and its method names to an OfferedExtension, then passes the list to
 * use.
 */
package unnamed

import app.galnezo.extensions.ExtensionRuntime

internal class BuildOfferedListBlock(
    private val offered: BooleanBox,
    private val use: suspend (List<OfferedExtension>) -> Any?,
) {
    suspend operator fun invoke(matching: List<Pair<Pair<String, ExtensionRuntime>, List<String>>>): Any? {
        // Set before mapping, so even an empty match counts as offered.
        offered.element = true
        val offer = matching.map { (entry, methods) ->
            OfferedExtension(entry.first, entry.second.manifest.name, methods)
        }
        return use(offer)
    }
}
