package unnamed

/** One attempt of RetryRunner.runWithDelays: what it answers, retried while that is Unavailable. */
fun interface RetryAction {
    suspend operator fun invoke(): Availability
}
