package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.TargetFragmentUsageViolation;

/**
 * Records the target and request code of a rejected target-fragment assignment.
 */
public final class InvalidTargetFragmentException extends TargetFragmentUsageViolation {
    private final Fragment targetFragment;
    private final int requestCode;

    public InvalidTargetFragmentException(Fragment fragment, Fragment targetFragment, int requestCode) {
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

    public final Fragment getTargetFragment() {
        return this.targetFragment;
    }
}
