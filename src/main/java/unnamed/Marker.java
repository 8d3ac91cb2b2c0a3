/*
 * Final subclass of MarkerBase that adds no fields or methods.
 */
package unnamed;

public final class Marker extends MarkerBase {
}
