package unnamed;

/** The ways a Spotify sign-in can run: desktop refresh or consent, device authorisation, or the web. */
public enum AuthFlow {
    DESKTOP_REFRESH,
    DEVICEAUTH_DESKTOP,
    WEB_WEB,
    WEB_DESKTOP,
    DEVICEAUTH_DEVICE,
    DESKTOP_CONSENT
}
