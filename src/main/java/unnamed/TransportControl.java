package unnamed;

/** The transport keys PlaybackService.handleMediaKey routes. */
public enum TransportControl {
    NEXT,
    PREVIOUS,
    FAST_FORWARD,
    REWIND
}
