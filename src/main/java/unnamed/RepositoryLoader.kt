package unnamed

import app.galnezo.extensions.Catalog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The store's sources as last read: each source's index, or why it could not be read. */
object RepositoryLoader {
    @JvmField
    val catalogs = MutableStateFlow<Map<String, Catalog>>(emptyMap())

    @JvmField
    val errors = MutableStateFlow<Map<String, String>>(emptyMap())

    /** Reads every source in [repositories] (those already read only with [forceRefresh]). */
    suspend fun refresh(repositories: List<String>, forceRefresh: Boolean) = withContext(Dispatchers.IO) {
        for (source in repositories) {
            if (!forceRefresh && source in catalogs.value) continue
            runCatching { ExtensionRepository.catalogOf(source) }
                .onSuccess { catalogs.value = catalogs.value + (source to it); errors.value = errors.value - source }
                .onFailure { errors.value = errors.value + (source to (it.message ?: it.toString())); Log2.log("ext: store source $source: $it") }
        }
    }

    /** [refresh] under the name the registry's refresh job calls. */
    suspend fun refreshRepositories(repositories: List<String>, forceRefresh: Boolean) = refresh(repositories, forceRefresh)

    /** The (source, index) pairs that Store compares, in the registry's order. */
    fun sources(): List<kotlin.Pair<Any, Any>> =
        AppState.extensionsState.value.repositories.mapNotNull { s -> catalogs.value[s]?.let { s to it } }
}

/** The store's sources as the registry's refresh job names them. */
typealias RepositoryManager = RepositoryLoader

/** A Compose state as Kotlin callers name it (Java callers get it through the name table). */
typealias ExplicitState<T> = androidx.compose.runtime.State<T>
