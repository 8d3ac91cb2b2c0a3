/*
 * ImageDecoder partial-image listener that always returns false, so an incomplete image fails with
 * its DecodeException.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class IgnorePartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(final ImageDecoder.DecodeException ex) {
        return false;
    }
}
