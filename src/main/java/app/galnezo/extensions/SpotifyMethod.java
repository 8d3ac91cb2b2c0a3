package app.galnezo.extensions;

import unnamed.ValueAction;
import unnamed.BinaryFunction;
import unnamed.TriFunction;

/**
 * A call an extension exposes: it lives in an area, has one action behind it
 * and says whether a given call is destructive.
 */
public final class SpotifyMethod {
    private final String area;
    private final Action action;
    private final String label;
    private final BinaryFunction destructive;
    private final TriFunction run;
    private final String name;

    public SpotifyMethod(String area, String name, Action action, String label, BinaryFunction destructive, TriFunction run) {
        this.area = area;
        this.name = name;
        this.action = action;
        this.label = label;
        this.destructive = destructive;
        this.run = run;
    }

    public final Action getAction() {
        return this.action;
    }

    public final String getArea() {
        return this.area;
    }

    public final BinaryFunction getDestructive$Galnezo_extensions() {
        return this.destructive;
    }

    /**
     * Joins area and name with a dot, e.g. "player" and "skip" give "player.skip". A dot inside
     * either part can make two methods share a key.
     */
    public final String getKey() {
        return this.area + "." + this.name;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final TriFunction getRun$Galnezo_extensions() {
        return this.run;
    }

    /**
     * The destructive function gets the call's arguments and state. Its result is cast to Boolean,
     * so it must return one.
     */
    public final boolean isDestructive(SpotifyArgs args, ValueAction state) {
        return ((Boolean) this.destructive.invoke(args, state)).booleanValue();
    }
}
