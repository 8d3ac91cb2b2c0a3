/*
 * Cancels one ActionTask in its TaskQueue: removes it from the pending collection, stops and
 * clears it if it is the current task, detaches this handle from it and fires its cancel callback.
 */
package unnamed;

public final class CancelHandle implements Cancellable {
    public final TaskQueue owner;
    public final ActionTask task;

    public CancelHandle(TaskQueue taskQueue, ActionTask actionTask) {
        actionTask.getClass();
        this.owner = taskQueue;
        this.task = actionTask;
    }

    @Override
    public final void cancel() {
        TaskQueue taskQueue = this.owner;
        ActionTask actionTask = this.task;
        taskQueue.pending.remove(actionTask);
        if (Intrinsics.m(taskQueue.current, actionTask)) {
            actionTask.onCancel();
            taskQueue.current = null;
        }
        actionTask.getClass();
        actionTask.handles.remove(this);
        Function0 callback = actionTask.cancelCallback;
        if (callback != null) {
            callback.invoke();
        }
        // Clearing the callback means a later cancel, from this or another handle, does not run it
        // again.
        actionTask.cancelCallback = null;
    }
}
