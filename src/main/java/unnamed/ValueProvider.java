package unnamed;

/**
 * Subclasses build a cc1 from a continuation and one argument.
 */
public abstract class ValueProvider {
    public abstract cc1 create(y91 continuation, Object obj);
}
