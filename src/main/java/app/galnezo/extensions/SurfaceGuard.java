package app.galnezo.extensions;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StateFactory;
import unnamed.WritableState;
import unnamed.ListUtils3;

import unnamed.ReadableState;
import unnamed.StateCell;
import unnamed.ConstructorMarker;

/**
 * Tracks which protected surfaces are shown, with a count per surface so that
 * nested shows of the same surface are only cleared by the last hide. While any
 * surface is shown, {@link #getSuspended()} is true. One instance per process,
 * reached through {@code Companion.getApp()}.
 */
public final class SurfaceGuard {
    private static final SurfaceGuard app = new SurfaceGuard();
    public static final Companion Companion = new Companion(null);
    private final MutableState state = SnapshotStateKt.mutableStateOf(SetsKt.emptySet(), SnapshotStateKt.structuralEqualityPolicy());
    /**
     * A surface is present only while it is shown at least once; a count of 0 is never stored.
     */
    private final ConcurrentHashMap<ProtectedSurface, Integer> showing = new ConcurrentHashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        public final SurfaceGuard getApp() {
            return SurfaceGuard.app;
        }
    }

    private static final Integer addCounts(Integer num, Integer num2) {
        return Integer.valueOf(num2.intValue() + num.intValue());
    }

    /** Returns null once the last show is hidden, which removes the surface. */
    public static final Integer decrementCount(ProtectedSurface protectedSurface, Integer num) {
        // Returning null makes computeIfPresent remove the surface, so 2 becomes 1 and 1 removes
        // the entry.
        if (num.intValue() <= 1) {
            return null;
        }
        return Integer.valueOf(num.intValue() - 1);
    }

    public final ReadableState getState() {
        return this.state;
    }

    public final boolean getSuspended() {
        return !this.showing.isEmpty();
    }

    public final void hidden(ProtectedSurface protectedSurface) {
        // Hiding a surface that is not shown changes no count.
        this.showing.computeIfPresent(protectedSurface, SurfaceGuard::decrementCount);
        WritableState current = this.state;
        // Publishes a copy of the shown surfaces, so holders of the state never see later map
        // changes.
        Set keys = ((AbstractMap) this.showing).keySet();
        current.setValue(CollectionsKt.toSet((Iterable) keys));
    }

    public final void shown(ProtectedSurface protectedSurface) {
        // The first show stores 1, and each later show adds 1.
        this.showing.merge(protectedSurface, 1, SurfaceGuard::addCounts);
        WritableState current = this.state;
        Set keys = ((AbstractMap) this.showing).keySet();
        current.setValue(CollectionsKt.toSet((Iterable) keys));
    }

}
