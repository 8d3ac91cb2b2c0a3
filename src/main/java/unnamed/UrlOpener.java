package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;

import app.galnezo.extensions.ProtectedSurface;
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
}
