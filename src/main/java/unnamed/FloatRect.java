/*
 * Mutable holder for four float edges, with no ordering enforced between them.
 */
package unnamed;

public final class FloatRect {

    public float left;
    public float top;
    public float right;
    public float bottom;
}
