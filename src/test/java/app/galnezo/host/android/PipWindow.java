package app.galnezo.host.android;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * The system's picture-in-picture window for an activity. Robolectric only notes that an activity
 * entered picture-in-picture; this also keeps the parameters the activity gave (its buttons), and
 * tells the activity its mode changed, as the system does once the window shows or closes.
 */
@Implements(Activity.class)
public class PipWindow extends ShadowActivity {
    @RealObject
    private Activity real;
    private PictureInPictureParams params;
    private boolean inPip;

    @Implementation
    @Override
    protected boolean enterPictureInPictureMode(PictureInPictureParams params) {
        this.params = params;
        inPip = true;
        return true;
    }

    @Implementation
    @Override
    protected boolean isInPictureInPictureMode() {
        return inPip;
    }

    @Implementation
    protected void setPictureInPictureParams(PictureInPictureParams params) {
        this.params = params;
    }

    /** The window's buttons as the activity set them last (none outside picture-in-picture). */
    public List<RemoteAction> buttons() {
        if (!inPip || params == null) return List.of();
        return new ArrayList<>(params.getActions());
    }

    /** The window shows (true) or the person opened the app full screen again (false). */
    public void modeChanged(boolean inPip) {
        this.inPip = inPip;
        real.onPictureInPictureModeChanged(inPip, new Configuration(real.getResources().getConfiguration()));
    }
}
