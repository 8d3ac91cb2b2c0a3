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
     * The entries extensions add to a menu (surface). No extension in the build registers menu
     * entries (the extension API grants only audio sources), so there are none to show.
     */
    public static void extensionItems(Surface surface, String id, String title, String subtitle, Function0 onDismiss, Composer composer, int changed, int defaults) {
    }
}
