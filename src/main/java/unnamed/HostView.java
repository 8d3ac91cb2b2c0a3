/*
 * Container view contract: layout, mode, parent, scroll state, plus invalidate, layout, reset and
 * callback hooks.
 */
package unnamed;

public interface HostView extends Container {
    ll4 getLayout();

    int getMode();

    HostView getParentView();

    o84 getScrollState();

    void invalidateState();

    void requestLayout();

    void reset();

    void setCallback(Callback callback);
}
