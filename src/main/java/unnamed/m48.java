/*
 * Fragment strict-mode violation for setting retain instance; the message names the fragment.
 */
package unnamed;

import androidx.fragment.app.strictmode.RetainInstanceUsageViolation;

public final class m48 extends RetainInstanceUsageViolation {
    public m48(jz2 fragment) {
        super(fragment, "Attempting to set retain instance for fragment " + fragment);
    }
}
