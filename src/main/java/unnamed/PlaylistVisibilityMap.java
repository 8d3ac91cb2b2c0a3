/*
 * Maps PlaylistVisibility ordinals to case numbers: PRIVATE to 1, COLLABORATIVE to 2, and every
 * other ordinal stays 0. Each store is guarded, so a constant that cannot be resolved leaves its
 * slot at 0.
 */
package unnamed;

public abstract class PlaylistVisibilityMap {
    public static final int[] $SwitchMap$unnamed$PlaylistVisibility;

    static {
        int[] map = new int[PlaylistVisibility.values().length];
        try {
            map[PlaylistVisibility.PRIVATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlaylistVisibility.COLLABORATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PlaylistVisibility = map;
    }
}
