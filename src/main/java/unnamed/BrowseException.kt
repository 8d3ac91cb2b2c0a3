package unnamed

/** A media-browser page that cannot be served now (the player page is not ready, a load failed). */
class BrowseException(message: String) : Exception(message)
