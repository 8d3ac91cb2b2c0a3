package unnamed

/** What an update check returned: the newest fitting release (null when there is none), or a failure. */
sealed interface UpdateCheckResult

class UpdateFound(@JvmField val release: ReleaseInfo?) : UpdateCheckResult

/** A failed check; showRateLimitHint when the releases API refused for its rate limit. */
class UpdateFailed(@JvmField val showRateLimitHint: Boolean) : UpdateCheckResult
