package unnamed;

/** Who sees a playlist: everyone, only its owner, or its collaborators too. */
public enum PlaylistVisibility {
    PUBLIC,
    PRIVATE,
    COLLABORATIVE
}
