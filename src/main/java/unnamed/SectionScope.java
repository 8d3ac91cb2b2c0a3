/*
 * A DataLoader subtype that declares no members of its own.
 */
package unnamed;

public interface SectionScope
   extends DataLoader {
}
