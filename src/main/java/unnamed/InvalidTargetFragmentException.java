/*
 * Records a violation raised when one fragment is made the target of another. The superclass gets
 * the source fragment and a message naming the target, the request code and the fragment, while
 * the target and request code are kept for the getters.
 */
package unnamed;


public final class InvalidTargetFragmentException extends TargetFragmentViolation {
    private final HostFragment targetFragment;
    private final int requestCode;

    public InvalidTargetFragmentException(HostFragment fragment, HostFragment targetFragment, int requestCode) {
        super(fragment, "Attempting to set target fragment " + targetFragment + " with request code " + requestCode + " for fragment " + fragment);
        // Null fragments throw NullPointerException here, once the message is built.
        fragment.getClass();
        targetFragment.getClass();
        this.targetFragment = targetFragment;
        this.requestCode = requestCode;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final HostFragment getTargetFragment() {
        return this.targetFragment;
    }
}
