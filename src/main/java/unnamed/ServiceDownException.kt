package unnamed

/** The scripts service said it is down. */
class ServiceDownException(message: String) : Exception(message)
