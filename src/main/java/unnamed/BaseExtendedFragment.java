/*
 * Abstract, empty subclass of Constants; it adds no members of its own.
 */
package unnamed;

public abstract class BaseExtendedFragment extends Constants {}
