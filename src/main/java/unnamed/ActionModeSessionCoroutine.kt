/*
 * Shows an action mode on the helper's view and suspends until the session completes, then tears
 * the mode down. The mode is started and finished directly on the view's thread, or posted there
 * from any other thread. The posted runnables are kept on the helper so that a start still queued
 * can be cancelled.
 */
package unnamed

import android.os.Looper

class ActionModeSessionCoroutine(private val helper: ActionModeHolder,private val dataProvider: DataProviderRef ) {
    fun startMode(holder: ActionModeHolder, callback: ActionModeCallback, session: ActionCallback) {
        holder.actionMode = holder.view.startActionMode(ActionModeCallback2(callback), 1)
        if (holder.actionMode == null) session.close()
    }

    fun finishMode(holder: ActionModeHolder) {
        holder.actionMode ?.finish()
    }

    suspend operator fun invoke() {
        val session = ActionCallback()
        var callback: ActionModeCallback = DefaultActionModeCallback(session, DataProviderAction(helper, dataProvider, 0), DataProviderAction(helper, dataProvider, 1), helper.view)
        helper.wrapCallback?.invoke(callback)?.let { callback = it }
        // the action mode has to be started on the view's thread
        if (Looper.myLooper() != helper.view.handler?.looper) {
            val showRunnable = StartModeRunnable(helper, callback, session, 0).also { helper.showRunnable = it }
            helper.view.post(showRunnable)
        } else {
            // If the view refuses the mode, the call returns without waiting and skips the cleanup
            // below.
            helper.actionMode = helper.view.startActionMode(ActionModeCallback2(callback), 1) ?: return
        }
        try {
            session.done.await()
        } finally {
            helper.state.reset()
            if (Looper.myLooper() != helper.view.handler?.looper) {
                val finishRunnable = helper.finishRunnable ?: ActionModeRunnable(helper,5).also { helper.finishRunnable = it }
                helper.view.post(finishRunnable)
            } else {
                helper.actionMode?.finish()
            }
            // Removing a start that is still queued keeps the mode from appearing after the
            // session ended.
            helper.showRunnable?.let { helper.view.removeCallbacks(it) }
            helper.actionMode = null
        }
    }
}
