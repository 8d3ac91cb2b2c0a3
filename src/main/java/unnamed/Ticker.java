/*
 * Extends Listener with a per-frame time offset, a period and an index.
 */
package unnamed;

public interface Ticker extends Listener {
    long offset(long frameTimeMs);

    long period();

    int index();
}
