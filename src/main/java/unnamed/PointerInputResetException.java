/*
 * An exception with a fixed message, used when pointer input is reset.
 */
package unnamed;


public final class PointerInputResetException extends PointerException {
    public static final int $stable = 8;

    public PointerInputResetException() {
        super("Pointer input was reset");
    }
}
