/*
 * Adds nothing to Marker and declares no members of its own.
 */
package unnamed;

public interface LifecycleMarker extends Marker {
}
