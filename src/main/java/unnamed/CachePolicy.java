/*
 * Two-constant enum whose only values are MEMORY and QUALITY.
 */
package unnamed;

public enum CachePolicy {
   MEMORY,
   QUALITY
}
