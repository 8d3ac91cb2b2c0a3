/*
 * Returns a MeasurePolicy pair for an alignment and an arrangement. When both equal the defaults
 * it reuses the shared defaultValue; otherwise it remembers one pair per composition slot.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import kotlin.jvm.internal.Intrinsics;

public abstract class RememberedValueFactory {
    public static final MeasurePolicy defaultValue = new RowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop());

    public static final MeasurePolicy rememberValue(final Arrangement.Horizontal alignment, final Alignment.Vertical verticalArrangement, Composer $composer, int $changed) {
        MeasurePolicy measureResult;
        // Both branches open and close a group under different keys, and the default branch stores
        // nothing in the slot.
        if (Intrinsics.areEqual(alignment, Arrangement.INSTANCE.getStart()) && Intrinsics.areEqual(verticalArrangement, Alignment.Companion.getTop())) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            composerImpl.startGroup(-1073830487);
            composerImpl.endGroup(false);
            return defaultValue;
        }
        ComposerImpl composerImpl2 = (ComposerImpl) $composer;
        composerImpl2.startGroup(-1073779616);
        // Bits 1–3 of $changed describe alignment and bits 4–6 describe verticalArrangement. When
        // these bits leave the answer open, composer.changed decides; the patterns 4 and 32 force
        // a change.
        boolean invalid$iv = ($changed & 14 ^ 6) > 4 && composerImpl2.changed(alignment) || ($changed & 6) == 4;
        boolean arrangementChanged = true;
        if (($changed & 112 ^ 48) <= 32 || !composerImpl2.changed(verticalArrangement)) {
            if (($changed & 48) != 32) {
                arrangementChanged = false;
            }
        }
        boolean invalid$iv2 = invalid$iv | arrangementChanged;
        Object it$iv = composerImpl2.rememberedValue();
        // A new pair is built when either argument changed or the slot still holds the empty
        // marker.
        if (invalid$iv2 || it$iv == ComposerEmptyKey.EMPTY) {
            Object value$iv = new MeasureResult(alignment, verticalArrangement);
            composerImpl2.updateRememberedValue(value$iv);
            it$iv = value$iv;
        }
        measureResult = (MeasurePolicy) it$iv;
        composerImpl2.endGroup(false);
        return measureResult;
    }
}
