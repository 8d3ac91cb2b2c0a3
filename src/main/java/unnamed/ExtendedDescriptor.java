/*
 * Marker subtype of Descriptor that adds no members of its own.
 */
package unnamed;

public interface ExtendedDescriptor extends Descriptor {
}
