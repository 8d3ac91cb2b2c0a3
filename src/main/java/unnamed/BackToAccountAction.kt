package unnamed

import app.galnezo.MainActivity

class BackToAccountAction(
    private val activity: MainActivity,
    private val backToAccount: OnboardingAction
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Re-evaluates whenever either flow emits and forwards every result, false included; a
        // change to Main.api().online alone does not trigger it.
        combine(
            snapshotFlow { activity.isPlayerActive && !activity.sessionReady.value },
            Main.api().snapshot.snapshotList
        ) { inSession: Boolean, online: OnlineState ->
            inSession && Main.api().online && online.items().isNotEmpty()
        }.collect { backToAccount(it) }
    }
}
