package unnamed;

/** Says whether something is switched on. */
public interface EnabledCheck {
    boolean isEnabled();
}
