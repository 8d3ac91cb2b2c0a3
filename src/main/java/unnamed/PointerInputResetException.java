package unnamed;

import androidx.compose.ui.internal.PlatformOptimizedCancellationException;

/**
 * Carries only a fixed message and no other state.
 */
public final class PointerInputResetException extends PlatformOptimizedCancellationException {
    public static final int $stable = 8;

    public PointerInputResetException() {
        super("Pointer input was reset");
    }
}
