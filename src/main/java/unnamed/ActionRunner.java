/*
 * Hands one queue item to PlaybackController: kinds 0 and 2 report it through lastError, and any
 * other kind asks the controller instance to play it.
 */
package unnamed;

public final class ActionRunner implements Function0 {
    public final byte kind;
    public final TrackItem target;

    public ActionRunner(TrackItem item, byte kind) {
        this.kind = kind;
        this.target = item;
    }

    @Override
    public final Object invoke() {
        Unit result;
        TrackItem item = target;
        switch (kind) {
            // Any byte other than 0 or 2, negatives included, takes the default branch; both
            // branches return Unit.
            case 0, 2 -> {
                PlaybackController.lastError(item);
                result = Unit.INSTANCE;
            }
            default -> {
                PlaybackController.INSTANCE.playQueueItem(item);
                result = Unit.INSTANCE;
            }
        }
        return result;
    }
}
