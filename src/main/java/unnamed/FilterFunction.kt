package unnamed

import androidx.compose.runtime.saveable.SaverScope

/**
 * A function object whose behaviour is selected by [kind], like MappingFunction. Kind 5 saves the
 * radio search state (SearchStateHolder.DEFAULT_FILTERS) as its query and language.
 */
class FilterFunction(private val kind: Byte) : (SaverScope, Any?) -> Any? {
    override fun invoke(scope: SaverScope, value: Any?): Any? = when (kind.toInt()) {
        5 -> (value as SearchStateHolder).let { listOf(it.getQuery(), it.getLanguage()) }
        else -> throw IllegalArgumentException("FilterFunction kind $kind")
    }
}
