/*
 * Base cancellation exception with an optional message that records no stack trace, so creating
 * and throwing it skips stack capture.
 */
package unnamed;


import java.util.concurrent.CancellationException;

public abstract class CancelledSignalException extends CancellationException {
    public static final int $stable = 8;

    public CancelledSignalException(String message) {
        super(message);
    }

    public CancelledSignalException() {
        this(null, 1, null);
    }

    /**
     * Bit 1 of mask drops msg and leaves the message null; marker is not read.
     */
    public CancelledSignalException(String msg, int mask, xi1 marker) {
        this(0 != (mask & 1) ? null : msg);
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
