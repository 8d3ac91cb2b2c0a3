package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The immersive track menu's pieces (TrackContextMenu): its header, divider and rows, drawn as the
 * classic menu's (ActionDialogs.menuItem). A row's defaults mask marks the arguments its caller left
 * out: bit 4 the tint, bit 6 enabled (then on).
 */
public final class MenuComposables {
    /** The content colour (a Color) a row's tint reads. */
    public static final ProvidableCompositionLocal localContentColor = androidx.compose.material3.ContentColorKt.getLocalContentColor();

    private MenuComposables() {
    }

    /** The song's cover, title and artist above the entries. */
    public static void TrackHeader(String title, String subtitle, String coverUri, Modifier modifier, Composer composer, int changed) {
        ActionDialogs.trackHeader(title, subtitle, coverUri, composer, 0);
    }

    public static void Divider(int changed, int defaults, Composer composer, Modifier modifier) {
        ComposeJava.divider(modifier, 0.5F, androidx.compose.ui.graphics.ColorKt.Color(4282269246L), 1, composer, 0);
    }

    public static void MenuItem(ImageVector icon, String label, Object subtitle, Object tint, long unused, boolean enabled,
            Function2 trailing, Function0 onClick, Composer composer, int changed, int defaults) {
        long color = (defaults & 16) != 0 || tint == null ? 0L : ActionDialogs.packed(tint);
        ActionDialogs.menuItem(icon, label, (defaults & 64) != 0 || enabled, color, trailing, onClick, composer, 0, 0);
    }
}
