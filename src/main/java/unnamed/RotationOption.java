/*
 * Serves as a composable lambda: Compose calls invoke with the composer, and it draws the settings
 * row for this orientation.
 */
package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** One screen-orientation choice ("portrait", "auto", "landscape") with its label; picking it sets ScreenOrientation. */
public final class RotationOption implements Function2 {
    public final Context context;
    public final int label;
    public final String mode;

    public RotationOption(Context context, int label, String mode) {
        this.context = context;
        this.label = label;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The incoming change flags are not passed on; 0 tells the row nothing about its
        // arguments.
        SettingsPieces.rotationRow(context, label, mode, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
