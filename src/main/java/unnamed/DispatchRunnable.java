/*
 * A Runnable whose kind selects the action on target with flag: kind 0 sets the player's
 * flagEnabled and sends event 23, kind 1 calls updatePrimary(true, flag), and any other kind calls
 * updateSecondary(true, flag) on a ToggleController.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {

    public final byte kind;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(Object target, boolean flag, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Object holder = this.target;
                PlayerComponent component = ((PlayerComponentHolder) holder).component;
                boolean enabled = this.flag;
                String info = MediaUtil.info;
                ExoPlayer2 player = component.player;
                // The event is sent only when the value changes, so running again with the same
                // flag sends nothing.
                if (player.flagEnabled != enabled) {
                    player.flagEnabled = enabled;
                    player.listeners.sendEvent(23, new FlagConsumer((byte) 2, enabled));
                    break;
                }
                break;
            case 1:
                ((ToggleController) ((ControllerHolder) this.target).controller).updatePrimary(true, this.flag);
                break;
            default:
                ((ToggleController) ((ControllerHolder) this.target).controller).updateSecondary(true, this.flag);
                break;
        }
    }
}
