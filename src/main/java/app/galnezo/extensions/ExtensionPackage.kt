package app.galnezo.extensions

import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import unnamed.ExtensionJson

/** An extension package: a ZIP holding manifest.json and the script the manifest names. */
class ExtensionPackage(val manifest: Manifest, val script: String) {
    companion object {
        /** Reads a package; throws [ExtensionException] when it is not one. */
        @JvmStatic
        fun read(bytes: ByteArray): ExtensionPackage {
            val files = HashMap<String, ByteArray>()
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (!entry.isDirectory) files[entry.name] = zip.readBytes()
                }
            }
            val manifestBytes = files["manifest.json"] ?: throw ExtensionException("no manifest.json in the package")
            val manifest = ExtensionJson.format.decodeFromString(Manifest.serializer(), manifestBytes.decodeToString())
            val script = files[manifest.main] ?: throw ExtensionException("no ${manifest.main} in the package")
            return ExtensionPackage(manifest, script.decodeToString())
        }
    }
}
