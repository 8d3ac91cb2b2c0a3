package unnamed

import app.galnezo.extensions.Manifest
import kotlinx.serialization.Serializable

/** The manifest as the user accepted it: its version and the actions it asked for. */
@Serializable
data class AcceptedAsks(val id: String, val version: String, val versionCode: Int, val asks: List<String>) {
    fun toManifest(): Manifest = Manifest(id, version = version, versionCode = versionCode, asks = asks.map { Manifest.AskEntry(it) })
}
