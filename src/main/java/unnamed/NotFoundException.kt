package unnamed

/**
 * A catalog source answered that it has no such item; callers treat it as "not found", not as a
 * failure.
 */
class NotFoundException(val source: String, val what: String) : Exception("$source: $what not found")
