package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.RetainInstanceUsageViolation;

public final class m48 extends RetainInstanceUsageViolation {
    public m48(Fragment fragment) {
        // The message includes the fragment's string form.
        super(fragment, "Attempting to set retain instance for fragment " + fragment);
    }
}
