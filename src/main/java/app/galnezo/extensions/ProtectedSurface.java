package app.galnezo.extensions;

/**
 * A host surface extensions must not act on while it is shown (SurfaceGuard suspends them).
 */
public enum ProtectedSurface {
    UPDATE
}
