/*
 * Looks up the back-pressed owner stored as a tag on a view, and returns it only when the tag
 * holds that type.
 */
package unnamed;


import android.view.View;

import app.revera.R;

public final class BackPressedOwnerLookup extends LambdaImpl implements ValueAction {
    public static final BackPressedOwnerLookup INSTANCE = new BackPressedOwnerLookup();

    public BackPressedOwnerLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((View) obj);
    }

    public final BackPressedOwner invoke(View view) {
        // Dereferences the view, so a null argument fails here before the tag is read.
        view.getClass();
        Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
        if (tag instanceof BackPressedOwner) {
            return (BackPressedOwner) tag;
        }
        return null;
    }
}
