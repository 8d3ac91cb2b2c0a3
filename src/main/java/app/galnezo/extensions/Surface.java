package app.galnezo.extensions;

/**
 * A place in the host UI where extensions can add entries: the player and the track and artist
 * menus.
 */
public enum Surface {
    PLAYER,
    TRACK_MENU,
    ARTIST_MENU
}
