/*
 * Abstract CancellationException that never captures a stack trace; fillInStackTrace stores
 * TextNormalizer.emptyStackTrace instead.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.CancellationException;

public abstract class StackFreeCancellationException extends CancellationException {
    public static final int $stable = 8;

    public StackFreeCancellationException(String message) {
        super(message);
    }

    public StackFreeCancellationException() {
        this(null, 1, null);
    }

    /**
     * When bit 1 of mask is set, message is replaced with null, so the no-argument constructor
     * yields a null message.
     */
    public StackFreeCancellationException(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : message);
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
