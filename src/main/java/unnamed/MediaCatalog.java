/*
 * Gives access to a catalog and a library through two getters.
 */
package unnamed;

public interface MediaCatalog {
    Catalog getCatalog();
    Library getLibrary();
}
