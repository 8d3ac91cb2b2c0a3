/*
 * A single-method predicate: apply returns a boolean for one object.
 */
package unnamed;

public interface ItemFilter {
    boolean apply(Object obj);
}
