package unnamed;

/** What a transport key does in PlaybackService.handleMediaKey. */
public enum MediaKeyAction {
    NEXT,
    PREVIOUS,
    SEEK_FORWARD,
    SEEK_BACK,
    NONE
}
