package unnamed

internal suspend fun resetNavigation(navController: Navigator) {
    // Pops a single entry per call; the result is not checked.
    navController.popBackStack()
}
