package app.galnezo.spotify.gql

/** Persisted GQL operations: operation name to its sha256 hash. */
class GqlOps(val hashes: Map<String, String>) {
    fun hash(operation: String): String? = hashes[operation]
}
