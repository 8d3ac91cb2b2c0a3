package unnamed

// Fetches the entry for otherId from the provider.
private class FetchOtherUserCoroutine (private val q: MusicProvider, private val otherId: String): suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // The result is returned as Any?; callers must cast it themselves.
        return q.fetchUser(otherId)
    }
}
