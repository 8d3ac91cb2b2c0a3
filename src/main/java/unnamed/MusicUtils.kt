package unnamed

import android.view.View
import java.lang.ref.WeakReference

object MusicUtils {
    /** MainActivity's Compose view, held weakly so the activity is not kept alive. */
    @JvmField
    var viewRef: WeakReference<View>? = null
}
