/*
 * Applies one fixed pixel letter spacing to text by converting it into the paint's relative letter
 * spacing. The conversion runs in both the draw pass and the measure pass, so both passes see the
 * same spacing.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacingPx;

    public LetterSpacingSpan(float spacingPx) {
        this.spacingPx = spacingPx;
    }

    // Letter spacing is set in ems, so the pixel value is divided by the scaled text size.
    @Override
    public final void updateDrawState(TextPaint paint) {
        float textSize = paint.getTextSize();
        float textScaleX = paint.getTextScaleX();
        float f = textScaleX * textSize;
        // A text size or scale of zero leaves the paint's spacing untouched instead of dividing by
        // zero. For 2 px at size 20 and scale 1, the spacing becomes 0.1.
        if (f == 0.0f) {
            return;
        }
        paint.setLetterSpacing(this.spacingPx / f);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        // Same conversion as in updateDrawState, applied during measurement.
        float textSize = paint.getTextSize();
        float textScaleX = paint.getTextScaleX();
        float f = textScaleX * textSize;
        if (f == 0.0f) {
            return;
        }
        paint.setLetterSpacing(this.spacingPx / f);
    }
}
