package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The accounts kept on this phone, as the sign-in page's back action reads them. */
object Main {
    class Snapshot {
        /** The accounts other than the one signing in now. */
        @JvmField
        val snapshotList = MutableStateFlow(OnlineState(emptyList()))
    }

    class Accounts {
        @JvmField
        val snapshot = Snapshot()

        /** Whether several accounts can be kept (multiple profiles); off unless turned on. */
        @JvmField
        @Volatile
        var online = false
    }

    private val accounts = Accounts()

    @JvmStatic
    fun api(): Accounts = accounts
}

/** A list of kept accounts (their names). */
class OnlineState(private val accounts: List<String>) {
    fun items(): List<String> = accounts
}
