package app.galnezo.extensions

import kotlinx.serialization.Serializable

/**
 * What an extension package declares in its manifest.json: who it is, the script that runs it
 * ([main], inside the package), the hooks it answers and the actions it asks for.
 */
@Serializable
data class Manifest(
    val id: String,
    val name: String = id,
    val version: String = "",
    val versionCode: Int = 0,
    val author: String = "",
    val description: String = "",
    val main: String = "main.js",
    /** Keys of the hooks the script answers ("audio-source", "lyrics", "player", "menu", "action"). */
    val hooks: List<String> = emptyList(),
    /** The actions the extension asks to be granted. */
    val asks: List<AskEntry> = emptyList(),
    /** What changed in this version, as the manifest writes it. */
    val changelog: String = "",
    /** The settings the extension offers (text, secret, switch, button). */
    val settings: List<Setting> = emptyList(),
    /** Words it is found by (as the store's entries have them). */
    val tags: List<String> = emptyList(),
    /** Keys of the host UI parts it takes over (UiPart: "player.lyrics-card", ...). */
    val parts: List<String> = emptyList(),
) {
    /** One ask as the manifest writes it; [level] "critical" marks one to highlight. */
    @Serializable
    data class AskEntry(val key: String, val level: String = "normal", val why: String = "", val hosts: List<String> = emptyList())

    /** The actions it asks for, once each. */
    fun actionSet(): Set<Ask> = asks().toSet()

    fun category(): Category = Category.of(hooks)

    fun asks(): List<Ask> = asks.map {
        Ask(it.key, if (it.level == "critical") Level.CRITICAL else Level.NORMAL, it.why, it.hosts)
    }
}
