package unnamed;

/**
 * An abstract Runnable base that adds no members; subclasses supply run.
 */
public abstract class RunnableBase implements Runnable {
}
