package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;

/** currentStep: the setup step the user left the flow from ("extensions" when Browse opened the store). */
public final class ArtistLookup {
    public static volatile String currentStep;

    /** A menu row (MenuRow): icon and label, onClick on tap; modifier may be null (defaults bit 2). */
    public static void menuItem(ImageVector icon, String text, Modifier modifier, Function0 onClick, Composer composer, int changed, int defaults) {
        MenuRowKt.MenuRow(icon, text, modifier == null ? Modifier.Companion : modifier, true, onClick, composer, 0);
    }

    /** A menu row that can be disabled. */
    public static void menuItem(ImageVector icon, String text, boolean enabled, Function0 onClick, Composer composer, int changed) {
        MenuRowKt.MenuRow(icon, text, Modifier.Companion, enabled, onClick, composer, 0);
    }
}
