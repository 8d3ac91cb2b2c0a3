package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * A state whose on/off value is read through isChecked.
 */
public interface ToggleState extends MutableState {
   boolean isChecked();
}
