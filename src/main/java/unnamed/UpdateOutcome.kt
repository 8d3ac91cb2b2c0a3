package unnamed

/** How one catalog script update ended; its text is stored as the last result. */
sealed class UpdateOutcome {
    data class Success(val version: Int) : UpdateOutcome()
    data class Current(val version: Int) : UpdateOutcome()
    data class Rejected(val reason: String) : UpdateOutcome()
    data class Error(val message: String) : UpdateOutcome()
}
