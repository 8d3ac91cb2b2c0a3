package unnamed

import android.view.ViewGroup

/** Takes the web player's page off root (kind 19: the activity is destroyed), if it is there. */
class ClearViewRunnable(
    private val controller: SignInController,
    private val root: ViewGroup,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val view = controller.webView ?: return
        if (view.parent === root) root.removeView(view)
    }
}
