/*
 * Single-method test over two ArrayLists, so lambdas can implement it.
 */
package unnamed;

import java.util.ArrayList;

public interface PairPredicate {
    boolean matches(ArrayList first, ArrayList second);
}
