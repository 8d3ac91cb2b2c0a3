/*
 * Chains an AppendedSemanticsElement carrying the flag and action onto the given modifier, and
 * holds a shared atomic counter starting at zero.
 */
package unnamed;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FlowWrapper {
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static final kq5 wrapWithFlag(kq5 modifier, boolean flag, ValueAction action) {
        return modifier.then(new AppendedSemanticsElement(flag, action));
    }
}
