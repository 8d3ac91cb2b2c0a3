package unnamed

class FocusRequestAction(private val focus: ContextOptions) {
    suspend fun run() {
        // A failed request is reported and never thrown to the caller.
        runCatching {
            ContextOptions.requestFocus(focus)
        }.onFailure { error ->
            CrashReporter.report(error)
        }
    }
}
