/*
 * Adapts a plain Runnable into a delayed event-loop task due at the given nanosecond time; run
 * delegates to it and toString appends it to the base description.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedRunnable extends EventLoopImplBase.DelayedTask {
    public final Runnable task;

    public DelayedRunnable(Runnable task, long scheduledTimeNanos) {
        super(scheduledTimeNanos);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(this.task);
        return sb.toString();
    }
}
