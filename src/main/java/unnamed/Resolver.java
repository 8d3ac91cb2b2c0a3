/*
 * Single-method interface that takes a String key and a z91 continuation and returns an Object.
 */
package unnamed;


public interface Resolver {
   Object resolve(String key, z91 continuation);
}
