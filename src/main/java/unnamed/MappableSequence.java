package unnamed;

import java.util.Iterator;

/**
 * Sequence that can be iterated and mapped with a transform.
 */
public interface MappableSequence {
    Object map(Object transform);

    Iterator iterator();
}
