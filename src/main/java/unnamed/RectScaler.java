package unnamed;

import android.graphics.RectF;

// Computes a scale value for the given rect.
public interface RectScaler {
    float scaleFor(RectF rectF);
}
