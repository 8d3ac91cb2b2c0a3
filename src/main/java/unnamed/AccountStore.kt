package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The accounts of the web player's sign-in (SignInController.accountStore). */
class AccountStore {
    @JvmField
    val accountState = MutableStateFlow(AccountState2())

    /** Hands the current accounts to [reader], at once on the calling thread. */
    fun read(reader: (AccountState2) -> Unit) = reader(accountState.value)

    /** Replaces the accounts by what [change] makes of them. */
    fun update(change: (AccountState2) -> AccountState2) = accountState.update(change)
}
