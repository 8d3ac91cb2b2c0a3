/*
 * Turns the per-animator callbacks of an AnimatorGroup into one start and one end on the group's
 * listener: finished is set on the first start and blocks later starts, and onEnded counts ends
 * until every animator has ended.
 */
package unnamed;

public final class CountingAnimationListener extends ListUtils4 {

    public final AnimatorGroup owner;
    public boolean finished;
    public int counter;

    public CountingAnimationListener(AnimatorGroup owner) {
        this.owner = owner;
        this.finished = false;
        this.counter = 0;
    }

    @Override
    public final void onStarted() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        ActionModeCallback listener = this.owner.listener;
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public final void onEnded() {
        int ended = this.counter + 1;
        this.counter = ended;
        AnimatorGroup group = this.owner;
        // Report the end only once every animator in the group has ended
        if (ended == group.animators.size()) {
            ActionModeCallback listener = group.listener;
            if (listener != null) {
                listener.onEnded();
            }
            // Resetting the counter, finished and the group's running flag lets the group run
            // again and report a fresh start.
            this.counter = 0;
            this.finished = false;
            group.running = false;
        }
    }
}
