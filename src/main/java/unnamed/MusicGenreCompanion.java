package unnamed;

/** MusicGenre's companion (MusicGenre.Companion); callers only touch it. */
public final class MusicGenreCompanion {
}
