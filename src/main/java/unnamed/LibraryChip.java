package unnamed;

/**
 * The library's filter chips (library_chip_*). ALL is the unfiltered library, the state before any
 * chip is picked; PODCASTS steps back to ALL when podcasts are hidden.
 */
public enum LibraryChip {
    ALL,
    PLAYLISTS,
    BY_ME,
    ARTISTS,
    ALBUMS,
    PODCASTS,
    SONGS
}
