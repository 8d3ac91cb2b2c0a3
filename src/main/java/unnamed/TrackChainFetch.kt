/*
 * Looks up a chain for the track, clears key k from pending, caches a decoded token with the
 * current time, and calls onChanged only when a token was found.
 */
package unnamed

internal class TrackChainFetch(
    private val chain: TrackChainCache,
    private val provider: String,
    private val track: Track,
    private val k: String,
) {
    suspend operator fun invoke() {
        val lc = try {
            ChainClients.current()?.fetchWithTimeout(provider, track.title, track.artists.firstOrNull().orEmpty(), track.durationMs, track.id) ?: ChainResult.NoChain("no chain")
        } catch (e: Throwable) {
            // The pending entry is removed on failure too, before rethrowing.
            synchronized(chain.lock) { chain.pending.remove(k) }
            throw e
        }
        synchronized(chain.lock) { chain.pending.remove(k) }
        // Null unless the result is a Success whose payload decodes to this provider with kind
        // track.
        val token = (lc as? ChainResult.Success)
            ?.let { it.result?.track?.payload }
            ?.let { runCatching { TextNormalizer.decode(it) }.getOrNull() }
            ?.takeIf { it.provider == provider && it.kind == "track" }
            ?.token
        synchronized(chain.lock) {
            chain.cache[k] = TokenInfo(token, chain.now(), lc !is ChainResult.NoChain)
        }
        if (token != null) chain.onChanged()
    }
}
