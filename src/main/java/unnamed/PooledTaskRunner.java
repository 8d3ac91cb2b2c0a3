/*
 * TaskBase subclass that holds a fixed pool of four threads made by NamedThreadFactory2, plus a
 * mutable pendingValue slot.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PooledTaskRunner extends TaskBase {
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory2());
    public Object pendingValue;
}
