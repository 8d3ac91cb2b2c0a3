package unnamed;

import kotlin.Function;

/**
 * A function of three arguments. Each implementation defines their types and order.
 */
public interface TriFunction extends Function {
    Object invoke(Object t, Object t2, Object t3);
}
