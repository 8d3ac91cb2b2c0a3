package unnamed

import androidx.activity.OnBackPressedCallback
import app.galnezo.MainActivity

/**
 * Back while the sign-in page is shown: hides the page and returns to the account chooser.
 * BackToAccountAction turns it on only while that is possible; otherwise back goes on as usual.
 */
class BackCallback(private val activity: MainActivity) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        activity.playerActive = false
        ApiProvider.e().c(activity.root, false)
        activity.accountChecked = true
    }
}
