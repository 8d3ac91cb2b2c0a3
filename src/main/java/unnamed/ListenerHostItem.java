/*
 * Modifier node that is in its owner's focus-requester node collection only while attached. owner
 * must be assigned before onAttach runs, since both callbacks dereference it.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequesterModifierNode;

public final class ListenerHostItem extends Modifier.Node implements FocusRequesterModifierNode {
    public ContextOptions owner;

    @Override
    public final void onAttach() {
        owner.getFocusRequesterNodes$ui_release().add(this);
    }

    @Override
    public final void onDetach() {
        owner.getFocusRequesterNodes$ui_release().remove(this);
    }
}
