package unnamed

/**
 * Throws for a broken state or a bad argument, so the callers' checks stay one line; [warn] and
 * [report] only log.
 */
object CoroutineErrors {
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun rejectArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun rejectAddress(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun raiseError(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun require(message: String): Nothing = throw IllegalArgumentException(message)

    /** A when over every case fell through. */
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun warn(message: String) = Log2.e(message)

    @JvmStatic
    fun report(message: String) = Log2.e(message)
}
