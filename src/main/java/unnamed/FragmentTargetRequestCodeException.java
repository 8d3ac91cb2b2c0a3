package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.TargetFragmentUsageViolation;

/**
 * Thrown when a fragment's target request code is asked for.
 */
public final class FragmentTargetRequestCodeException extends TargetFragmentUsageViolation {

    public FragmentTargetRequestCodeException(Fragment fragment) {
        super(fragment, "Attempting to get target request code from fragment " + fragment);
    }
}
