/*
 * A one-argument function reference, bound to an AppState receiver, that maps an id string to
 * AppState.getManifest(id); the untyped invoke casts its argument to String and delegates.
 */
package unnamed;

import app.galnezo.extensions.Manifest;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ManifestLookup extends FunctionReferenceImpl implements ValueAction {
    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    public ManifestLookup(Object receiver) {
        super(1, receiver, AppState.class, "manifest", "manifest(Ljava/lang/String;)Lapp/galnezo/extensions/Manifest;", 0);
    }

    public final Manifest invoke(String p0) {
        // A null id throws NullPointerException here, before any lookup.
        p0.getClass();
        ((AppState) receiver).getClass();
        return AppState.getManifest(p0);
    }
}
