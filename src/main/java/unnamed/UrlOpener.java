package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;

import app.galnezo.extensions.ProtectedSurface;
import app.galnezo.extensions.Surface;
import kotlin.jvm.functions.Function0;
import app.galnezo.extensions.SurfaceGuard;

public final class UrlOpener {
    private UrlOpener() {
    }

    /** Marks surface as shown while this is in the composition, so SurfaceGuard suspends extensions. */
    public static void protect(ProtectedSurface surface, Composer composer, int changed) {
        SurfaceGuard guard = SurfaceGuard.Companion.getApp();
        EffectsKt.DisposableEffect(surface, scope -> {
            guard.shown(surface);
            return (DisposableEffectResult) () -> guard.hidden(surface);
        }, composer, changed & 14);
    }

    /**
     * The entries the running extensions add to a menu (surface) for the item id: each one's MENU
     * hook names them, a tap runs its action (ExtensionMenuEntries).
     */
    public static void extensionItems(Surface surface, String id, String title, String subtitle, Function0 onDismiss, Composer composer, int changed, int defaults) {
        ExtensionMenuEntriesKt.ExtensionMenuEntries(surface, id, title, subtitle, onDismiss, composer, 0);
    }

    /** extensionItems under the name the track menu calls. */
    public static void extensionEntries(Surface surface, String id, String title, String subtitle, Function0 onDismiss, Composer composer, int changed, int defaults) {
        extensionItems(surface, id, title, subtitle, onDismiss, composer, changed, defaults);
    }
}
