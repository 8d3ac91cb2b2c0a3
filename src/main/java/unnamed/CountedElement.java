/*
 * Contract for an element paired with an int count, both read through getters.
 */
package unnamed;

public interface CountedElement {
    int getCount();

    Object getElement();
}
