package unnamed;

import app.galnezo.host.android.PlaybackService;

/**
 * The service's delayed steps. 0: the idle timeout after a pause ends the foreground state and
 * frees the locks. 1: the locks are decided again. 2: after the task was removed, the service stops.
 */
public final class ServiceTask implements Runnable {
    private final PlaybackService service;
    private final byte kind;

    public ServiceTask(PlaybackService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                service.idleTimerArmed = false;
                service.idleTimeoutReached = true;
                service.releasePlayback();
                // 2 = STOP_FOREGROUND_DETACH: the paused notification stays, the service leaves the foreground.
                service.stopForeground(2);
                service.inForeground = false;
                return;
            case 1:
                service.updateLocks(PlaybackService.currentState);
                return;
            default:
                service.releasePlayback();
                service.stopForeground(1);
                service.inForeground = false;
                service.stopSelf();
        }
    }
}
