package unnamed

/** The web player page's state: Loading until the signed-in player is ready (BrowseTree calls it PlayerState). */
sealed class WebPlayerState {
    object Loading : WebPlayerState()

    object Ready : WebPlayerState()
}
