package unnamed;

/** Where the onboarding account choice leads: the app itself, Spotify's or YouTube Music's sign-in. */
public enum SignInRoute {
    APP,
    SPOTIFY_SIGN_IN,
    YTM_SIGN_IN
}
