/*
 * Abstract base whose subclasses supply the single execute action.
 */
package unnamed;

public abstract class Releasable {
   public abstract void execute();
}
