package unnamed

/**
 * Invoking it has no effect for any list, including an empty one.
 */
internal object ProcessListBlock {
    // Ignores the list.
    suspend operator fun invoke(packages: List<String>) {}
}
