/*
 * An EnabledCheck whose isEnabled always reports disabled by returning false.
 */
package unnamed;

public final class FalseCheck implements EnabledCheck {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
