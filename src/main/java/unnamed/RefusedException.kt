package unnamed

/** A speaker refused the login; [grouped] when it is in a group another speaker leads. */
class RefusedException(@JvmField val grouped: Boolean, message: String) : Exception(message)
