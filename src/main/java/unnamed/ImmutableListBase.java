/*
 * Abstract base that extends Guava's ImmutableCollection and adds no members.
 */
package unnamed;

public abstract class ImmutableListBase extends com.google.common.collect.ImmutableCollection {
}
