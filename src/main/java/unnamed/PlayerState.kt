package unnamed

/** The web player page's state: Loading until the signed-in player is ready. */
sealed class PlayerState {
    object Loading : PlayerState()

    object Ready : PlayerState()
}
