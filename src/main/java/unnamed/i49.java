/*
 * Stores an my2 value and reports one fixed integer from getType.
 */
package unnamed;

public final class i49 implements z50 {
    public final my2 a;

    public i49(my2 format) {
        this.a = format;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
