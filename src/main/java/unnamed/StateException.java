/*
 * An IllegalStateException that keeps its message in its own field and returns it from getMessage,
 * instead of passing it to the superclass constructor.
 */
package unnamed;

public final class StateException extends IllegalStateException {
    public static final int $stable = 8;
    private final String message;

    public StateException(String str) {
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
