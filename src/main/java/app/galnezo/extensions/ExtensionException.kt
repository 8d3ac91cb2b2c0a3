package app.galnezo.extensions

/** An extension operation refused or failed; the message is shown to the user. */
class ExtensionException(message: String) : Exception(message)
