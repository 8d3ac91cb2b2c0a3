package unnamed

/**
 * MappingFunction's kind 7 (its StringPair of two texts is the radio search state), the restore
 * half of SearchStateHolder.DEFAULT_FILTERS, while MappingFunction.kt is out: the state from its
 * saved query and language.
 */
class SearchStateRestore(private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(args: Any?): Any? = when (kind.toInt()) {
        7 -> (args as List<*>).let { xs -> SearchStateHolder(xs[0] as String, xs[1] as String) }
        else -> throw IllegalArgumentException("SearchStateRestore kind $kind")
    }
}
