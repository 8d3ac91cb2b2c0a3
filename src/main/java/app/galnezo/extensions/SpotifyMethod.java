/*
 * Describes one method an extension can call: area and name give its key, and it carries an
 * Action, a label, a three-argument run function and a two-argument predicate that decides per
 * call whether it is destructive.
 */
package app.galnezo.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A call an extension exposes: it lives in an area, has one action behind it
 * and says whether a given call is destructive.
 */
public final class SpotifyMethod {
    private final String area;
    private final Action action;
    private final String label;
    private final Function2 destructive;
    private final Function3 run;
    private final String name;

    public SpotifyMethod(String area, String name, Action action, String label, Function2 destructive, Function3 run) {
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

    public final Function2 getDestructive$Galnezo_extensions() {
        return this.destructive;
    }

    /**
     * Area and name joined by a dot, so area "player" and name "skip" give "player.skip".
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

    public final Function3 getRun$Galnezo_extensions() {
        return this.run;
    }

    /**
     * Passes the call's arguments and the state function to the stored predicate and unboxes its
     * result; a non-Boolean result fails the cast with ClassCastException.
     */
    public final boolean isDestructive(SpotifyArgs args, Function1 state) {
        return ((Boolean) this.destructive.invoke(args, state)).booleanValue();
    }
}
