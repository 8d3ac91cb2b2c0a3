/*
 * Emits a loading state into the collector, then an error state if the session check fails or the
 * account request throws, or else a context state built from the fetched account. The tier label
 * is derived from the account's premium flag.
 */
package unnamed

import android.util.Log
import com.music.spotui.data.entity.AccountModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Charge les informations du compte et de l'abonnement : émet le chargement, puis le compte
 * ou l'erreur rencontrée.
 */
internal class AccountLoader(
    private val repository: AccountRepository,
) {

    suspend operator fun FlowCollector<Any>.invoke() {
        emit(LoadingState())
        // Without a valid session no request is made: the repository's own session error message
        // is emitted and collection of this flow ends there.
        if (!repository.hasValidSession()) {
            emit(ErrorState(repository.sessionError()))
            return
        }
        runCatching { ApiProvider.client().users().me() }
            .onSuccess { account ->
                emit(
                    ContextState(
                        AccountModel(
                            account.displayName(),
                            "",
                            AccountRepository.describe(account.entries()),
                            if (account.isPremium()) "Premium" else "Free",
                        ),
                    ),
                )
            }.onFailure { e ->
                Log.e("Api", "getAccount failed", e)
                // A failure whose message is null still yields an error state, using the literal
                // "error" instead.
                emit(ErrorState(e.message ?: "error"))
            }
    }
}
