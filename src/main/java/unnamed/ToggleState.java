/*
 * A state that exposes whether it is checked through isChecked.
 */
package unnamed;


public interface ToggleState extends ExplicitState {
   boolean isChecked();
}
