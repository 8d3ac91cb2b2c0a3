package unnamed;

import kotlin.Function;

/**
 * Single-argument callback. Side-effect implementations return Unit.
 */
public interface HeaderModel extends Function {
    Object invoke(Object obj);
}
