package app.galnezo.extensions

import kotlinx.serialization.Serializable

/** A store source's index: the extensions it lists. */
@Serializable
data class Catalog(val extensions: List<Entry> = emptyList()) {
    /** One listed extension: what its manifest says, where its package is, what app it needs. */
    @Serializable
    data class Entry(
        val id: String,
        val name: String = id,
        val version: String = "",
        val versionCode: Int = 0,
        val author: String = "",
        val description: String? = null,
        val changelog: String? = null,
        val homepage: String? = null,
        /** The GitHub repository ("owner/name") whose release holds the package. */
        val repo: String? = null,
        val sha256: String = "",
        val tags: List<String> = emptyList(),
        val hooks: List<String> = emptyList(),
        /** The oldest app version it runs on ("1.0.6"), or null for any. */
        val minAppVersion: String? = null,
    ) {
        fun category(): Category = Category.of(hooks)

        /** Whether it runs on the app [device] version: not older than [minAppVersion]. */
        fun compatible(device: String): Boolean {
            val min = minAppVersion ?: return true
            val have = device.split('.').map { it.toIntOrNull() ?: 0 }
            val need = min.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(have.size, need.size)) {
                val d = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
                if (d != 0) return d > 0
            }
            return true
        }

        /** The manifest as the store shows it before the package is fetched. */
        fun preview(): Manifest =
            Manifest(id, name, version, versionCode, author, description ?: "", hooks = hooks)
    }
}
