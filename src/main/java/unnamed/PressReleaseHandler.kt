package unnamed

class PressReleaseHandler(private val pressScope: DensityWrapper) {
    suspend operator fun invoke() {
        (pressScope).requestDismiss()
    }
}
