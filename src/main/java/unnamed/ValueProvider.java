package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Subclasses build a Continuation from a continuation and one argument.
 */
public abstract class ValueProvider {
    public abstract Continuation create(Continuation continuation, Object obj);
}
