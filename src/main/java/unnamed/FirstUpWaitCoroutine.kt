package unnamed

internal class FirstUpWaitCoroutine(
    private val firstUp: g17,
) {
    // Waits for the first event that comes at least 40 ms after firstUp
    suspend operator fun invoke(scope: l60): g17 {
        val after = firstUp.b + 40L
        var e: g17
        // Events before firstUp.b + 40 are skipped; with b=1000, the first event at 1040 or later
        // is returned.
        do e = scope.b()
        while (e.b < after)
        return e
    }
}
