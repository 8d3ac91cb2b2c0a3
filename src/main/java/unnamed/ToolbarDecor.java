/*
 * Keeps a Toolbar in step with a bit set of display options. setDisplayOptions XORs the old and
 * new values and touches the toolbar only for bits that flipped. Bit 4 drives the navigation icon
 * and its description, bits 1 and 2 the logo, bit 8 the title and subtitle, and bit 16 whether
 * customView is attached. updateLogo and updateNavigationContentDescription read the stored
 * options, so setDisplayOptions stores the new value before calling them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarDecor implements MenuDelegate {
    public Toolbar toolbar;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public Drawable navigationIcon;
    public Drawable defaultNavigationIcon;
    public Drawable logo;
    public Drawable defaultLogo;
    public boolean menuPrepared;
    public ActionMenuPresenter actionMenuPresenter;
    /**
     * Starts at 0, so the first setDisplayOptions call treats every set bit as flipped.
     */
    public int displayOptions = 0;
    public CharSequence navigationDescription;
    public int defaultNavigationDescRes;
    public boolean navigationIconSet;
    public Window.Callback windowCallback;

    public final void setDisplayOptions(int newOptions) {
        Toolbar toolbar = this.toolbar;
        int displayOptions = this.displayOptions;
        // For example, old 12 and new 10 give diff 6. Bits 4 and 2 flipped, so the navigation icon
        // and the logo are refreshed, while the title and custom view are left alone.
        int diff = displayOptions ^ newOptions;
        // Must be stored before the helpers below run, because they test this.displayOptions and
        // not the argument.
        this.displayOptions = newOptions;
        if (diff != 0) {
            if ((diff & 4) != 0) {
                if ((newOptions & 4) != 0) {
                    this.updateNavigationContentDescription();
                }
                if ((this.displayOptions & 4) != 0) {
                    Drawable it;
                    Drawable drawable = this.navigationIcon;
                    if (drawable != null) {
                        it = drawable;
                    } else {
                        // A null navigationIcon falls back to defaultNavigationIcon, which may
                        // itself be null.
                        it = this.defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(it);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
            // Covers both bit 1 and bit 2, since updateLogo depends on each.
            if ((diff & 3) != 0) {
                this.updateLogo();
            }
            if ((diff & 8) != 0) {
                if ((newOptions & 8) != 0) {
                    toolbar.setTitle(this.title);
                    toolbar.setSubtitle(this.subtitle);
                } else {
                    toolbar.setTitle(null);
                    toolbar.setSubtitle(null);
                }
            }
            if ((diff & 16) != 0) {
                View it2 = this.customView;
                // When customView is null, the flip is recorded but nothing is added or removed.
                if (it2 != null) {
                    boolean show = (this.displayOptions & 16) != 0;
                    if (show) {
                        // This runs only on a flip, so repeated calls with bit 16 still set do not
                        // add the view again.
                        toolbar.addView(it2);
                    } else {
                        toolbar.removeView(it2);
                    }
                }
            }
        }
    }

    public final void updateNavigationContentDescription() {
        if ((this.displayOptions & 4) != 0) {
            // isEmpty is true for null too, so a missing description falls back to the resource
            // id.
            if (TextUtils.isEmpty(this.navigationDescription)) {
                this.toolbar.setNavigationContentDescription(this.defaultNavigationDescRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navigationDescription);
            }
        }
    }

    public final void updateLogo() {
        Toolbar toolbar = this.toolbar;
        Drawable drawable = null;
        // Without bit 2, the logo is cleared to null. With bit 2, bit 1 picks logo (falling back
        // to defaultLogo when logo is null), otherwise defaultLogo. For example, options 3 with a
        // null logo show defaultLogo, while options 1 show none.
        if ((this.displayOptions & 2) != 0) {
            if ((this.displayOptions & 1) != 0) {
                Drawable drawable2 = this.logo;
                drawable = drawable2 != null ? drawable2 : this.defaultLogo;
            } else {
                drawable = this.defaultLogo;
            }
        }
        toolbar.setLogo(drawable);
    }
}
