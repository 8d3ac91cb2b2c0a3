package unnamed

import app.galnezo.extensions.ExtensionPackage

/** A package fetched for install: its ZIP, the package read from it, and the repository it came from. */
class FetchedPackage(val archive: ByteArray, val pkg: ExtensionPackage, val origin: String?)
