/*
 * Pops the top entry off the given navigation controller's back stack.
 */
package unnamed

import androidx.navigation.NavController

internal suspend fun resetNavigation(navController: NavController) {
    navController.popBackStack()
}
