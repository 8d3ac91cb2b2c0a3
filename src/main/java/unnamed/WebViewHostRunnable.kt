package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Kind 1 attaches YouTube Music's WebViews to root (a 1-pixel, invisible spot: the page keeps
 * playing while attached); kind 0 takes them off root if they are there.
 */
class WebViewHostRunnable(
    private val webViews: YtMusicManager.WebViews,
    private val root: ViewGroup,
    private val kind: Int,
) : Runnable {
    override fun run() {
        for (view in webViews.views) {
            val parent = view.parent as? ViewGroup
            if (kind == 1) {
                if (parent === root) continue
                parent?.removeView(view)
                root.addView(view, 0, ViewGroup.LayoutParams(1, 1))
                view.visibility = View.INVISIBLE
            } else if (parent === root) {
                root.removeView(view)
            }
        }
    }
}
